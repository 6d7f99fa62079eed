/*
 * Exposes the views of the act_theme_classify_label_check layout: two MaterialButtons, an
 * EditText, a FrameLayout and two plain RecyclerViews. The inflate methods inflate the layout
 * resource and route the root through bind, which resolves children in the order btn_back, btn_ok,
 * et_search, frameLayout, rv, rv_checked and constructs the binding only if every lookup succeeds.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.site.R;

public final class ActThemeClassifyLabelCheckBinding implements ViewBinding {
    public final MaterialButton btnBack;
    public final MaterialButton btnOk;
    public final EditText etSearch;
    public final FrameLayout frameLayout;
    /**
     * Root of the inflated tree; bind casts the view it receives and stores it here, so that view
     * must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final RecyclerView rv;
    public final RecyclerView rvChecked;

    private ActThemeClassifyLabelCheckBinding(ConstraintLayout rootView, MaterialButton btnBack, MaterialButton btnOk, EditText etSearch, FrameLayout frameLayout, RecyclerView rv, RecyclerView rvChecked) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.etSearch = etSearch;
        this.frameLayout = frameLayout;
        this.rv = rv;
        this.rvChecked = rvChecked;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActThemeClassifyLabelCheckBinding inflate(LayoutInflater inflater) {
        // Shortcut with a null parent and no attachment, leaving the caller to add getRoot to a
        // container.
        return inflate(inflater, null, false);
    }

    public static ActThemeClassifyLabelCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attachToParent is true, because attaching is done
        // separately just below.
        View root = inflater.inflate(R.layout.act_theme_classify_label_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActThemeClassifyLabelCheckBinding bind(View rootView) {
        int id = R.id.btn_back;
        MaterialButton btnBack = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btn_ok;
            MaterialButton btnOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnOk != null) {
                id = R.id.et_search;
                EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (etSearch != null) {
                    id = R.id.frameLayout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (frameLayout != null) {
                        id = R.id.rv;
                        // findChildViewById searches the descendants of rootView, so these views
                        // may sit at any depth under the root, not only as direct children.
                        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (rv != null) {
                            id = R.id.rv_checked;
                            RecyclerView rvChecked = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (rvChecked != null) {
                                return new ActThemeClassifyLabelCheckBinding((ConstraintLayout) rootView, btnBack, btnOk, etSearch, frameLayout, rv, rvChecked);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returns null; e.g. a missing rv leaves id at
        // R.id.rv, and getResourceName turns it into the full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
