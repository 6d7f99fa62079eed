/*
 * Wraps the item_info_add_cover_image layout, a ConstraintLayout root with four required children:
 * an ImageView btnDelete, a MaterialButton coverLabel, an XShapeableImageView and a
 * MediaUploadPlaceHolder. Both inflate overloads pass the new root to bind. bind looks up the four
 * ids in turn and returns a binding only if all four are present, otherwise reporting the first
 * that is missing.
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

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;
import com.wc.mobile.widget.MediaUploadPlaceHolder;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemInfoAddCoverImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final MaterialButton coverLabel;

  @NonNull
  public final XShapeableImageView image;

  @NonNull
  public final MediaUploadPlaceHolder uploadStatus;

  private ItemInfoAddCoverImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull MaterialButton coverLabel,
      @NonNull XShapeableImageView image, @NonNull MediaUploadPlaceHolder uploadStatus) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.coverLabel = coverLabel;
    this.image = image;
    this.uploadStatus = uploadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoAddCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoAddCoverImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with attach set to false so that it still builds the root's layout params.
    // Attaching is left to the addView below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_info_add_cover_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoAddCoverImageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Every lookup first records its id, so a break leaves id on the failing child. If cover_label
    // and upload_status were both absent, cover_label would be reported, since it is checked
    // earlier.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cover_label;
      MaterialButton coverLabel = ViewBindings.findChildViewById(rootView, id);
      if (coverLabel == null) {
        break missingId;
      }

      id = R.id.image;
      XShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.upload_status;
      MediaUploadPlaceHolder uploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatus == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type passed to bind throws
      // ClassCastException.
      return new ItemInfoAddCoverImageBinding((ConstraintLayout) rootView, btnDelete, coverLabel,
          image, uploadStatus);
    }
    // The text appended to the message is the package:type/entry name of that missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
