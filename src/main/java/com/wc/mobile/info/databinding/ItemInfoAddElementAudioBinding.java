/*
 * Wraps the item_info_add_element_audio layout, a ConstraintLayout root with five required
 * children: a LottieAnimationView, an ImageView named delete, a TextView named duration, a
 * CircularProgressIndicator and a MediaUploadPlaceHolder. Either inflate overload returns through
 * bind. bind resolves the ids in order and stops at the first one not found; only when all five
 * are found does it call the private constructor.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.wc.mobile.info.R;
import com.wc.mobile.widget.MediaUploadPlaceHolder;

public final class ItemInfoAddElementAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView duration;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MediaUploadPlaceHolder uploadStatus;

  private ItemInfoAddElementAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull ImageView delete, @NonNull TextView duration,
      @NonNull CircularProgressIndicator progress, @NonNull MediaUploadPlaceHolder uploadStatus) {
    this.rootView = rootView;
    this.anim = anim;
    this.delete = delete;
    this.duration = duration;
    this.progress = progress;
    this.uploadStatus = uploadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoAddElementAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoAddElementAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but unattached, so parent still supplies layout params.
    // The addView call under attachToParent needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_info_add_element_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoAddElementAudioBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out of the labeled block with id still set to that child's id. Because
    // ids run anim, delete, duration, progress, upload_status, missing progress and upload_status
    // together would report only progress.
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.upload_status;
      MediaUploadPlaceHolder uploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException when handed a root
      // of another type.
      return new ItemInfoAddElementAudioBinding((ConstraintLayout) rootView, anim, delete, duration,
          progress, uploadStatus);
    }
    // The message names the failing id in its package:type/entry form as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
