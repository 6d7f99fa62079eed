/*
 * Holds the inflated act_login layout: a ConstraintLayout root and fifteen child views, namely
 * buttons, three text inputs, two ConstraintLayout groups, an image, a page-state view and a text
 * view. Either inflate overload creates the view tree and then calls bind, or bind can be given an
 * existing root. bind looks up each child by id in a fixed order and constructs the holder only
 * when every lookup succeeds, so callers can use all public fields without null checks. A missing
 * view ends binding with a NullPointerException that names the first absent id.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.user.R;
import com.wc.mobile.widget.XPageStateView;

public final class ActLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAgree;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnForgetPwd;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSendCode;

  @NonNull
  public final MaterialButton btnToAccount;

  @NonNull
  public final MaterialButton btnToMobile;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPwd;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the group references,
   * which lets one call show or hide a whole set of login views; the referenced ids are declared
   * in the layout resource, not here.
   */
  @NonNull
  public final Group groupLoginAccount;

  @NonNull
  public final Group groupLoginMobile;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final XPageStateView pageState;

  @NonNull
  public final TextView tvUserProtocolPrivacy;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnAgree,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnForgetPwd,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnSendCode,
      @NonNull MaterialButton btnToAccount, @NonNull MaterialButton btnToMobile,
      @NonNull EditText etAccount, @NonNull EditText etMobile, @NonNull EditText etPwd,
      @NonNull Group groupLoginAccount, @NonNull Group groupLoginMobile,
      @NonNull ImageView ivSlogan, @NonNull XPageStateView pageState,
      @NonNull TextView tvUserProtocolPrivacy) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnBack = btnBack;
    this.btnForgetPwd = btnForgetPwd;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.btnToAccount = btnToAccount;
    this.btnToMobile = btnToMobile;
    this.etAccount = etAccount;
    this.etMobile = etMobile;
    this.etPwd = etPwd;
    this.groupLoginAccount = groupLoginAccount;
    this.groupLoginMobile = groupLoginMobile;
    this.ivSlogan = ivSlogan;
    this.pageState = pageState;
    this.tvUserProtocolPrivacy = tvUserProtocolPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params here; attaching is done by
    // addView below, so the returned binding wraps the root in both cases, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Fifteen lookups run in the order below and stop at the first null; for example, if et_mobile
    // and iv_slogan are both absent, the ninth lookup (et_mobile) fails, id still holds
    // R.id.et_mobile, and iv_slogan is never searched.
    missingId: {
      id = R.id.btn_agree;
      ImageButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_forget_pwd;
      MaterialButton btnForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPwd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_to_account;
      MaterialButton btnToAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnToAccount == null) {
        break missingId;
      }

      id = R.id.btn_to_mobile;
      MaterialButton btnToMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnToMobile == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.group_login_account;
      Group groupLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginAccount == null) {
        break missingId;
      }

      id = R.id.group_login_mobile;
      Group groupLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginMobile == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.page_state;
      XPageStateView pageState = ViewBindings.findChildViewById(rootView, id);
      if (pageState == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol_privacy;
      TextView tvUserProtocolPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocolPrivacy == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; the seven
      // MaterialButtons, three EditTexts and two Groups share types, so swapping two of them would
      // still compile but bind the wrong view to a field. The cast also needs the root to be a
      // ConstraintLayout, or a ClassCastException is thrown here.
      return new ActLoginBinding((ConstraintLayout) rootView, btnAgree, btnBack, btnForgetPwd,
          btnLogin, btnSendCode, btnToAccount, btnToMobile, etAccount, etMobile, etPwd,
          groupLoginAccount, groupLoginMobile, ivSlogan, pageState, tvUserProtocolPrivacy);
    }
    // Converts the id of the failed lookup into its resource name so the exception text identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
