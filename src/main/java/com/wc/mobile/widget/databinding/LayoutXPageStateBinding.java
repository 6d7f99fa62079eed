/*
 * Binds the layout_x_page_state tree under a FrameLayout: two buttons, two images, a nested
 * FrameLayout, a LinearLayout with a message TextView, a CircularProgressIndicator and another
 * TextView. The class only hands out these nine references; it sets no visibility, text or
 * listeners, so any switching between them is left to callers working through the fields. inflate
 * and bind behave as in the other bindings: inflate without attaching, optionally add to parent,
 * then resolve ids in a fixed order and throw on the first one missing.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.wc.mobile.widget.R;

public final class LayoutXPageStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final ImageView imageNull;

  @NonNull
  public final FrameLayout layoutPage;

  /**
   * Held as a LinearLayout, separate from progressDialogMsg, so callers can address the container
   * and its text independently.
   */
  @NonNull
  public final LinearLayout progressDialog;

  @NonNull
  public final TextView progressDialogMsg;

  /**
   * A separate indicator from the one inside progressDialog, bound under its own id progress_page.
   */
  @NonNull
  public final CircularProgressIndicator progressPage;

  @NonNull
  public final TextView textMsg;

  private LayoutXPageStateBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonBack, @NonNull MaterialButton buttonRetry,
      @NonNull ImageView imageError, @NonNull ImageView imageNull,
      @NonNull FrameLayout layoutPage, @NonNull LinearLayout progressDialog,
      @NonNull TextView progressDialogMsg, @NonNull CircularProgressIndicator progressPage,
      @NonNull TextView textMsg) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonRetry = buttonRetry;
    this.imageError = imageError;
    this.imageNull = imageNull;
    this.layoutPage = layoutPage;
    this.progressDialog = progressDialog;
    this.progressDialogMsg = progressDialogMsg;
    this.progressPage = progressPage;
    this.textMsg = textMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXPageStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the returned root must be added to a hierarchy by the caller before it
    // shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXPageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to derive the root's layout params, so a FrameLayout root gets params
    // matching the container it will join.
    View root = inflater.inflate(R.layout.layout_x_page_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXPageStateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so on a miss id names the missing view.
    int id;
    // Nine lookups from button_back through text_msg; reordering them changes which id is reported
    // when several are absent.
    missingId: {
      id = R.id.button_back;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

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

      id = R.id.layout_page;
      FrameLayout layoutPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage == null) {
        break missingId;
      }

      id = R.id.progress_dialog;
      LinearLayout progressDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressDialog == null) {
        break missingId;
      }

      id = R.id.progress_dialog_msg;
      TextView progressDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogMsg == null) {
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

      // The FrameLayout cast rejects a root of another type with a ClassCastException.
      return new LayoutXPageStateBinding((FrameLayout) rootView, buttonBack, buttonRetry,
          imageError, imageNull, layoutPage, progressDialog, progressDialogMsg, progressPage,
          textMsg);
    }
    // Lookups stop at the first miss, so if both image_error and text_msg are absent, only
    // image_error is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
