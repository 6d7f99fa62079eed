/*
 * Binds the act_preview_media layout, whose root is a FrameLayout, to fields for btn_set_cover, a
 * PreviewViewPager named pager, and top_bar. inflate loads the layout and passes the top view to
 * bind. The binding exists only if all three are found; otherwise a NullPointerException names the
 * first missing ID.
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
import com.wc.mobile.widget.XCommonTopBar;
import com.calravio.xmatisse.internal.ui.widget.PreviewViewPager;

public final class ActPreviewMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSetCover;

  @NonNull
  public final PreviewViewPager pager;

  @NonNull
  public final XCommonTopBar topBar;

  /**
   * Reached only from bind, with every view already checked.
   */
  private ActPreviewMediaBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSetCover, @NonNull PreviewViewPager pager,
      @NonNull XCommonTopBar topBar) {
    this.rootView = rootView;
    this.btnSetCover = btnSetCover;
    this.pager = pager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the FrameLayout root itself, which bind needs; attaching, if
    // asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPreviewMediaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_set_cover;
      MaterialButton btnSetCover = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCover == null) {
        break missingId;
      }

      id = R.id.pager;
      // pager must be a PreviewViewPager; another class under this ID throws ClassCastException at
      // this assignment.
      PreviewViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass.
      return new ActPreviewMediaBinding((FrameLayout) rootView, btnSetCover, pager, topBar);
    }
    // With pager and top_bar both absent, id last held pager, so the message names pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
