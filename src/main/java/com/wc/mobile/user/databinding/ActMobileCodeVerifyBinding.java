/*
 * Holds the inflated act_mobile_code_verify layout: a ConstraintLayout root, a send button, four
 * TextViews code0 to code3, a text input, a page-state view, two further text views and a top bar.
 * Callers reach bind either directly with an existing root or through an inflate overload. bind
 * searches the ten children by id in a fixed order and creates the holder only after all are
 * found, so each public field is non-null for the life of the instance.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.user.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XPageStateView;

public final class ActMobileCodeVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSendCode;

  /**
   * code0 through code3 are four separate TextView fields with the same type, each bound to its
   * own id, code_0 through code_3.
   */
  @NonNull
  public final TextView code0;

  @NonNull
  public final TextView code1;

  @NonNull
  public final TextView code2;

  @NonNull
  public final TextView code3;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final XPageStateView pageState;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView textMobile;

  @NonNull
  public final XCommonTopBar topBar;

  /**
   * Private so instances can only be made by bind after every lookup has succeeded.
   */
  private ActMobileCodeVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSendCode, @NonNull TextView code0, @NonNull TextView code1,
      @NonNull TextView code2, @NonNull TextView code3, @NonNull EditText etCode,
      @NonNull XPageStateView pageState, @NonNull TextView subTitle, @NonNull TextView textMobile,
      @NonNull XCommonTopBar topBar) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.code0 = code0;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.etCode = etCode;
    this.pageState = pageState;
    this.subTitle = subTitle;
    this.textMobile = textMobile;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMobileCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the root is not
    // attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMobileCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens through
    // addView below, and that call requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_mobile_code_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMobileCodeVerifyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Ten lookups run in the order below and stop at the first null; for example, if code_2 is
    // absent, btn_send_code, code_0 and code_1 are found first, id then holds R.id.code_2, and
    // et_code and every later view are never searched.
    missingId: {
      id = R.id.btn_send_code;
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.code_0;
      TextView code0 = ViewBindings.findChildViewById(rootView, id);
      if (code0 == null) {
        break missingId;
      }

      id = R.id.code_1;
      TextView code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code_2;
      TextView code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code_3;
      TextView code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.page_state;
      XPageStateView pageState = ViewBindings.findChildViewById(rootView, id);
      if (pageState == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text_mobile;
      TextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the TextViews code0 to code3, subTitle
      // and textMobile share one type, so a misordered argument here still compiles but binds a
      // field to the wrong view. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActMobileCodeVerifyBinding((ConstraintLayout) rootView, btnSendCode, code0, code1,
          code2, code3, etCode, pageState, subTitle, textMobile, topBar);
    }
    // getResourceName maps the failed lookup's id to its resource name, giving a message such as
    // one naming code_2 instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
