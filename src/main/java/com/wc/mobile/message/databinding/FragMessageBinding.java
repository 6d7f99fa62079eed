/*
 * Inflates the message screen and holds typed references to its top bar, push-state text and
 * recycler view, with a LinearLayout root. inflate always produces the view tree before handing it
 * to bind. bind requires all three children and fails with the resource name of the first one
 * absent.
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
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XRecyclerView;

public final class FragMessageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final XCommonTopBar topBar;

    public final TextView tvPushState;

    public final XRecyclerView xRv;

    /**
     * Reached only from bind, once each lookup has returned a non-null view.
     */
    private FragMessageBinding(LinearLayout rootView, XCommonTopBar topBar, TextView tvPushState,
            XRecyclerView xRv) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.tvPushState = tvPushState;
        this.xRv = xRv;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent, not the inflater, controls attachment; addView on a null parent throws
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMessageBinding bind(View rootView) {
        int id;
        // The shared id variable is updated before every lookup. For example, if the top bar and
        // push-state text exist but the recycler view does not, the block exits with id equal to
        // R.id.x_rv.
        missingId: {
            id = R.id.top_bar;
            XCommonTopBar topBar = (XCommonTopBar) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tv_push_state;
            TextView tvPushState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPushState == null) {
                break missingId;
            }
            id = R.id.x_rv;
            XRecyclerView xRv = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (xRv == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a LinearLayout.
            return new FragMessageBinding((LinearLayout) rootView, topBar, tvPushState, xRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
