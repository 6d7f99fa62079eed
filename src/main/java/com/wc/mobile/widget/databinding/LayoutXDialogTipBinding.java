/*
 * Binds the tip dialog layout, whose FrameLayout root holds two buttons, a content text and a
 * title text. The inflate overloads create the layout detached, attach it only on request, then
 * call bind. bind looks up all four children in a fixed order and throws for the first that is
 * absent, so a returned binding always has every field set.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.widget.R;

/**
 * @noinspection ALL
 */
public final class LayoutXDialogTipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnOk;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    private LayoutXDialogTipBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnCancel,
            @NonNull MaterialButton btnOk, @NonNull TextView content, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutXDialogTipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutXDialogTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only provides layout params. Attaching happens through addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_x_dialog_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutXDialogTipBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to report its resource name.
        int id;
        missingId: {
            // Lookups go cancel, ok, content, then title. Because id is reassigned before each
            // step, a root missing both btn_ok and title reports btn_ok: the break happens at the
            // second step, and the title is never searched.
            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout. A different root type throws
            // ClassCastException even after all four children were found.
            return new LayoutXDialogTipBinding((FrameLayout) rootView, btnCancel, btnOk, content,
                    title);
        }
        // The name is resolved from the id of the failed lookup, for example the package-qualified
        // name of btn_cancel when that view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
