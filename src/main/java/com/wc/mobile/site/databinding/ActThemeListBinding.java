/*
 * Gives typed access to the act_theme_list layout: two MaterialButtons (btnLeft and spaceName), an
 * XCommonTopBar and an XRecyclerView. Both inflate overloads end in bind, which checks the four
 * IDs in order and returns a binding only if all are found, throwing otherwise.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.site.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XRecyclerView;

public final class ActThemeListBinding implements ViewBinding {
    public final MaterialButton btnLeft;
    private final ConstraintLayout rootView;
    /**
     * Typed as MaterialButton, so the cast in bind fails if the space_name view in the layout is
     * some other widget.
     */
    public final MaterialButton spaceName;
    public final XCommonTopBar topBar;
    public final XRecyclerView xRv;

    private ActThemeListBinding(ConstraintLayout rootView, MaterialButton btnLeft, MaterialButton spaceName, XCommonTopBar topBar, XRecyclerView xRv) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.spaceName = spaceName;
        this.topBar = topBar;
        this.xRv = xRv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActThemeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent decides only whether addView runs; the inflater itself is always told not to
     * attach.
     */
    public static ActThemeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_theme_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActThemeListBinding bind(View rootView) {
        // First lookup; when btn_left is missing, none of the others are searched and the message
        // names btn_left.
        int id = R.id.btn_left;
        MaterialButton btnLeft = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnLeft != null) {
            id = R.id.space_name;
            MaterialButton spaceName = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (spaceName != null) {
                id = R.id.top_bar;
                XCommonTopBar topBar = (XCommonTopBar) ViewBindings.findChildViewById(rootView, id);
                if (topBar != null) {
                    id = R.id.x_rv;
                    XRecyclerView xRv = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (xRv != null) {
                        // Every view passed here was checked non-null above, so callers can use
                        // these fields without null checks.
                        return new ActThemeListBinding((ConstraintLayout) rootView, btnLeft, spaceName, topBar, xRv);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
