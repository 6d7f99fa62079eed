/*
 * Binds the item_report_image layout, rooted in a ConstraintLayout, to four typed children: an
 * image view, a button, a shapeable image view and an upload placeholder widget. Callers obtain an
 * instance from either inflate overload or from bind on an existing root. bind searches for
 * btn_delete, cover_label, image and upload_status in that order and constructs the object only
 * when all four exist, so no public field is null. The first child not found ends bind with an
 * exception naming it.
 */
package com.wc.mobile.user.databinding;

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
import com.wc.mobile.user.R;
import com.wc.mobile.widget.MediaUploadPlaceHolder;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemReportImageBinding implements ViewBinding {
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

  private ItemReportImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDelete,
      @NonNull MaterialButton coverLabel, @NonNull XShapeableImageView image,
      @NonNull MediaUploadPlaceHolder uploadStatus) {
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
  public static ItemReportImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If cover_label is missing, id is left at R.id.cover_label, image and upload_status are never
    // searched, and the message names cover_label.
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

      return new ItemReportImageBinding((ConstraintLayout) rootView, btnDelete, coverLabel, image,
          uploadStatus);
    }
    // getResourceName maps the failing id back to its full name so that the message identifies the
    // child. For example, the name ends in id/upload_status when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
