/*
 * Binds the act_info_list layout to typed fields for its add button, tab strip, top bar, a text
 * view and a ViewPager under a FrameLayout root. Use inflate to create and bind the layout in one
 * step, or call bind on a view inflated elsewhere. Either way every field is final and set once,
 * and bind throws rather than returning a partly filled binding.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.wc.mobile.info.R;
import com.wc.mobile.widget.XCommonTopBar;

public final class ActInfoListBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final MaterialButton btnAdd;

    /**
     * The tab strip and the pager below are separate fields; nothing here links them, so any
     * syncing between tabs and pages is left to the caller.
     */
    public final TabLayout tabLayout;

    public final XCommonTopBar topBar;

    public final TextView tvApplicationName;

    public final ViewPager viewPager;

    private ActInfoListBinding(FrameLayout rootView, MaterialButton btnAdd, TabLayout tabLayout,
            XCommonTopBar topBar, TextView tvApplicationName, ViewPager viewPager) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.tvApplicationName = tvApplicationName;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActInfoListBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater drops the root's own layout_ attributes.
        return inflate(inflater,  null, false);
    }

    public static ActInfoListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the layout root, not the parent, comes back for bind; the optional
        // attach is done by hand just below, and needs a non-null parent.
        View root = inflater.inflate(R.layout.act_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActInfoListBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, and a null result breaks out of this block with id
        // still naming that view. If only tv_application_name is absent, the first three lookups
        // pass and the error names that id.
        missingId: {
            id = R.id.btn_add;
            MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_application_name;
            TextView tvApplicationName = ViewBindings.findChildViewById(rootView, id);
            if (tvApplicationName == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views. The root must be a FrameLayout,
            // or the cast throws.
            return new ActInfoListBinding((FrameLayout) rootView, btnAdd, tabLayout, topBar,
                    tvApplicationName, viewPager);
        }
        // Turns the numeric id into its resource name so the message is readable; the exception
        // type stays NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
