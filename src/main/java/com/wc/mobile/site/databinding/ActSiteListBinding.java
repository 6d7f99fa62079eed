/*
 * Wraps the act_site_list layout in typed view fields: an inflate overload builds the tree, then
 * bind looks up each required child by ID and hands them to the private constructor. The
 * sticky-head child is wrapped in its own ItemSiteKeyBinding instead of being stored as a bare
 * view. A missing child stops binding with an exception naming that child.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.site.R;
import com.wc.mobile.widget.XRecyclerView;
import com.wc.mobile.widget.stickyitemdecoration.StickyHeadContainer;

public final class ActSiteListBinding implements ViewBinding {
    public final MaterialButton btnBack;
    public final EditText etSearch;
    private final ConstraintLayout rootView;
    public final RecyclerView rvSearch;
    public final StickyHeadContainer stickyHead;
    public final ItemSiteKeyBinding stickyHeadLayout;
    public final XRecyclerView xRv;

    private ActSiteListBinding(ConstraintLayout rootView, MaterialButton btnBack, EditText etSearch, RecyclerView rvSearch, StickyHeadContainer stickyHead, ItemSiteKeyBinding stickyHeadLayout, XRecyclerView xRv) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etSearch = etSearch;
        this.rvSearch = rvSearch;
        this.stickyHead = stickyHead;
        this.stickyHeadLayout = stickyHeadLayout;
        this.xRv = xRv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActSiteListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActSiteListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can build matching layout params; attaching is
        // done by hand, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.act_site_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActSiteListBinding bind(View rootView) {
        // id is reassigned before each lookup so that, when a check fails, it still holds the
        // missing ID for the message below.
        int id = R.id.btn_back;
        MaterialButton btnBack = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.et_search;
            EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch != null) {
                id = R.id.rv_search;
                RecyclerView rvSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (rvSearch != null) {
                    id = R.id.sticky_head;
                    StickyHeadContainer stickyHead = (StickyHeadContainer) ViewBindings.findChildViewById(rootView, id);
                    View headerBinding;
                    // Because && short-circuits, id becomes sticky_head_layout only after
                    // stickyHead was found; when stickyHead is null the error names sticky_head.
                    if (stickyHead != null && (headerBinding = ViewBindings.findChildViewById(rootView, (id = R.id.sticky_head_layout))) != null) {
                        ItemSiteKeyBinding stickyHeadLayout = ItemSiteKeyBinding.bind(headerBinding);
                        id = R.id.x_rv;
                        XRecyclerView xRv = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (xRv != null) {
                            // The cast assumes the layout root is a ConstraintLayout; another root
                            // type raises ClassCastException here.
                            return new ActSiteListBinding((ConstraintLayout) rootView, btnBack, etSearch, rvSearch, stickyHead, stickyHeadLayout, xRv);
                        }
                    }
                }
            }
        }
        // For example, if et_search is absent, id still equals R.id.et_search and the message ends
        // with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
