/*
 * Wraps the frag_preview_media_image layout, a FrameLayout root holding two MaterialButtons, an
 * ImageViewTouch and a FrameLayout named videoTopBar. Callers get an instance only through inflate
 * or bind. Both inflate overloads hand the new root to bind, which checks that all four children
 * exist before the private constructor stores them.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class FragPreviewMediaImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionDownload;

  @NonNull
  public final MaterialButton actionMore;

  @NonNull
  public final ImageViewTouch imageView;

  @NonNull
  public final FrameLayout videoTopBar;

  private FragPreviewMediaImageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionDownload, @NonNull MaterialButton actionMore,
      @NonNull ImageViewTouch imageView, @NonNull FrameLayout videoTopBar) {
    this.rootView = rootView;
    this.actionDownload = actionDownload;
    this.actionMore = actionMore;
    this.imageView = imageView;
    this.videoTopBar = videoTopBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPreviewMediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload inflates with no parent and no attaching, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPreviewMediaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached but against parent, so the parent still supplies layout
    // params. The manual addView below needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_preview_media_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPreviewMediaImageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each step writes id before its lookup, so after a break id names the failing child. If
    // image_view and video_top_bar are both missing, only image_view is reported, because it is
    // checked first.
    missingId: {
      id = R.id.action_download;
      MaterialButton actionDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.action_more;
      MaterialButton actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageViewTouch imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.video_top_bar;
      FrameLayout videoTopBar = ViewBindings.findChildViewById(rootView, id);
      if (videoTopBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind throws ClassCastException for a root of any other
      // type.
      return new FragPreviewMediaImageBinding((FrameLayout) rootView, actionDownload, actionMore,
          imageView, videoTopBar);
    }
    // getResourceName returns the full package:type/entry form, which is the text that ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
