/*
 * Gives typed access to the three action buttons of the layout_info_action layout: collect,
 * comment and like. inflate builds the view tree and passes its root to bind, which looks up each
 * button in that order. It stops at the first missing one with an exception naming it, and
 * otherwise returns a binding holding all three.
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

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;

/**
 * Unlike the item bindings, no public field exposes the root; it is reachable only through
 * getRoot.
 */
public final class LayoutInfoActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionCollect;

  @NonNull
  public final MaterialButton actionComment;

  @NonNull
  public final MaterialButton actionLike;

  private LayoutInfoActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionCollect, @NonNull MaterialButton actionComment,
      @NonNull MaterialButton actionLike) {
    this.rootView = rootView;
    this.actionCollect = actionCollect;
    this.actionComment = actionComment;
    this.actionLike = actionLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only determines layout params; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoActionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to the missing button's id.
    missingId: {
      id = R.id.action_collect;
      MaterialButton actionCollect = ViewBindings.findChildViewById(rootView, id);
      if (actionCollect == null) {
        break missingId;
      }

      id = R.id.action_comment;
      MaterialButton actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }

      id = R.id.action_like;
      MaterialButton actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutInfoActionBinding((ConstraintLayout) rootView, actionCollect, actionComment,
          actionLike);
    }
    // Gets the resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
