/*
 * Wraps the item_info_add_cover_action layout, a ConstraintLayout root with a single required
 * ShapeableImageView, ivCoverAction. Both inflate overloads end in bind. bind checks that the
 * image view exists and stores it with the root, or throws with the missing id's resource name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.wc.mobile.info.R;

public final class ItemInfoAddCoverActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCoverAction;

  private ItemInfoAddCoverActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCoverAction) {
    this.rootView = rootView;
    this.ivCoverAction = ivCoverAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoAddCoverActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoAddCoverActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still gives the root layout params from
    // that parent. The attachToParent flag then decides whether addView runs, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_info_add_cover_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoAddCoverActionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_cover_action;
      ShapeableImageView ivCoverAction = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverAction == null) {
        break missingId;
      }

      // bind throws ClassCastException here if the root it was given is not a ConstraintLayout.
      return new ItemInfoAddCoverActionBinding((ConstraintLayout) rootView, ivCoverAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
