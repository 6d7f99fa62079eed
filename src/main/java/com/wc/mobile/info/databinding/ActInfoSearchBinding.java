/*
 * Binds the act_info_search layout, including its EditText et_search, to typed fields: inflate
 * loads the layout and hands its top view to bind. bind checks btn_right, et_search, tab_layout,
 * top_bar and view_pager in that order. When several are absent, only the first one in that order
 * is reported.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

public final class ActInfoSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRight;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final XCommonTopBar topBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only once every argument has been found.
   */
  private ActInfoSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRight, @NonNull EditText etSearch, @NonNull TabLayout tabLayout,
      @NonNull XCommonTopBar topBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.etSearch = etSearch;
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
  public static ActInfoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInfoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; passing false keeps the return value the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.act_info_search, parent, false);
    if (attachToParent) {
      // Setting attachToParent with a null parent fails here, before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInfoSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_right;
      MaterialButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The declared type is the cast applied to the lookup result, so a view of another class
      // under et_search throws ClassCastException here rather than taking the missing-view path.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      return new ActInfoSearchBinding((ConstraintLayout) rootView, btnRight, etSearch, tabLayout,
          topBar, viewPager);
    }
    // With et_search and view_pager both absent, id last held et_search, so only that ID appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
