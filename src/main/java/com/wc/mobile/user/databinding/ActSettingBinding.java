/*
 * Holds the inflated act_setting layout: a ConstraintLayout root with five XMutableTitleItem views
 * and a top bar. An inflate overload creates the tree and hands it to bind, or bind can take an
 * existing root directly. bind looks up the six children by id in a fixed order and creates the
 * holder only when all are found, so every public field is non-null once the holder exists. If any
 * view is absent, a NullPointerException naming the first missing id is thrown instead.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.user.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XMutableTitleItem;

public final class ActSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMutableTitleItem itemAbout;

  @NonNull
  public final XMutableTitleItem itemAccountManager;

  @NonNull
  public final XMutableTitleItem itemAccountSecurity;

  @NonNull
  public final XMutableTitleItem itemLogout;

  @NonNull
  public final XMutableTitleItem itemPrivacyManager;

  @NonNull
  public final XCommonTopBar topBar;

  /**
   * Private so instances are created only by bind. Five of the parameters share the type
   * XMutableTitleItem, so the compiler cannot catch a swap between them.
   */
  private ActSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMutableTitleItem itemAbout, @NonNull XMutableTitleItem itemAccountManager,
      @NonNull XMutableTitleItem itemAccountSecurity, @NonNull XMutableTitleItem itemLogout,
      @NonNull XMutableTitleItem itemPrivacyManager, @NonNull XCommonTopBar topBar) {
    this.rootView = rootView;
    this.itemAbout = itemAbout;
    this.itemAccountManager = itemAccountManager;
    this.itemAccountSecurity = itemAccountSecurity;
    this.itemLogout = itemLogout;
    this.itemPrivacyManager = itemPrivacyManager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root is then attached by
    // addView below, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in the order below and stop at the first null; for example, if item_logout is
    // missing, the first three items are found, id then holds R.id.item_logout, and
    // item_privacy_manager and top_bar are not searched.
    missingId: {
      id = R.id.item_about;
      XMutableTitleItem itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_account_manager;
      XMutableTitleItem itemAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountManager == null) {
        break missingId;
      }

      id = R.id.item_account_security;
      XMutableTitleItem itemAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountSecurity == null) {
        break missingId;
      }

      id = R.id.item_logout;
      XMutableTitleItem itemLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.item_privacy_manager;
      XMutableTitleItem itemPrivacyManager = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyManager == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The five XMutableTitleItem arguments must stay in the constructor's parameter order,
      // because a swap compiles but ties a field to the wrong item. The cast throws
      // ClassCastException when the root is not a ConstraintLayout.
      return new ActSettingBinding((ConstraintLayout) rootView, itemAbout, itemAccountManager,
          itemAccountSecurity, itemLogout, itemPrivacyManager, topBar);
    }
    // getResourceName turns the id from the failed lookup into its resource name, so the message
    // names the missing item instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
