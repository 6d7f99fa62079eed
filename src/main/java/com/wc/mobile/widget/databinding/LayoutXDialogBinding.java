/*
 * Wraps a dialog layout whose root is a FrameLayout and which exposes no child views, so binding
 * comes down to a null check and a cast.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wc.mobile.widget.R;

/**
 * @noinspection ALL
 */
public final class LayoutXDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutXDialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutXDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutXDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets a non-null parent supply layout
        // params. Attaching is done by hand afterwards, so attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.layout_x_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutXDialogBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so without this check a binding with a null root
        // could be created.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the view passed in to be a FrameLayout; any other type throws
        // ClassCastException.
        return new LayoutXDialogBinding((FrameLayout) rootView);
    }
}
