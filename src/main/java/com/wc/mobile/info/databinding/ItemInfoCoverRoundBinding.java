/*
 * Inflates the round cover layout and binds its ConstraintLayout root to the same pair of children
 * as the square cover, a shaped image and a player ImageView. Both inflate overloads delegate to
 * bind, which resolves image then player by ID and stops at the first missing one with a
 * NullPointerException naming it.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.info.R;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemInfoCoverRoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XShapeableImageView image;

  @NonNull
  public final ImageView player;

  private ItemInfoCoverRoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull XShapeableImageView image, @NonNull ImageView player) {
    this.rootView = rootView;
    this.image = image;
    this.player = player;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoCoverRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoCoverRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new ConstraintLayout, not parent; parent supplies layout
    // params, and must be non-null if attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.item_info_cover_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoCoverRoundBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.image;
      XShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.player;
      ImageView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root of item_info_cover_round is another
      // view type.
      return new ItemInfoCoverRoundBinding((ConstraintLayout) rootView, image, player);
    }
    // id holds whichever ID failed, e.g. R.id.image if the first lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
