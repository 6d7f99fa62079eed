/*
 * Gives typed access to the views of the item_info_space layout: an action button, a cover image
 * and a title on a ConstraintLayout root. Unlike the media item bindings it has no included
 * sub-layouts, so bind performs three lookups and no nested binding. inflate and bind work
 * together as in the other bindings: inflate produces the view tree, and bind checks and wraps it.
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
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemInfoSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final XShapeableImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout vItem;

  private ItemInfoSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton action,
      @NonNull XShapeableImageView cover, @NonNull TextView title, @NonNull ConstraintLayout vItem) {
    this.rootView = rootView;
    this.action = action;
    this.cover = cover;
    this.title = title;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoSpaceBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check jumps past the return with id naming the missing view. Lookups
    // run in the order action, cover, title.
    missingId: {
      id = R.id.action;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.cover;
      XShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // vItem is the root itself, so it and getRoot return the same object.
      ConstraintLayout vItem = (ConstraintLayout) rootView;

      return new ItemInfoSpaceBinding((ConstraintLayout) rootView, action, cover, title,
          vItem);
    }
    // Resolves the id's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
