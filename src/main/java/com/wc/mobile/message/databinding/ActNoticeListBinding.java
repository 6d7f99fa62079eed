/*
 * Inflates the notice-list screen and holds typed references to its top bar, input field and
 * recycler view, with a ConstraintLayout root. Both inflate overloads build the view tree first
 * and then pass it to bind. bind looks up the three children in a fixed order and either returns a
 * fully populated binding or throws, naming the first view it could not find.
 */
package com.wc.mobile.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.message.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XRecyclerView;
import com.wc.mobile.widget.xinput.XInput;

public final class ActNoticeListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final XCommonTopBar topBar;

    public final XInput xInput;

    public final XRecyclerView xRv;

    /**
     * Private, so every instance comes from bind, after each child reference has been checked
     * non-null.
     */
    private ActNoticeListBinding(ConstraintLayout rootView, XCommonTopBar topBar, XInput xInput,
            XRecyclerView xRv) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.xInput = xInput;
        this.xRv = xRv;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActNoticeListBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static ActNoticeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root itself; attachToParent alone decides the addView
        // below, and a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.act_notice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActNoticeListBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the resource that was
        // searched last, so the message below names exactly that view.
        missingId: {
            id = R.id.top_bar;
            XCommonTopBar topBar = (XCommonTopBar) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.x_input;
            XInput xInput = (XInput) ViewBindings.findChildViewById(rootView, id);
            if (xInput == null) {
                break missingId;
            }
            id = R.id.x_rv;
            XRecyclerView xRv = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (xRv == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's top-level view is not a
            // ConstraintLayout.
            return new ActNoticeListBinding((ConstraintLayout) rootView, topBar, xInput, xRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
