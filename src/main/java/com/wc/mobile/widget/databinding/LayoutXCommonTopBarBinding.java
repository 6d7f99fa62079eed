/*
 * Binds the common top bar, made of a back button and a title text, to a caller's parent. The
 * layout's views are inflated directly into that parent, so the parent becomes the root. bind then
 * finds both views beneath it in a fixed order and fails on the first one that is absent.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.widget.R;

/**
 * @noinspection ALL
 */
public final class LayoutXCommonTopBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton topBarBtnBack;

    @NonNull
    public final TextView topBarTitle;

    private LayoutXCommonTopBarBinding(@NonNull View rootView,
            @NonNull MaterialButton topBarBtnBack, @NonNull TextView topBarTitle) {
        this.rootView = rootView;
        this.topBarBtnBack = topBarBtnBack;
        this.topBarTitle = topBarTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutXCommonTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked up front because the layout has no root of its own: its views can only be
        // attached to this parent, and bind searches it afterwards.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent and returns parent, so parent, not a new child, is
        // handed to bind.
        inflater.inflate(R.layout.layout_x_common_top_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutXCommonTopBarBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to report its resource name.
        int id;
        missingId: {
            // The back button is looked up before the title. If both are missing, id still holds
            // top_bar_btn_back when the loop breaks, so the error names only that id.
            id = R.id.top_bar_btn_back;
            MaterialButton topBarBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (topBarBtnBack == null) {
                break missingId;
            }

            id = R.id.top_bar_title;
            TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (topBarTitle == null) {
                break missingId;
            }

            // The root is kept as a plain View because it is the caller's parent, whose type this
            // binding does not fix.
            return new LayoutXCommonTopBarBinding((View) rootView, topBarBtnBack, topBarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
