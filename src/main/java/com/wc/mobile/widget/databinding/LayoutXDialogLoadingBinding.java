/*
 * Binds the loading dialog layout, a ConstraintLayout root holding one message TextView. Either
 * inflate overload creates the layout without attaching it and then calls bind. bind finds the
 * message view by id and casts the root, so bind can also wrap a view that was inflated elsewhere,
 * as long as it has this shape.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.widget.R;

/**
 * @noinspection ALL
 */
public final class LayoutXDialogLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView msg;

    private LayoutXDialogLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView msg) {
        this.rootView = rootView;
        this.msg = msg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutXDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is created detached and gets no layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutXDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false, then calling addView by hand, applies the parent's
        // layout params while leaving the caller to choose whether to attach. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_x_dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutXDialogLoadingBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.msg;
            // The message view must sit beneath rootView. A match on rootView itself is not found
            // by this lookup.
            TextView msg = ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }

            // Reached only after the message view was found. The cast requires the root to be a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new LayoutXDialogLoadingBinding((ConstraintLayout) rootView, msg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
