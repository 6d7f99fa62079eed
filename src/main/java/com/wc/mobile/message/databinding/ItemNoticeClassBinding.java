/*
 * Inflates one notice-class row and holds typed references to an avatar image, a baseline view and
 * four text fields, with a ConstraintLayout root. inflate creates the row and passes it to bind.
 * bind requires all six children, checks them in a fixed order and throws with the resource name
 * of the first one missing.
 */
package com.wc.mobile.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.message.R;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemNoticeClassBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final XShapeableImageView avatar;

    public final View baseline;

    public final TextView num;

    public final TextView subTitle;

    public final TextView time;

    public final TextView title;

    /**
     * Private, so every instance comes from bind with all six views non-null.
     */
    private ItemNoticeClassBinding(ConstraintLayout rootView, XShapeableImageView avatar,
            View baseline, TextView num, TextView subTitle, TextView time, TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.baseline = baseline;
        this.num = num;
        this.subTitle = subTitle;
        this.time = time;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemNoticeClassBinding inflate(LayoutInflater inflater) {
        // Without a parent, the row carries no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static ItemNoticeClassBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is decided only by attachToParent; passing true with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.item_notice_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNoticeClassBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup. For example, if avatar and baseline exist but num
        // does not, the block exits with id equal to R.id.num, and the message names that view.
        missingId: {
            id = R.id.avatar;
            // A view with this id that is not the custom shapeable type throws ClassCastException
            // here, before the null check.
            XShapeableImageView avatar = (XShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.baseline;
            // No cast, so baseline accepts a view of any type; only its presence is required.
            View baseline = ViewBindings.findChildViewById(rootView, id);
            if (baseline == null) {
                break missingId;
            }
            id = R.id.num;
            TextView num = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (num == null) {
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
            // The cast requires a ConstraintLayout at the root.
            return new ItemNoticeClassBinding((ConstraintLayout) rootView, avatar, baseline, num, subTitle, time, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
