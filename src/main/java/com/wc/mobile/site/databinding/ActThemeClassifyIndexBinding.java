/*
 * Binds the act_theme_classify_index layout, whose FrameLayout root holds a single required
 * FragmentContainerView looked up by nav_host_fragment. The inflate overloads create the tree and
 * pass its root to bind, which either returns the binding or throws, naming the missing ID.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.site.R;

public final class ActThemeClassifyIndexBinding implements ViewBinding {
    public final FragmentContainerView navHostFragment;
    private final FrameLayout rootView;

    private ActThemeClassifyIndexBinding(FrameLayout rootView, FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActThemeClassifyIndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActThemeClassifyIndexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here; the root is attached afterward, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.act_theme_classify_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActThemeClassifyIndexBinding bind(View rootView) {
        int id = R.id.nav_host_fragment;
        FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (navHostFragment != null) {
            // Casting assumes the layout root is a FrameLayout; getRoot returns that same object.
            return new ActThemeClassifyIndexBinding((FrameLayout) rootView, navHostFragment);
        }
        // With only one lookup, this message always names nav_host_fragment.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
