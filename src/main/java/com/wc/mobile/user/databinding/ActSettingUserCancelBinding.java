/*
 * Binds the act_setting_user_cancel layout's root and its three required children, a
 * MaterialButton, a TextView and an XCommonTopBar, to typed fields. The inflate methods inflate
 * the layout and pass its root to bind, which looks each child up by ID and builds the binding
 * only when all three are found.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.user.R;
import com.wc.mobile.widget.XCommonTopBar;

public final class ActSettingUserCancelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final TextView tip;

    @NonNull
    public final XCommonTopBar topBar;

    private ActSettingUserCancelBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull MaterialButton btnCancel, @NonNull TextView tip,
                                        @NonNull XCommonTopBar topBar) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.tip = tip;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSettingUserCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSettingUserCancelBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout root, which bind
        // needs. parent is used only for layout params and must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.act_setting_user_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSettingUserCancelBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is reported below.
        int id;
        // Example: if the layout lacks tip, btnCancel is found, id becomes R.id.tip, the lookup
        // returns null, the break skips the return, and the exception message ends with id/tip.
        missingId:
        {
            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.top_bar;
            XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
            return new ActSettingUserCancelBinding((ConstraintLayout) rootView, btnCancel, tip,
                    topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
