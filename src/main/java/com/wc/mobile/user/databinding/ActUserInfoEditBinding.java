/*
 * Binds the act_user_info_edit layout to twenty-two typed fields: buttons, image views, EditTexts,
 * TextViews, four ConstraintLayout Groups, a ViewPager2, an XPageStateView and an XCommonTopBar.
 * Either inflate method inflates the layout and hands its root to bind, or a caller passes an
 * existing root to bind directly. bind looks up every child by ID in alphabetical order, stops at
 * the first that is absent and throws with its resource name. Otherwise it passes all twenty-two
 * views to the private constructor, so a returned binding never holds a null field.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.user.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XPageStateView;

/**
 * Fields are final and set once, so a binding reflects the view tree as it was when bind ran;
 * views added later are not picked up.
 */
public final class ActUserInfoEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnPasswordOk;

    /**
     * btnPortraitLeft, btnPortraitPhoto and btnPortraitRight are ImageViews, not buttons, so they
     * respond to taps only through listeners a caller sets on them.
     */
    @NonNull
    public final ImageView btnPortraitLeft;

    @NonNull
    public final MaterialButton btnPortraitOk;

    @NonNull
    public final ImageView btnPortraitPhoto;

    @NonNull
    public final ImageView btnPortraitRight;

    @NonNull
    public final MaterialButton btnSignatureOk;

    @NonNull
    public final MaterialButton btnUserNameOk;

    /**
     * etPassword, etSignature and etUserName are EditTexts whose text callers read and write
     * directly; this class does no input handling.
     */
    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etSignature;

    @NonNull
    public final EditText etUserName;

    /**
     * Each Group applies one visibility change to all the views it references, so a caller can
     * show one set of views and hide others by setting visibility on these four groups.
     */
    @NonNull
    public final Group groupPassword;

    @NonNull
    public final Group groupPortrait;

    @NonNull
    public final Group groupSignature;

    @NonNull
    public final Group groupUserName;

    @NonNull
    public final XPageStateView pageState;

    @NonNull
    public final MaterialButton passwordShow;

    @NonNull
    public final TextView passwordTip;

    /**
     * A ViewPager2 shows pages only after a caller sets an adapter on it; bind only finds the
     * view.
     */
    @NonNull
    public final ViewPager2 portraitViewPager;

    @NonNull
    public final TextView signatureTip;

    @NonNull
    public final XCommonTopBar topBar;

    /**
     * A TextView distinct from userNameTip; both are required, so a layout lacking either fails
     * bind.
     */
    @NonNull
    public final TextView userNameCount;

    @NonNull
    public final TextView userNameTip;

    /**
     * Private, so the only way to get an instance is through bind, which has already null-checked
     * every argument.
     */
    private ActUserInfoEditBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull MaterialButton btnPasswordOk,
                                   @NonNull ImageView btnPortraitLeft,
                                   @NonNull MaterialButton btnPortraitOk,
                                   @NonNull ImageView btnPortraitPhoto,
                                   @NonNull ImageView btnPortraitRight,
                                   @NonNull MaterialButton btnSignatureOk,
                                   @NonNull MaterialButton btnUserNameOk, @NonNull EditText etPassword,
                                   @NonNull EditText etSignature, @NonNull EditText etUserName,
                                   @NonNull Group groupPassword, @NonNull Group groupPortrait,
                                   @NonNull Group groupSignature, @NonNull Group groupUserName,
                                   @NonNull XPageStateView pageState,
                                   @NonNull MaterialButton passwordShow, @NonNull TextView passwordTip,
                                   @NonNull ViewPager2 portraitViewPager,
                                   @NonNull TextView signatureTip, @NonNull XCommonTopBar topBar,
                                   @NonNull TextView userNameCount, @NonNull TextView userNameTip) {
        this.rootView = rootView;
        this.btnPasswordOk = btnPasswordOk;
        this.btnPortraitLeft = btnPortraitLeft;
        this.btnPortraitOk = btnPortraitOk;
        this.btnPortraitPhoto = btnPortraitPhoto;
        this.btnPortraitRight = btnPortraitRight;
        this.btnSignatureOk = btnSignatureOk;
        this.btnUserNameOk = btnUserNameOk;
        this.etPassword = etPassword;
        this.etSignature = etSignature;
        this.etUserName = etUserName;
        this.groupPassword = groupPassword;
        this.groupPortrait = groupPortrait;
        this.groupSignature = groupSignature;
        this.groupUserName = groupUserName;
        this.pageState = pageState;
        this.passwordShow = passwordShow;
        this.passwordTip = passwordTip;
        this.portraitViewPager = portraitViewPager;
        this.signatureTip = signatureTip;
        this.topBar = topBar;
        this.userNameCount = userNameCount;
        this.userNameTip = userNameTip;
    }

    /**
     * Returns the root given to bind; for a binding from inflate this is the layout's own root,
     * never the parent passed in.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), so the root is created with no parent and left
     * detached.
     */
    @NonNull
    public static ActUserInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUserInfoEditBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so inflate returns the layout root for bind. parent
        // still supplies layout params and must be non-null when attachToParent is true, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.act_user_info_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUserInfoEditBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is reported below.
        int id;
        // id holds the ID being looked up at each step; the labeled break jumps past the return,
        // so the code after the block runs only with id set to an absent view.
        missingId:
        {
            // With twenty-two lookups, a layout lacking both btn_password_ok and user_name_tip is
            // reported as lacking btn_password_ok only, since lookups stop at the first null.
            id = R.id.btn_password_ok;
            MaterialButton btnPasswordOk = ViewBindings.findChildViewById(rootView, id);
            if (btnPasswordOk == null) {
                break missingId;
            }

            id = R.id.btn_portrait_left;
            ImageView btnPortraitLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnPortraitLeft == null) {
                break missingId;
            }

            id = R.id.btn_portrait_ok;
            MaterialButton btnPortraitOk = ViewBindings.findChildViewById(rootView, id);
            if (btnPortraitOk == null) {
                break missingId;
            }

            id = R.id.btn_portrait_photo;
            ImageView btnPortraitPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnPortraitPhoto == null) {
                break missingId;
            }

            id = R.id.btn_portrait_right;
            ImageView btnPortraitRight = ViewBindings.findChildViewById(rootView, id);
            if (btnPortraitRight == null) {
                break missingId;
            }

            id = R.id.btn_signature_ok;
            MaterialButton btnSignatureOk = ViewBindings.findChildViewById(rootView, id);
            if (btnSignatureOk == null) {
                break missingId;
            }

            id = R.id.btn_user_name_ok;
            MaterialButton btnUserNameOk = ViewBindings.findChildViewById(rootView, id);
            if (btnUserNameOk == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_signature;
            EditText etSignature = ViewBindings.findChildViewById(rootView, id);
            if (etSignature == null) {
                break missingId;
            }

            id = R.id.et_user_name;
            EditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }

            id = R.id.group_password;
            Group groupPassword = ViewBindings.findChildViewById(rootView, id);
            if (groupPassword == null) {
                break missingId;
            }

            id = R.id.group_portrait;
            Group groupPortrait = ViewBindings.findChildViewById(rootView, id);
            if (groupPortrait == null) {
                break missingId;
            }

            id = R.id.group_signature;
            Group groupSignature = ViewBindings.findChildViewById(rootView, id);
            if (groupSignature == null) {
                break missingId;
            }

            id = R.id.group_user_name;
            Group groupUserName = ViewBindings.findChildViewById(rootView, id);
            if (groupUserName == null) {
                break missingId;
            }

            id = R.id.page_state;
            XPageStateView pageState = ViewBindings.findChildViewById(rootView, id);
            if (pageState == null) {
                break missingId;
            }

            id = R.id.password_show;
            MaterialButton passwordShow = ViewBindings.findChildViewById(rootView, id);
            if (passwordShow == null) {
                break missingId;
            }

            id = R.id.password_tip;
            TextView passwordTip = ViewBindings.findChildViewById(rootView, id);
            if (passwordTip == null) {
                break missingId;
            }

            // portrait_view_pager must be present in the layout regardless of Group visibility; a
            // Group changes visibility but does not stop its views from being found by ID.
            id = R.id.portrait_view_pager;
            ViewPager2 portraitViewPager = ViewBindings.findChildViewById(rootView, id);
            if (portraitViewPager == null) {
                break missingId;
            }

            id = R.id.signature_tip;
            TextView signatureTip = ViewBindings.findChildViewById(rootView, id);
            if (signatureTip == null) {
                break missingId;
            }

            id = R.id.top_bar;
            XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.user_name_count;
            TextView userNameCount = ViewBindings.findChildViewById(rootView, id);
            if (userNameCount == null) {
                break missingId;
            }

            id = R.id.user_name_tip;
            TextView userNameTip = ViewBindings.findChildViewById(rootView, id);
            if (userNameTip == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; several arguments share
            // a type, so swapping two TextViews or two MaterialButtons would still compile.
            return new ActUserInfoEditBinding((ConstraintLayout) rootView, btnPasswordOk,
                    btnPortraitLeft, btnPortraitOk, btnPortraitPhoto, btnPortraitRight,
                    btnSignatureOk, btnUserNameOk, etPassword, etSignature, etUserName,
                    groupPassword, groupPortrait, groupSignature, groupUserName, pageState,
                    passwordShow, passwordTip, portraitViewPager, signatureTip, topBar,
                    userNameCount, userNameTip);
        }
        // Only the first absent ID is reported; getResourceName yields a form like
        // package:id/user_name_tip.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so it propagates out of inflate and bind to the
        // caller without being declared.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
