/*
 * Binds the act_info_draft layout, a FrameLayout root holding a top bar and a list widget, to two
 * typed fields. inflate creates the layout and delegates to bind, which finds both children or
 * throws, so a returned object always has both set.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.info.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XRecyclerView;

public final class ActInfoDraftBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final XCommonTopBar topBar;

    public final XRecyclerView xRv;

    private ActInfoDraftBinding(FrameLayout rootView, XCommonTopBar topBar, XRecyclerView xRv) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.xRv = xRv;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActInfoDraftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    public static ActInfoDraftBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_info_draft, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActInfoDraftBinding bind(View rootView) {
        int id;
        // Lookups run top_bar first, then x_rv. If both are absent, the message names top_bar, and
        // id holds whichever lookup broke out.
        missingId: {
            id = R.id.top_bar;
            XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.x_rv;
            XRecyclerView xRv = ViewBindings.findChildViewById(rootView, id);
            if (xRv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a FrameLayout.
            return new ActInfoDraftBinding((FrameLayout) rootView, topBar, xRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
