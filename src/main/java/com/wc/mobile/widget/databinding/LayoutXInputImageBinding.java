/*
 * Binds the layout_x_input_image tree, exposing a delete button, an XShapeableImageView, a player
 * icon and a MediaUploadPlaceHolder. LayoutXInputEditBinding builds one of these from its image
 * child, but it can also be inflated alone. bind checks the four ids in declaration order and
 * rejects the tree at the first miss.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.widget.MediaUploadPlaceHolder;
import com.wc.mobile.widget.R;
import com.wc.mobile.widget.XShapeableImageView;

public final class LayoutXInputImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Looked up with R.id.image, the same id the parent edit layout gives this whole tree's root.
   * The search starts among the root's children, so this finds the inner view rather than the root
   * itself.
   */
  @NonNull
  public final XShapeableImageView image;

  @NonNull
  public final ImageView player;

  @NonNull
  public final MediaUploadPlaceHolder uploadStatus;

  private LayoutXInputImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull XShapeableImageView image,
      @NonNull ImageView player, @NonNull MediaUploadPlaceHolder uploadStatus) {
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
  public static LayoutXInputImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXInputImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params can still come from parent when one is given.
    View root = inflater.inflate(R.layout.layout_x_input_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXInputImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so on a miss id names the missing view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.image;
      // The target type comes from the assignment, so the view under R.id.image must be an
      // XShapeableImageView or a ClassCastException follows.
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

      // Rejects a root that is not a ConstraintLayout with a ClassCastException at the cast.
      return new LayoutXInputImageBinding((ConstraintLayout) rootView, btnDelete, image, player,
          uploadStatus);
    }
    // e.g. if btn_delete and image are present but player is not, id is R.id.player when the loop
    // of checks stops.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
