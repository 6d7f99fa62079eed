/*
 * Holds the inflated act_mobile_code_send layout: a ConstraintLayout root with a send button, a
 * mobile input, two text views and a top bar. Both inflate overloads finish by calling bind, which
 * looks up the five children by id and builds the holder only if each one is found. Once an
 * instance exists, every public field refers to a view inside getRoot's tree.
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

public final class ActMobileCodeSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSendCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final XCommonTopBar topBar;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees no argument
   * is null.
   */
  private ActMobileCodeSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSendCode, @NonNull EditText etMobile, @NonNull TextView subTitle,
      @NonNull TextView textView, @NonNull XCommonTopBar topBar) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.etMobile = etMobile;
    this.subTitle = subTitle;
    this.textView = textView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMobileCodeSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMobileCodeSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_mobile_code_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMobileCodeSendBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in the order shown and stop at the first null; if sub_title is missing,
    // btn_send_code and et_mobile have already been found, id holds R.id.sub_title, and textView
    // and top_bar are not searched.
    missingId: {
      id = R.id.btn_send_code;
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // subTitle and textView are both TextViews, so their positions must match the constructor's
      // parameter order; exchanging them compiles but points each field at the other view. A root
      // that is not a ConstraintLayout fails here with ClassCastException.
      return new ActMobileCodeSendBinding((ConstraintLayout) rootView, btnSendCode, etMobile,
          subTitle, textView, topBar);
    }
    // The numeric id left by the failed lookup is turned into its resource name so the exception
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
