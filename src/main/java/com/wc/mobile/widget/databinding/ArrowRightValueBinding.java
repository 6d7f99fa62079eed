/*
 * Binds the arrow_right_value layout, inflating its views straight into a caller's parent and
 * using that parent as the root. The single button is located by the arrow_right_solid id. inflate
 * and bind share one path: inflate attaches the views, then bind searches the same parent for the
 * button.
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
public final class ArrowRightValueBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton arrowRightSolid;

    private ArrowRightValueBinding(@NonNull View rootView,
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
    public static ArrowRightValueBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required because the layout's views are attached to it directly, with no
        // separate root, and bind then searches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The return value of this two-argument overload is the parent it attached into, which is
        // why parent is what gets bound.
        inflater.inflate(R.layout.arrow_right_value, parent);
        return bind(parent);
    }

    @NonNull
    public static ArrowRightValueBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to report its resource name.
        int id;
        missingId: {
            // The id is assigned before the lookup so that, on a miss, the catch-all code after
            // the label can report the name of the id that failed.
            id = R.id.arrow_right_solid;
            MaterialButton arrowRightSolid = ViewBindings.findChildViewById(rootView, id);
            if (arrowRightSolid == null) {
                break missingId;
            }

            return new ArrowRightValueBinding((View) rootView, arrowRightSolid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
