/*
 * Wraps the layout_info_add_covers layout, a FrameLayout root holding a single RecyclerView. The
 * inflate methods inflate the layout and pass its root to bind. bind finds rvCover, throws if it
 * is missing, and otherwise builds the binding.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.info.R;

/**
 * Description: 资讯-添加-封面
 */
public final class LayoutInfoAddCoversBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvCover;

  private LayoutInfoAddCoversBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvCover) {
    this.rootView = rootView;
    this.rvCover = rvCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoAddCoversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoAddCoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself. The parent still
    // provides layout params, and addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.layout_info_add_covers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoAddCoversBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.rv_cover;
      RecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; otherwise it throws ClassCastException.
      return new LayoutInfoAddCoversBinding((FrameLayout) rootView, rvCover);
    }
    // Reached only when rvCover was not found, so id then equals R.id.rv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
