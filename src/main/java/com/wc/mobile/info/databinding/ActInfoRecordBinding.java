/*
 * Binds the act_info_record layout to typed fields: inflate loads it and passes the top view to
 * bind, which resolves btn_clear, tab_layout, top_bar and view_pager by ID and keeps them with the
 * ConstraintLayout root. Callers that already hold an inflated view may call bind directly. Either
 * way, a missing view ends in a NullPointerException naming its ID, never in a partly filled
 * binding.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.wc.mobile.info.R;
import com.wc.mobile.widget.XCommonTopBar;

public final class ActInfoRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final XCommonTopBar topBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind after each view has passed its null check.
   */
  private ActInfoRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClear, @NonNull TabLayout tabLayout,
      @NonNull XCommonTopBar topBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInfoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInfoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own top view, which bind
    // expects; a true value would return the parent instead.
    View root = inflater.inflate(R.layout.act_info_record, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInfoRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_clear;
      MaterialButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActInfoRecordBinding((ConstraintLayout) rootView, btnClear, tabLayout, topBar,
          viewPager);
    }
    // id still holds the ID tried last, so the message names the first missing view: with
    // tab_layout absent it reads "Missing required view with ID: <package>:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
