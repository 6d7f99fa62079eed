/*
 * Inflates the image element layout and binds its ConstraintLayout root plus four required
 * children: a delete button, the shaped image, a player icon and an upload status placeholder.
 * Both inflate overloads route through bind, which looks each child up by ID in a fixed order and
 * fails on the first one absent. Callers then use the public final fields directly; they never
 * change after construction.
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
import com.wc.mobile.widget.MediaUploadPlaceHolder;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemInfoAddElementImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final XShapeableImageView image;

  @NonNull
  public final ImageView player;

  @NonNull
  public final MediaUploadPlaceHolder uploadStatus;

  private ItemInfoAddElementImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull XShapeableImageView image, @NonNull ImageView player,
      @NonNull MediaUploadPlaceHolder uploadStatus) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.image = image;
    this.player = player;
    this.uploadStatus = uploadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoAddElementImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoAddElementImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the new root rather than parent, which bind
    // needs; parent still supplies layout params, and when attaching is asked for, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_info_add_element_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoAddElementImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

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

      id = R.id.upload_status;
      MediaUploadPlaceHolder uploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatus == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemInfoAddElementImageBinding((ConstraintLayout) rootView, btnDelete, image,
          player, uploadStatus);
    }
    // id still holds the ID of the lookup that failed, e.g. R.id.player when btn_delete and image
    // were found, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
