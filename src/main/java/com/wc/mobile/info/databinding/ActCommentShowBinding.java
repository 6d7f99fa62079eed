/*
 * Holds typed references to the views of the act_comment_show layout so callers can reach them
 * without repeated id lookups. Callers either use inflate, which inflates that layout and hands
 * its root to bind, or call bind directly on a root inflated elsewhere. bind looks up each
 * required child, wraps the audio child in its own nested binding, and only then runs the private
 * constructor. Every field is final and set once, and bind either returns a fully populated object
 * or throws, naming the first id it could not find.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XPageStateView;
import com.wc.mobile.widget.XRecyclerView;
import com.wc.mobile.widget.XShapeableImageView;
import com.wc.mobile.widget.xinput.XInput;

public final class ActCommentShowBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a root of
     * any other type fails before this field is ever set.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton actionLike;

    public final TextView actionNum;

    public final AppBarLayout appBarLayout;

    /**
     * This is not a view but the binding of an included layout, built by bind from the view whose
     * id is audio; the nested views are reached through this object.
     */
    public final ItemInfoElementAudioBinding audio;

    public final MaterialButton btnInput;

    public final CoordinatorLayout coordinatorLayout;

    public final XShapeableImageView image;

    public final TextView ipAddress;

    public final XPageStateView pageState;

    public final XShapeableImageView portrait;

    public final TextView replayNum;

    public final XRecyclerView rvReply;

    public final ImageView spaceTag;

    public final TextView text;

    public final XCommonTopBar topBar;

    public final TextView userName;

    public final View vLine;

    public final View vLine1;

    public final FrameLayout view2;

    public final XInput xInput;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null
     * here. Keeping it private stops other code from building a partly filled binding.
     */
    private ActCommentShowBinding(ConstraintLayout rootView, MaterialButton actionLike,
            TextView actionNum, AppBarLayout appBarLayout, ItemInfoElementAudioBinding audio,
            MaterialButton btnInput, CoordinatorLayout coordinatorLayout, XShapeableImageView image,
            TextView ipAddress, XPageStateView pageState, XShapeableImageView portrait,
            TextView replayNum, XRecyclerView rvReply, ImageView spaceTag, TextView text,
            XCommonTopBar topBar, TextView userName, View vLine, View vLine1, FrameLayout view2,
            XInput xInput) {
        this.rootView = rootView;
        this.actionLike = actionLike;
        this.actionNum = actionNum;
        this.appBarLayout = appBarLayout;
        this.audio = audio;
        this.btnInput = btnInput;
        this.coordinatorLayout = coordinatorLayout;
        this.image = image;
        this.ipAddress = ipAddress;
        this.pageState = pageState;
        this.portrait = portrait;
        this.replayNum = replayNum;
        this.rvReply = rvReply;
        this.spaceTag = spaceTag;
        this.text = text;
        this.topBar = topBar;
        this.userName = userName;
        this.vLine = vLine;
        this.vLine1 = vLine1;
        this.view2 = view2;
        this.xInput = xInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater drops the layout_ attributes on the root because
     * there is no container to resolve them against; use the three-argument form when a parent
     * exists.
     */
    public static ActCommentShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    public static ActCommentShowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always passes false, so the inflater returns the layout root itself rather than the
        // parent. Passing parent still lets the root's layout params be built for that parent's
        // type, and attaching, if asked, happens just below.
        View root = inflater.inflate(R.layout.act_comment_show, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in a fixed order and stops at the first one missing. For a layout lacking both
     * text and top_bar, the message names text, because text is checked first.
     */
    public static ActCommentShowBinding bind(View rootView) {
        // Set before each lookup so that, after a break, it still holds the id that failed and the
        // error below can name it.
        int id;
        // Labeled block: a successful run returns from inside it, so control reaches the code
        // after the block only through a break on a missing view.
        missingId: {
            id = R.id.action_like;
            // findChildViewById searches the views inside rootView and returns null rather than
            // throwing when none has the id.
            MaterialButton actionLike = ViewBindings.findChildViewById(rootView, id);
            if (actionLike == null) {
                break missingId;
            }

            id = R.id.action_num;
            TextView actionNum = ViewBindings.findChildViewById(rootView, id);
            if (actionNum == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.audio;
            // Looked up as a plain View because this id marks an included layout whose contents
            // are bound separately just below.
            View audio = ViewBindings.findChildViewById(rootView, id);
            if (audio == null) {
                break missingId;
            }
            // Built before the remaining ids are checked, so if this call throws, none of the
            // later lookups run.
            ItemInfoElementAudioBinding binding_audio = ItemInfoElementAudioBinding.bind(audio);

            id = R.id.btn_input;
            MaterialButton btnInput = ViewBindings.findChildViewById(rootView, id);
            if (btnInput == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.image;
            XShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ip_address;
            TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
            if (ipAddress == null) {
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

            id = R.id.replay_num;
            TextView replayNum = ViewBindings.findChildViewById(rootView, id);
            if (replayNum == null) {
                break missingId;
            }

            id = R.id.rv_reply;
            XRecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
            if (rvReply == null) {
                break missingId;
            }

            id = R.id.space_tag;
            ImageView spaceTag = ViewBindings.findChildViewById(rootView, id);
            if (spaceTag == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.top_bar;
            XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_line1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.view2;
            FrameLayout view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.x_input;
            XInput xInput = ViewBindings.findChildViewById(rootView, id);
            if (xInput == null) {
                break missingId;
            }

            // The cast is unchecked at compile time. A root that is not a ConstraintLayout throws
            // ClassCastException here, after all child lookups have passed.
            return new ActCommentShowBinding((ConstraintLayout) rootView, actionLike, actionNum,
                    appBarLayout, binding_audio, btnInput, coordinatorLayout, image, ipAddress,
                    pageState, portrait, replayNum, rvReply, spaceTag, text, topBar, userName,
                    vLine, vLine1, view2, xInput);
        }
        // getResourceName gives the full name in the form package:id/entry, for example one ending
        // in id/user_name when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a binding with empty fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
