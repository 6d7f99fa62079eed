/*
 * Binds the views of the act_space_home layout to typed fields, so callers reach them without
 * repeated id lookups. Callers get an instance from inflate, which inflates the layout and hands
 * its root to bind, or from bind on a view that is already inflated. bind looks up each required
 * view by id and wraps the included action layout in its own binding. It builds the object only
 * once every lookup succeeds, and the instance then holds fixed references for its lifetime.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.wc.mobile.info.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XShapeableImageView;

/**
 * Instances are immutable: every field is final and set once by the private constructor, which
 * only bind calls.
 */
public final class ActSpaceHomeBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with the LinearLayoutCompat type
   * that the cast in bind assumes.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Binding of the included action layout rather than a raw view, so its children are reached
   * through this nested object.
   */
  @NonNull
  public final LayoutInfoActionBinding actionLayout;

  @NonNull
  public final MaterialButton actionMore;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llSpaceInfo;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final XShapeableImageView spacePortrait;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final XCommonTopBar topBar;

  @NonNull
  public final ViewPager viewPager;

  private ActSpaceHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutInfoActionBinding actionLayout, @NonNull MaterialButton actionMore,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llSpaceInfo,
      @NonNull TextView spaceName, @NonNull XShapeableImageView spacePortrait,
      @NonNull TabLayout tabLayout, @NonNull XCommonTopBar topBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionMore = actionMore;
    this.appBarLayout = appBarLayout;
    this.llSpaceInfo = llSpaceInfo;
    this.spaceName = spaceName;
    this.spacePortrait = spacePortrait;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: no container supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActSpaceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSpaceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent still lets the inflater build layout params
    // suited to that container, and attaching is done separately below. When attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.act_space_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSpaceHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in a fixed order and stop at the first null, so when several views are missing
    // only the first one in this order is reported.
    missingId: {
      id = R.id.action_layout;
      // findChildViewById is generic, so a view that has this id but is of another type fails with
      // a ClassCastException at this assignment instead of breaking out.
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      // The included view is turned into its nested binding right away, before the remaining
      // lookups run.
      LayoutInfoActionBinding binding_actionLayout = LayoutInfoActionBinding.bind(actionLayout);

      id = R.id.action_more;
      MaterialButton actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_space_info;
      LinearLayout llSpaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSpaceInfo == null) {
        break missingId;
      }

      id = R.id.space_name;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      id = R.id.space_portrait;
      XShapeableImageView spacePortrait = ViewBindings.findChildViewById(rootView, id);
      if (spacePortrait == null) {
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

      // Reached only when all nine lookups succeed; the cast requires the inflated root to be a
      // LinearLayoutCompat, or it throws a ClassCastException.
      return new ActSpaceHomeBinding((LinearLayoutCompat) rootView, binding_actionLayout,
          actionMore, appBarLayout, llSpaceInfo, spaceName, spacePortrait, tabLayout, topBar,
          viewPager);
    }
    // id still holds the value assigned just before the failing lookup, so getResourceName turns
    // it into the full resource name, for example a name ending in id/top_bar when the top bar is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
