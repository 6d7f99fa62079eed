/*
 * Binds the layout_x_recycler_view_loadmore tree, a FrameLayout root holding one
 * CircularProgressIndicator. inflate builds the tree detached, adds it to parent only on request,
 * then hands it to bind. bind checks the single id and throws a NullPointerException naming
 * load_more_progress if it is absent.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.wc.mobile.widget.R;

public final class LayoutXRecyclerViewLoadmoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Sole child reference, looked up under R.id.load_more_progress.
   */
  @NonNull
  public final CircularProgressIndicator loadMoreProgress;

  private LayoutXRecyclerViewLoadmoreBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator loadMoreProgress) {
    this.rootView = rootView;
    this.loadMoreProgress = loadMoreProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXRecyclerViewLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXRecyclerViewLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build FrameLayout params suited to
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.layout_x_recycler_view_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXRecyclerViewLoadmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_more_progress;
      CircularProgressIndicator loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      // The FrameLayout cast makes bind reject a tree whose root is of any other type.
      return new LayoutXRecyclerViewLoadmoreBinding((FrameLayout) rootView, loadMoreProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
