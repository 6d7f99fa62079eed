/*
 * Binds the arrow_right_solid layout by inflating its views straight into a caller's parent, so
 * that parent serves as the binding's root. inflate attaches the views and then passes the same
 * parent to bind, which finds the one MaterialButton beneath it and builds the instance.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.widget.R;

/**
 * @noinspection ALL
 */
public final class ArrowRightSolidBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton arrowRightSolid;

    private ArrowRightSolidBinding(@NonNull View rootView,
            @NonNull MaterialButton arrowRightSolid) {
        this.rootView = rootView;
        this.arrowRightSolid = arrowRightSolid;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ArrowRightSolidBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent cannot be null because the inflated views are attached to it directly and
        // bind then searches this same view.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate overload attaches the layout's views to parent and
        // returns parent, so the result is ignored and parent itself is bound.
        inflater.inflate(R.layout.arrow_right_solid, parent);
        return bind(parent);
    }

    @NonNull
    public static ArrowRightSolidBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.arrow_right_solid;
            // findChildViewById looks only beneath rootView, not at rootView itself, so the button
            // must be a descendant of the root.
            MaterialButton arrowRightSolid = ViewBindings.findChildViewById(rootView, id);
            if (arrowRightSolid == null) {
                break missingId;
            }

            return new ArrowRightSolidBinding((View) rootView, arrowRightSolid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
