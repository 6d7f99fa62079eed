/*
 * Binds the views of the act_setting_common layout to typed fields so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate methods, which
 * hand the new root to bind, or pass an already inflated root straight to bind. bind looks up each
 * of the twenty-one required child views by ID. Only if every one is present does it build an
 * instance through the private constructor, so every public field of a returned object holds a
 * non-null view. The root itself must be a ConstraintLayout, because bind casts it to that type.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.wc.mobile.user.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XMutableTitleItem;
import com.wc.mobile.widget.XPageStateView;
import com.wc.mobile.widget.XShapeableImageView;

/**
 * Instances do not change after construction: every field is final and assigned once by the
 * constructor, which only bind calls.
 */
public final class ActSettingCommonBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so a whole set
     * of views can be shown or hidden with one call on this field or the three Group fields after
     * it.
     */
    @NonNull
    public final Group groupAbout;

    @NonNull
    public final Group groupAccount;

    @NonNull
    public final Group groupPrivacy;

    @NonNull
    public final Group groupUserInfo;

    @NonNull
    public final XMutableTitleItem itemAbout;

    @NonNull
    public final XMutableTitleItem itemAccountPwd;

    @NonNull
    public final XMutableTitleItem itemCancelUser;

    @NonNull
    public final XMutableTitleItem itemGender;

    @NonNull
    public final XMutableTitleItem itemLike;

    /**
     * Typed as MaterialSwitch, not XMutableTitleItem like the neighbouring item fields, so its
     * checked state can be read and set on it directly.
     */
    @NonNull
    public final MaterialSwitch itemLikeSwitch;

    @NonNull
    public final XMutableTitleItem itemMobile;

    @NonNull
    public final XMutableTitleItem itemPrivacyPolicy;

    @NonNull
    public final XMutableTitleItem itemSignature;

    @NonNull
    public final XMutableTitleItem itemUserAgreement;

    @NonNull
    public final XMutableTitleItem itemUserName;

    @NonNull
    public final XMutableTitleItem itemUserPortrait;

    @NonNull
    public final XMutableTitleItem itemUserReport;

    @NonNull
    public final XMutableTitleItem itemVersionUpdate;

    @NonNull
    public final XPageStateView pageState;

    @NonNull
    public final XCommonTopBar topBar;

    @NonNull
    public final XShapeableImageView userPortrait;

    /**
     * Private, so instances come only from bind after each view has been checked for null; it
     * stores the arguments without further checks.
     */
    private ActSettingCommonBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupAbout,
                                    @NonNull Group groupAccount, @NonNull Group groupPrivacy,
                                    @NonNull Group groupUserInfo, @NonNull XMutableTitleItem itemAbout,
                                    @NonNull XMutableTitleItem itemAccountPwd,
                                    @NonNull XMutableTitleItem itemCancelUser,
                                    @NonNull XMutableTitleItem itemGender, @NonNull XMutableTitleItem itemLike,
                                    @NonNull MaterialSwitch itemLikeSwitch,
                                    @NonNull XMutableTitleItem itemMobile,
                                    @NonNull XMutableTitleItem itemPrivacyPolicy,
                                    @NonNull XMutableTitleItem itemSignature,
                                    @NonNull XMutableTitleItem itemUserAgreement,
                                    @NonNull XMutableTitleItem itemUserName,
                                    @NonNull XMutableTitleItem itemUserPortrait,
                                    @NonNull XMutableTitleItem itemUserReport,
                                    @NonNull XMutableTitleItem itemVersionUpdate,
                                    @NonNull XPageStateView pageState, @NonNull XCommonTopBar topBar,
                                    @NonNull XShapeableImageView userPortrait) {
        this.rootView = rootView;
        this.groupAbout = groupAbout;
        this.groupAccount = groupAccount;
        this.groupPrivacy = groupPrivacy;
        this.groupUserInfo = groupUserInfo;
        this.itemAbout = itemAbout;
        this.itemAccountPwd = itemAccountPwd;
        this.itemCancelUser = itemCancelUser;
        this.itemGender = itemGender;
        this.itemLike = itemLike;
        this.itemLikeSwitch = itemLikeSwitch;
        this.itemMobile = itemMobile;
        this.itemPrivacyPolicy = itemPrivacyPolicy;
        this.itemSignature = itemSignature;
        this.itemUserAgreement = itemUserAgreement;
        this.itemUserName = itemUserName;
        this.itemUserPortrait = itemUserPortrait;
        this.itemUserReport = itemUserReport;
        this.itemVersionUpdate = itemVersionUpdate;
        this.pageState = pageState;
        this.topBar = topBar;
        this.userPortrait = userPortrait;
    }

    /**
     * Returns the same view that was passed to bind, typed as ConstraintLayout rather than plain
     * View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the layout is inflated without a parent, so
     * its root gets no layout params from one and stays detached.
     */
    @NonNull
    public static ActSettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    @NonNull
    public static ActSettingCommonBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attachToRoot, so it uses parent only to build the
        // root's layout params and returns the layout root itself; with true it would return the
        // parent, and bind would then search the wrong view. Attaching, when asked, is done by the
        // next step.
        View root = inflater.inflate(R.layout.act_setting_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view inflated from act_setting_common, whether by the inflate methods or by
     * another inflater. It throws a NullPointerException naming the first required ID it cannot
     * find, and a ClassCastException if the root is not a ConstraintLayout.
     */
    @NonNull
    public static ActSettingCommonBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is reported below.
        int id;
        // id is set before each lookup, so when a lookup fails it still holds the ID that was not
        // found.
        missingId:
        {
            // IDs are checked in alphabetical order; if several views are absent, only the first
            // in this order is named, for example group_about when both group_about and top_bar
            // are absent.
            id = R.id.group_about;
            // findChildViewById returns null when no view under rootView has this ID; the null
            // check that follows is what turns a layout mismatch into the exception below.
            Group groupAbout = ViewBindings.findChildViewById(rootView, id);
            if (groupAbout == null) {
                break missingId;
            }

            id = R.id.group_account;
            Group groupAccount = ViewBindings.findChildViewById(rootView, id);
            if (groupAccount == null) {
                break missingId;
            }

            id = R.id.group_privacy;
            Group groupPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (groupPrivacy == null) {
                break missingId;
            }

            id = R.id.group_user_info;
            Group groupUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (groupUserInfo == null) {
                break missingId;
            }

            id = R.id.item_about;
            XMutableTitleItem itemAbout = ViewBindings.findChildViewById(rootView, id);
            if (itemAbout == null) {
                break missingId;
            }

            id = R.id.item_account_pwd;
            XMutableTitleItem itemAccountPwd = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountPwd == null) {
                break missingId;
            }

            id = R.id.item_cancel_user;
            XMutableTitleItem itemCancelUser = ViewBindings.findChildViewById(rootView, id);
            if (itemCancelUser == null) {
                break missingId;
            }

            id = R.id.item_gender;
            XMutableTitleItem itemGender = ViewBindings.findChildViewById(rootView, id);
            if (itemGender == null) {
                break missingId;
            }

            id = R.id.item_like;
            XMutableTitleItem itemLike = ViewBindings.findChildViewById(rootView, id);
            if (itemLike == null) {
                break missingId;
            }

            // The switch has its own ID and its own null check, separate from item_like, so a
            // layout that has the item but not the switch still fails here.
            id = R.id.item_like_switch;
            MaterialSwitch itemLikeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemLikeSwitch == null) {
                break missingId;
            }

            id = R.id.item_mobile;
            XMutableTitleItem itemMobile = ViewBindings.findChildViewById(rootView, id);
            if (itemMobile == null) {
                break missingId;
            }

            id = R.id.item_privacy_policy;
            XMutableTitleItem itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (itemPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.item_signature;
            XMutableTitleItem itemSignature = ViewBindings.findChildViewById(rootView, id);
            if (itemSignature == null) {
                break missingId;
            }

            id = R.id.item_user_agreement;
            XMutableTitleItem itemUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (itemUserAgreement == null) {
                break missingId;
            }

            id = R.id.item_user_name;
            XMutableTitleItem itemUserName = ViewBindings.findChildViewById(rootView, id);
            if (itemUserName == null) {
                break missingId;
            }

            id = R.id.item_user_portrait;
            XMutableTitleItem itemUserPortrait = ViewBindings.findChildViewById(rootView, id);
            if (itemUserPortrait == null) {
                break missingId;
            }

            id = R.id.item_user_report;
            XMutableTitleItem itemUserReport = ViewBindings.findChildViewById(rootView, id);
            if (itemUserReport == null) {
                break missingId;
            }

            id = R.id.item_version_update;
            XMutableTitleItem itemVersionUpdate = ViewBindings.findChildViewById(rootView, id);
            if (itemVersionUpdate == null) {
                break missingId;
            }

            id = R.id.page_state;
            XPageStateView pageState = ViewBindings.findChildViewById(rootView, id);
            if (pageState == null) {
                break missingId;
            }

            id = R.id.top_bar;
            XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.user_portrait;
            XShapeableImageView userPortrait = ViewBindings.findChildViewById(rootView, id);
            if (userPortrait == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded; the cast assumes the layout's
            // root element is a ConstraintLayout.
            return new ActSettingCommonBinding((ConstraintLayout) rootView, groupAbout,
                    groupAccount, groupPrivacy, groupUserInfo, itemAbout, itemAccountPwd,
                    itemCancelUser, itemGender, itemLike, itemLikeSwitch, itemMobile,
                    itemPrivacyPolicy, itemSignature, itemUserAgreement, itemUserName, itemUserPortrait,
                    itemUserReport, itemVersionUpdate, pageState, topBar, userPortrait);
        }
        // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
        // message names the view, for example ending in id/top_bar when only top_bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of inflate and bind need no try block; a
        // layout lacking a required view fails at bind time instead of on first field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
