/*
 * Binds the act_user layout to six typed fields: an XMutableTitleItem, an XPageStateView, an
 * XShapeableImageView, two TextViews and a MaterialButton. Inflation goes through inflate, which
 * passes the layout root to bind. bind looks up each child by ID in a fixed order and either
 * returns a binding whose fields are all non-null or throws, naming the first ID it could not
 * find.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.user.R;
import com.wc.mobile.widget.XMutableTitleItem;
import com.wc.mobile.widget.XPageStateView;
import com.wc.mobile.widget.XShapeableImageView;

/**
 * Unlike the two settings bindings, this one has no XCommonTopBar field; a MaterialButton is bound
 * directly as topBarBtnBack instead.
 */
public final class ActUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final XMutableTitleItem itemLike;

    @NonNull
    public final XPageStateView pageState;

    @NonNull
    public final XShapeableImageView portrait;

    @NonNull
    public final TextView signature;

    /**
     * Found under its own ID, so callers set a click listener on this button directly rather than
     * through a top bar view.
     */
    @NonNull
    public final MaterialButton topBarBtnBack;

    @NonNull
    public final TextView userName;

    private ActUserBinding(@NonNull ConstraintLayout rootView, @NonNull XMutableTitleItem itemLike,
                           @NonNull XPageStateView pageState, @NonNull XShapeableImageView portrait,
                           @NonNull TextView signature, @NonNull MaterialButton topBarBtnBack,
                           @NonNull TextView userName) {
        this.rootView = rootView;
        this.itemLike = itemLike;
        this.pageState = pageState;
        this.portrait = portrait;
        this.signature = signature;
        this.topBarBtnBack = topBarBtnBack;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUserBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent while still returning the layout root itself to bind.
        View root = inflater.inflate(R.layout.act_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUserBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is reported below.
        int id;
        // Lookup order is item_like, page_state, portrait, signature, top_bar_btn_back, user_name;
        // with both portrait and user_name absent, only portrait is reported.
        missingId:
        {
            id = R.id.item_like;
            XMutableTitleItem itemLike = ViewBindings.findChildViewById(rootView, id);
            if (itemLike == null) {
                break missingId;
            }

            id = R.id.page_state;
            XPageStateView pageState = ViewBindings.findChildViewById(rootView, id);
            if (pageState == null) {
                break missingId;
            }

            id = R.id.portrait;
            XShapeableImageView portrait = ViewBindings.findChildViewById(rootView, id);
            if (portrait == null) {
                break missingId;
            }

            id = R.id.signature;
            TextView signature = ViewBindings.findChildViewById(rootView, id);
            if (signature == null) {
                break missingId;
            }

            id = R.id.top_bar_btn_back;
            MaterialButton topBarBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (topBarBtnBack == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // All six views are non-null here; the root must be a ConstraintLayout or the cast
            // throws.
            return new ActUserBinding((ConstraintLayout) rootView, itemLike, pageState, portrait,
                    signature, topBarBtnBack, userName);
        }
        // The resource name, not the numeric ID, goes into the message, so the failure reads as a
        // view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
