/*
 * Holds the inflated act_account_manager layout: its ConstraintLayout root plus direct references
 * to a page-state view, a top bar and a RecyclerView. Both inflate overloads end in bind, and an
 * existing root can also be passed to bind directly. bind looks up each required child by id and
 * builds the holder only when all three are found, so every public field is non-null once an
 * instance exists.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.user.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XPageStateView;

public final class ActAccountManagerBinding implements ViewBinding {
  /**
   * Private and final, so the root can only be read through getRoot and never replaced after
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XPageStateView pageState;

  @NonNull
  public final XCommonTopBar topBar;

  @NonNull
  public final RecyclerView xRv;

  private ActAccountManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull XPageStateView pageState, @NonNull XCommonTopBar topBar,
      @NonNull RecyclerView xRv) {
    this.rootView = rootView;
    this.pageState = pageState;
    this.topBar = topBar;
    this.xRv = xRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here and attaching is done with addView below, so the inflated root itself
    // is what gets returned either way; parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.act_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccountManagerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so if both top_bar and x_rv are
    // missing, the error names top_bar and x_rv is never searched.
    missingId: {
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

      id = R.id.x_rv;
      RecyclerView xRv = ViewBindings.findChildViewById(rootView, id);
      if (xRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the NullPointerException below.
      return new ActAccountManagerBinding((ConstraintLayout) rootView, pageState, topBar, xRv);
    }
    // getResourceName turns the numeric id left by the failed lookup into its readable resource
    // name, so the message names the view, such as top_bar, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
