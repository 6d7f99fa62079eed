/*
 * Binds a single RecyclerView that layout_x_recycler_view adds directly into a caller's container.
 * inflate attaches the content to parent and then binds parent itself, so getRoot returns the
 * caller's view.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.widget.R;

public final class LayoutXRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only child checked, so this is the only way the binding can fail.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutXRecyclerViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null container before inflation, since the content has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_x_recycler_view, parent);
    // Binding the container searches all of its children, including any it held before inflation.
    return bind(parent);
  }

  @NonNull
  public static LayoutXRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutXRecyclerViewBinding(rootView, recyclerView);
    }
    // Reachable only when no RecyclerView with recycler_view is under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
