/*
 * Wraps the layout_item_info_label layout, a ConstraintLayout root holding three MaterialButtons
 * and one TextView. Inflating goes through inflate, which hands the root to bind. bind looks up
 * the four views in a fixed order. It either returns a binding with all of them set or throws
 * naming the first one not found.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;

/**
 * Holds direct references to the four label views so callers need no repeated lookups. Each field
 * is final and set once in the constructor.
 */
public final class LayoutItemInfoLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton labelLike;

  @NonNull
  public final MaterialButton labelRead;

  @NonNull
  public final MaterialButton labelSpace;

  @NonNull
  public final TextView labelStatus;

  private LayoutItemInfoLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton labelLike, @NonNull MaterialButton labelRead,
      @NonNull MaterialButton labelSpace, @NonNull TextView labelStatus) {
    this.rootView = rootView;
    this.labelLike = labelLike;
    this.labelRead = labelRead;
    this.labelSpace = labelSpace;
    this.labelStatus = labelStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemInfoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemInfoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params. Attaching is left to addView so that
    // bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.layout_item_info_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemInfoLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // A missing view breaks to the throw below with id set to that view. For example, if
    // label_read and label_status are both absent, the message names label_read.
    missingId: {
      id = R.id.label_like;
      MaterialButton labelLike = ViewBindings.findChildViewById(rootView, id);
      if (labelLike == null) {
        break missingId;
      }

      id = R.id.label_read;
      MaterialButton labelRead = ViewBindings.findChildViewById(rootView, id);
      if (labelRead == null) {
        break missingId;
      }

      id = R.id.label_space;
      MaterialButton labelSpace = ViewBindings.findChildViewById(rootView, id);
      if (labelSpace == null) {
        break missingId;
      }

      id = R.id.label_status;
      TextView labelStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelStatus == null) {
        break missingId;
      }

      return new LayoutItemInfoLabelBinding((ConstraintLayout) rootView, labelLike, labelRead,
          labelSpace, labelStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
