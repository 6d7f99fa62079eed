/*
 * Binds the layout_x_recycler_state tree: a retry button, two images, a CircularProgressIndicator
 * and a message text under a ConstraintLayout root. Its ids button_retry, image_error, image_null,
 * progress_page and text_msg are the same R.id constants that LayoutXPageStateBinding looks up.
 * Each binding searches only the tree it is given, so the two never pick up each other's views.
 * Inflation and binding follow the usual path: inflate, optionally attach, then bind with ordered
 * checks.
 */
package com.wc.mobile.widget.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.wc.mobile.widget.R;

public final class LayoutXRecyclerStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same id as LayoutXPageStateBinding.buttonRetry, but resolved inside this layout only.
   */
  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final ImageView imageNull;

  @NonNull
  public final CircularProgressIndicator progressPage;

  @NonNull
  public final TextView textMsg;

  private LayoutXRecyclerStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRetry, @NonNull ImageView imageError,
      @NonNull ImageView imageNull, @NonNull CircularProgressIndicator progressPage,
      @NonNull TextView textMsg) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.imageError = imageError;
    this.imageNull = imageNull;
    this.progressPage = progressPage;
    this.textMsg = textMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXRecyclerStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXRecyclerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params only; attachToParent decides separately below
    // whether the root is added.
    View root = inflater.inflate(R.layout.layout_x_recycler_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXRecyclerStateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so on a miss id names the missing view.
    int id;
    // Five ordered lookups, and the first null ends the block with id still naming that view.
    missingId: {
      id = R.id.button_retry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.image_null;
      ImageView imageNull = ViewBindings.findChildViewById(rootView, id);
      if (imageNull == null) {
        break missingId;
      }

      id = R.id.progress_page;
      CircularProgressIndicator progressPage = ViewBindings.findChildViewById(rootView, id);
      if (progressPage == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      // Cast to ConstraintLayout: a root of another type fails here even if every child id was
      // found.
      return new LayoutXRecyclerStateBinding((ConstraintLayout) rootView, buttonRetry, imageError,
          imageNull, progressPage, textMsg);
    }
    // e.g. with only text_msg missing, the four earlier checks pass and the message names
    // text_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
