/*
 * Binds the act_info_show layout, whose root is a ConstraintLayout, to public final fields
 * covering buttons, text views, lists, bars and two included sub-layouts. inflate loads the layout
 * and passes its top view to bind. bind looks up each child by ID in alphabetical order of ID and
 * builds the binding only once all are found. For action_layout and layout_price, the found view
 * goes to that sub-layout's own bind method, and the returned binding is stored in place of the
 * view, so those nested lookups run partway through this one.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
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

public final class ActInfoShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores what LayoutInfoActionBinding.bind returned for the action_layout view, not the view
   * itself.
   */
  @NonNull
  public final LayoutInfoActionBinding actionLayout;

  @NonNull
  public final MaterialButton actionMore;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnInput;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView ipAddress;

  /**
   * Likewise holds the result of LayoutPriceBinding.bind on the layout_price view.
   */
  @NonNull
  public final LayoutPriceBinding layoutPrice;

  @NonNull
  public final XPageStateView pageState;

  @NonNull
  public final XShapeableImageView portrait;

  @NonNull
  public final XRecyclerView rvComments;

  @NonNull
  public final RecyclerView rvCover;

  @NonNull
  public final RecyclerView rvElements;

  @NonNull
  public final ImageView spaceReviewLabel;

  @NonNull
  public final TextView spaceTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final XCommonTopBar topBar;

  /**
   * vA, vB and vLine are typed only as View, so anything beyond View methods needs a cast at the
   * call site.
   */
  @NonNull
  public final View vA;

  @NonNull
  public final View vB;

  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout view2;

  @NonNull
  public final XInput xInput;

  /**
   * Arguments follow the field order; several share a type (TextView, RecyclerView, View), so a
   * swapped pair in the call from bind would still compile and bind the wrong views.
   */
  private ActInfoShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutInfoActionBinding actionLayout, @NonNull MaterialButton actionMore,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrier, @NonNull MaterialButton btnInput,
      @NonNull TextView commentNum, @NonNull TextView contentTitle,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView ipAddress,
      @NonNull LayoutPriceBinding layoutPrice, @NonNull XPageStateView pageState,
      @NonNull XShapeableImageView portrait, @NonNull XRecyclerView rvComments,
      @NonNull RecyclerView rvCover, @NonNull RecyclerView rvElements,
      @NonNull ImageView spaceReviewLabel, @NonNull TextView spaceTitle,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull XCommonTopBar topBar,
      @NonNull View vA, @NonNull View vB, @NonNull View vLine, @NonNull LinearLayout view2,
      @NonNull XInput xInput) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionMore = actionMore;
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.btnInput = btnInput;
    this.commentNum = commentNum;
    this.contentTitle = contentTitle;
    this.coordinatorLayout = coordinatorLayout;
    this.ipAddress = ipAddress;
    this.layoutPrice = layoutPrice;
    this.pageState = pageState;
    this.portrait = portrait;
    this.rvComments = rvComments;
    this.rvCover = rvCover;
    this.rvElements = rvElements;
    this.spaceReviewLabel = spaceReviewLabel;
    this.spaceTitle = spaceTitle;
    this.subTitle = subTitle;
    this.title = title;
    this.topBar = topBar;
    this.vA = vA;
    this.vB = vB;
    this.vLine = vLine;
    this.view2 = view2;
    this.xInput = xInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInfoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInfoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true, inflate would return
    // parent, and the cast in bind would apply to that instead.
    View root = inflater.inflate(R.layout.act_info_show, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInfoShowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.action_layout;
      // Fetched as a plain View because only the binding built from it is kept.
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      // Runs before action_more is looked up, so any exception from this call leaves every later
      // lookup unreached and skips the missing-ID message below.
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

      id = R.id.barrier;
      // The Barrier is looked up like any other child and must exist under this ID for binding to
      // succeed.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_input;
      MaterialButton btnInput = ViewBindings.findChildViewById(rootView, id);
      if (btnInput == null) {
        break missingId;
      }

      id = R.id.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ip_address;
      TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.layout_price;
      // Same pattern as action_layout: the included view serves only as the source for its
      // binding.
      View layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }
      // A failure inside this call stops the lookups from page_state onward.
      LayoutPriceBinding binding_layoutPrice = LayoutPriceBinding.bind(layoutPrice);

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

      id = R.id.rv_comments;
      // rv_comments must be an XRecyclerView, while rv_cover and rv_elements need only be
      // RecyclerView; the declared type is the cast on the lookup result, so a plain RecyclerView
      // under rv_comments throws ClassCastException here.
      XRecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.rv_cover;
      RecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
        break missingId;
      }

      id = R.id.rv_elements;
      RecyclerView rvElements = ViewBindings.findChildViewById(rootView, id);
      if (rvElements == null) {
        break missingId;
      }

      id = R.id.space_review_label;
      ImageView spaceReviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaceReviewLabel == null) {
        break missingId;
      }

      id = R.id.space_title;
      TextView spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.v_a;
      // Declared as View, so any view class is accepted under v_a; only its absence breaks out.
      View vA = ViewBindings.findChildViewById(rootView, id);
      if (vA == null) {
        break missingId;
      }

      id = R.id.v_b;
      View vB = ViewBindings.findChildViewById(rootView, id);
      if (vB == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 must be a LinearLayout, or this assignment fails with ClassCastException.
      LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.x_input;
      XInput xInput = ViewBindings.findChildViewById(rootView, id);
      if (xInput == null) {
        break missingId;
      }

      // The nested bindings go in where the constructor expects them, in place of the raw
      // action_layout and layout_price views; the root cast requires a ConstraintLayout.
      return new ActInfoShowBinding((ConstraintLayout) rootView, binding_actionLayout, actionMore,
          appBarLayout, barrier, btnInput, commentNum, contentTitle, coordinatorLayout, ipAddress,
          binding_layoutPrice, pageState, portrait, rvComments, rvCover, rvElements,
          spaceReviewLabel, spaceTitle, subTitle, title, topBar, vA, vB, vLine, view2, xInput);
    }
    // If only x_input is missing, every earlier lookup succeeds and the message ends in
    // ":id/x_input"; an earlier gap would be reported instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
