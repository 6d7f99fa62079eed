/*
 * Inflates the push debug panel and holds its two text views under a LinearLayout root. inflate
 * always builds the view tree and passes it to bind. bind returns a binding only when both text
 * views are found, and otherwise throws naming the missing one.
 */
package com.wc.mobile.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.message.R;

public final class LayoutPushDebugInfoBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tv0;

    public final TextView tv1;

    /**
     * Reached only from bind, after both lookups have returned non-null.
     */
    private LayoutPushDebugInfoBinding(LinearLayout rootView, TextView tv0, TextView tv1) {
        this.rootView = rootView;
        this.tv0 = tv0;
        this.tv1 = tv1;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutPushDebugInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPushDebugInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the panel; attachToParent decides, and a null parent then
        // makes addView throw.
        View root = inflater.inflate(R.layout.layout_push_debug_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPushDebugInfoBinding bind(View rootView) {
        int id;
        // If tv_0 is missing, the block exits with id equal to R.id.tv_0 and tv_1 is never
        // checked.
        missingId: {
            id = R.id.tv_0;
            TextView tv0 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv0 == null) {
                break missingId;
            }
            id = R.id.tv_1;
            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }
            // The cast fails unless the root is a LinearLayout.
            return new LayoutPushDebugInfoBinding((LinearLayout) rootView, tv0, tv1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
