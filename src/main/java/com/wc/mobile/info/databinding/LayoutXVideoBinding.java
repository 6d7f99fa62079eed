/*
 * Wraps the layout_x_video layout, a ConstraintLayout root with seven required child views of
 * mixed types, among them two Sliders and a FrameLayout container. Both inflate overloads inflate
 * that layout and hand its root to bind. bind looks the seven views up in a fixed order and
 * returns a binding only when every one is found. A missing view stops the lookups at once and
 * raises a NullPointerException naming it, so a layout edit that drops or renames an id fails at
 * bind time rather than later.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.wc.mobile.info.R;
import com.wc.mobile.widget.XShapeableImageView;

/**
 * Description: 视频布局
 */
public final class LayoutXVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mLoading;

  @NonNull
  public final ImageView mPlayIcon;

  /**
   * mSlider and mSliderBuffering are separate Slider instances with their own ids, and bind checks
   * mSlider first.
   */
  @NonNull
  public final Slider mSlider;

  @NonNull
  public final Slider mSliderBuffering;

  @NonNull
  public final FrameLayout mSurfaceContainer;

  /**
   * If the view with this id is of another class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final XShapeableImageView mThumbnail;

  @NonNull
  public final TextView progressDialogMsg;

  private LayoutXVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mLoading, @NonNull ImageView mPlayIcon, @NonNull Slider mSlider,
      @NonNull Slider mSliderBuffering, @NonNull FrameLayout mSurfaceContainer,
      @NonNull XShapeableImageView mThumbnail, @NonNull TextView progressDialogMsg) {
    this.rootView = rootView;
    this.mLoading = mLoading;
    this.mPlayIcon = mPlayIcon;
    this.mSlider = mSlider;
    this.mSliderBuffering = mSliderBuffering;
    this.mSurfaceContainer = mSurfaceContainer;
    this.mThumbnail = mThumbnail;
    this.progressDialogMsg = progressDialogMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_x_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.mLoading;
      LinearLayout mLoading = ViewBindings.findChildViewById(rootView, id);
      if (mLoading == null) {
        break missingId;
      }

      id = R.id.mPlayIcon;
      ImageView mPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (mPlayIcon == null) {
        break missingId;
      }

      id = R.id.mSlider;
      Slider mSlider = ViewBindings.findChildViewById(rootView, id);
      if (mSlider == null) {
        break missingId;
      }

      id = R.id.mSliderBuffering;
      Slider mSliderBuffering = ViewBindings.findChildViewById(rootView, id);
      if (mSliderBuffering == null) {
        break missingId;
      }

      id = R.id.mSurfaceContainer;
      FrameLayout mSurfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (mSurfaceContainer == null) {
        break missingId;
      }

      id = R.id.mThumbnail;
      XShapeableImageView mThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mThumbnail == null) {
        break missingId;
      }

      // Checked last, so if it is the only view missing, every earlier lookup still runs before
      // the throw.
      id = R.id.progress_dialog_msg;
      TextView progressDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogMsg == null) {
        break missingId;
      }

      return new LayoutXVideoBinding((ConstraintLayout) rootView, mLoading, mPlayIcon, mSlider,
          mSliderBuffering, mSurfaceContainer, mThumbnail, progressDialogMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
