/*
 * Inflates one notice row and exposes eleven typed child views, among them an action button, a
 * constraint barrier, two shapeable images and several text fields, beneath a ConstraintLayout
 * root. inflate always creates the row and passes it to bind. bind checks the children one by one
 * in a fixed order, so the result is either a binding whose every field is non-null or a
 * NullPointerException naming the first absent view. When this binding backs a list item, the
 * usual call is inflate with the list as parent and attachToParent false, leaving attachment to
 * the list.
 */
package com.wc.mobile.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.message.R;
import com.wc.mobile.widget.XShapeableImageView;

/**
 * Fields are final and set once, so one binding always refers to the same views of one inflated
 * row.
 */
public final class ItemNoticeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton action;

    /**
     * The barrier is a layout helper with no drawn content; it is kept here only because the
     * lookup requires it.
     */
    public final Barrier barrier;

    public final TextView content;

    public final XShapeableImageView cover;

    public final TextView coverTitle;

    public final XShapeableImageView portrait;

    public final ImageView spaceTag;

    public final TextView subContent;

    public final TextView subTitle;

    public final TextView time;

    public final TextView title;

    /**
     * Private: construction happens only in bind, after all eleven lookups have succeeded.
     */
    private ItemNoticeBinding(ConstraintLayout rootView, MaterialButton action, Barrier barrier,
            TextView content, XShapeableImageView cover, TextView coverTitle,
            XShapeableImageView portrait, ImageView spaceTag, TextView subContent,
            TextView subTitle, TextView time, TextView title) {
        this.rootView = rootView;
        this.action = action;
        this.barrier = barrier;
        this.content = content;
        this.cover = cover;
        this.coverTitle = coverTitle;
        this.portrait = portrait;
        this.spaceTag = spaceTag;
        this.subContent = subContent;
        this.subTitle = subTitle;
        this.time = time;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemNoticeBinding inflate(LayoutInflater inflater) {
        // A null parent yields a root with no container layout params.
        return inflate(inflater, null, false);
    }

    public static ItemNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The row is never attached by the inflater; only attachToParent triggers addView, and
        // that call needs a non-null parent.
        View root = inflater.inflate(R.layout.item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNoticeBinding bind(View rootView) {
        int id;
        // The order of lookups fixes which missing view is reported. For example, if cover and
        // portrait are both absent, the block exits at cover with id equal to R.id.cover, and
        // portrait is never checked.
        missingId: {
            id = R.id.action;
            MaterialButton action = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }
            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.cover;
            // The cast expects the custom shapeable image type; a plain image view with this id
            // would throw ClassCastException rather than reach the null check.
            XShapeableImageView cover = (XShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            id = R.id.cover_title;
            TextView coverTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coverTitle == null) {
                break missingId;
            }
            id = R.id.portrait;
            XShapeableImageView portrait = (XShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (portrait == null) {
                break missingId;
            }
            id = R.id.space_tag;
            // Typed as a plain ImageView, unlike cover and portrait.
            ImageView spaceTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (spaceTag == null) {
                break missingId;
            }
            id = R.id.sub_content;
            TextView subContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subContent == null) {
                break missingId;
            }
            id = R.id.sub_title;
            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new ItemNoticeBinding((ConstraintLayout) rootView, action, barrier, content, cover, coverTitle, portrait, spaceTag, subContent, subTitle, time, title);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
