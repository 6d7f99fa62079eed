/*
 * Wraps the frag_discover layout. Both inflate overloads build the tree and hand it to bind, which
 * finds btn_add, btn_left and x_rv under a ConstraintLayout root and stores them for callers. A
 * missing child makes bind throw a NullPointerException, so every field is non-null once an
 * instance exists.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.site.R;
import com.wc.mobile.widget.XRecyclerView;

public final class FragDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnLeft;

  @NonNull
  public final XRecyclerView xRv;

  private FragDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnLeft, @NonNull XRecyclerView xRv) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnLeft = btnLeft;
    this.xRv = xRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to derive the root's layout params; attaching is
    // done by hand afterwards so that bind receives the inflated root rather than the parent, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscoverBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_left;
      MaterialButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.x_rv;
      XRecyclerView xRv = ViewBindings.findChildViewById(rootView, id);
      if (xRv == null) {
        break missingId;
      }

      // Lookups run as btn_add, btn_left, x_rv, so when two are missing the error reports the
      // earlier one; the cast throws if the layout's root is not a ConstraintLayout.
      return new FragDiscoverBinding((ConstraintLayout) rootView, btnAdd, btnLeft, xRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
