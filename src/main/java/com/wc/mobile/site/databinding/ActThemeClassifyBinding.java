/*
 * Holds typed references to four required child views of the act_theme_classify layout. Either
 * inflate overload creates the tree and calls bind, which fetches the children in a fixed order
 * and builds the binding only when all are present; otherwise it throws, naming the first absent
 * one.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.site.R;
import com.wc.mobile.widget.XRecyclerView;

public final class ActThemeClassifyBinding implements ViewBinding {
    public final MaterialButton btnBack;
    public final EditText etSearch;
    private final ConstraintLayout rootView;
    public final TextView tvSelectClassify;
    public final XRecyclerView xRv;

    private ActThemeClassifyBinding(ConstraintLayout rootView, MaterialButton btnBack, EditText etSearch, TextView tvSelectClassify, XRecyclerView xRv) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etSearch = etSearch;
        this.tvSelectClassify = tvSelectClassify;
        this.xRv = xRv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActThemeClassifyBinding inflate(LayoutInflater inflater) {
        // No parent is supplied, so the inflated root gets no layout params from a container and
        // is left detached.
        return inflate(inflater, null, false);
    }

    public static ActThemeClassifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation itself does not attach; attachment happens through addView below only when
        // asked, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.act_theme_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActThemeClassifyBinding bind(View rootView) {
        int id = R.id.btn_back;
        MaterialButton btnBack = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.et_search;
            EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch != null) {
                // Lookups run in declaration order, so when several views are missing only the
                // earliest one is reported; a missing tv_select_classify is reported even if x_rv
                // is also gone.
                id = R.id.tv_select_classify;
                TextView tvSelectClassify = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvSelectClassify != null) {
                    id = R.id.x_rv;
                    XRecyclerView xRv = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (xRv != null) {
                        return new ActThemeClassifyBinding((ConstraintLayout) rootView, btnBack, etSearch, tvSelectClassify, xRv);
                    }
                }
            }
        }
        // id holds the last ID tried, which is the one that came back null, so getResourceName
        // turns it into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
