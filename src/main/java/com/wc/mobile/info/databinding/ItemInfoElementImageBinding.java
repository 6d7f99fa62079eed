/*
 * Inflates the image element layout and binds its ConstraintLayout root to a shaped image and a
 * player ImageView, the same pair as the cover bindings but from item_info_element_image. Both
 * inflate overloads end in bind, which checks image then player and throws on the first ID not
 * found.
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

public final class ItemInfoElementImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XShapeableImageView image;

  @NonNull
  public final ImageView player;

  private ItemInfoElementImageBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemInfoElementImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoElementImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout root rather than parent; parent is used for layout
    // params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_info_element_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoElementImageBinding bind(@NonNull View rootView) {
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

      // Both views exist; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemInfoElementImageBinding((ConstraintLayout) rootView, image, player);
    }
    // Because lookups stop at the first failure, a layout missing both views reports only image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
