/*
 * Binds the layout_x_input_edit tree: a text field, a nested LayoutXInputImageBinding for the
 * image child, and several plain views. It is reached either on its own through inflate or from
 * LayoutXInputBinding.bind, which passes in the view found under R.id.edit. Lookups run in a fixed
 * order and the first missing id ends binding with a NullPointerException.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.widget.R;

public final class LayoutXInputEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Nested binding built from the child with id image; its own fields hold the delete button,
   * picture, player icon and upload status view.
   */
  @NonNull
  public final LayoutXInputImageBinding image;

  @NonNull
  public final View outSide;

  /**
   * Typed as Space, so the lookup for R.id.s must find a Space or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final Space s;

  @NonNull
  public final View vEditBg;

  @NonNull
  public final View vEditBg0;

  private LayoutXInputEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull LayoutXInputImageBinding image, @NonNull View outSide, @NonNull Space s,
      @NonNull View vEditBg, @NonNull View vEditBg0) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.image = image;
    this.outSide = outSide;
    this.s = s;
    this.vEditBg = vEditBg;
    this.vEditBg0 = vEditBg0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXInputEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens in the next step, and only
    // when asked.
    View root = inflater.inflate(R.layout.layout_x_input_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXInputEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so on a miss id names the missing view.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // The image subtree is bound right after its root is found, so any id missing inside it
      // throws before out_side, s or the two background views are checked.
      LayoutXInputImageBinding imageBinding = LayoutXInputImageBinding.bind(image);

      id = R.id.out_side;
      View outSide = ViewBindings.findChildViewById(rootView, id);
      if (outSide == null) {
        break missingId;
      }

      id = R.id.s;
      Space s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.v_edit_bg;
      View vEditBg = ViewBindings.findChildViewById(rootView, id);
      if (vEditBg == null) {
        break missingId;
      }

      id = R.id.v_edit_bg_0;
      View vEditBg0 = ViewBindings.findChildViewById(rootView, id);
      if (vEditBg0 == null) {
        break missingId;
      }

      // All six lookups succeeded, so every field handed to the constructor is non-null.
      return new LayoutXInputEditBinding((ConstraintLayout) rootView, etContent, imageBinding,
          outSide, s, vEditBg, vEditBg0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
