/*
 * Collects six required child views of the act_theme_classify_label layout (two buttons, a
 * FrameLayout, an XRecyclerView, an XCommonTopBar and a TextView) behind typed final fields.
 * inflate creates the tree from the layout resource and delegates to bind, which checks each child
 * in turn and only then calls the private constructor, so a returned binding has no null view
 * fields. Missing children end in a NullPointerException whose message is the resource name of the
 * first one not found.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.site.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XRecyclerView;

public final class ActThemeClassifyLabelBinding implements ViewBinding {
    public final MaterialButton btnBackClassify;
    public final MaterialButton btnOk;
    public final FrameLayout frameLayout;
    /**
     * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final XRecyclerView rv;
    public final XCommonTopBar topBar;
    public final TextView tvSelectClassify;

    private ActThemeClassifyLabelBinding(ConstraintLayout rootView, MaterialButton btnBackClassify, MaterialButton btnOk, FrameLayout frameLayout, XRecyclerView rv, XCommonTopBar topBar, TextView tvSelectClassify) {
        this.rootView = rootView;
        this.btnBackClassify = btnBackClassify;
        this.btnOk = btnOk;
        this.frameLayout = frameLayout;
        this.rv = rv;
        this.topBar = topBar;
        this.tvSelectClassify = tvSelectClassify;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActThemeClassifyLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActThemeClassifyLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only derives layout params from parent; the
        // explicit addView then attaches when requested, and throws if parent is null.
        View root = inflater.inflate(R.layout.act_theme_classify_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActThemeClassifyLabelBinding bind(View rootView) {
        // Each step overwrites id before its lookup, and the nesting means later views are not
        // searched once an earlier one is missing.
        int id = R.id.btn_back_classify;
        MaterialButton btnBackClassify = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBackClassify != null) {
            id = R.id.btn_ok;
            MaterialButton btnOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnOk != null) {
                id = R.id.frameLayout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.rv;
                    XRecyclerView rv = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (rv != null) {
                        id = R.id.top_bar;
                        XCommonTopBar topBar = (XCommonTopBar) ViewBindings.findChildViewById(rootView, id);
                        if (topBar != null) {
                            id = R.id.tv_select_classify;
                            TextView tvSelectClassify = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvSelectClassify != null) {
                                return new ActThemeClassifyLabelBinding((ConstraintLayout) rootView, btnBackClassify, btnOk, frameLayout, rv, topBar, tvSelectClassify);
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if btn_ok and top_bar are both absent, the chain stops at btn_ok, id equals
        // R.id.btn_ok, and only that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
