/*
 * Wraps the frag_preview_media_video layout, a ConstraintLayout root with eight required children,
 * among them three MaterialButtons, an XPageStateView, an XCommonTopBar, an XVideo and the plain
 * view vS. Either inflate overload ends in bind. bind looks up the eight ids one after another and
 * builds the binding only when every lookup succeeds; otherwise it throws, naming the first absent
 * id.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;
import com.wc.mobile.info.view.XVideo;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XPageStateView;

public final class FragPreviewMediaVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionDownload;

  @NonNull
  public final MaterialButton actionMore;

  @NonNull
  public final MaterialButton actionVideoFull;

  @NonNull
  public final XPageStateView pageState;

  @NonNull
  public final XCommonTopBar topBar;

  /**
   * Declared as a plain View, so any view type carrying the v_s id satisfies the lookup.
   */
  @NonNull
  public final View vS;

  @NonNull
  public final FrameLayout videoTopBar;

  @NonNull
  public final XVideo xVideo;

  private FragPreviewMediaVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionDownload, @NonNull MaterialButton actionMore,
      @NonNull MaterialButton actionVideoFull, @NonNull XPageStateView pageState,
      @NonNull XCommonTopBar topBar, @NonNull View vS, @NonNull FrameLayout videoTopBar,
      @NonNull XVideo xVideo) {
    this.rootView = rootView;
    this.actionDownload = actionDownload;
    this.actionMore = actionMore;
    this.actionVideoFull = actionVideoFull;
    this.pageState = pageState;
    this.topBar = topBar;
    this.vS = vS;
    this.videoTopBar = videoTopBar;
    this.xVideo = xVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPreviewMediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPreviewMediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached but with parent, so that parent can create its layout
    // params. Attaching happens only through the addView below, which fails if parent is null.
    View root = inflater.inflate(R.layout.frag_preview_media_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPreviewMediaVideoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block turns each null lookup into a jump to the error path while id still holds
    // the last id tried. Ids go in alphabetical order (action_download through x_video), so with
    // both page_state and x_video missing, page_state is the one reported.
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

      id = R.id.action_video_full;
      MaterialButton actionVideoFull = ViewBindings.findChildViewById(rootView, id);
      if (actionVideoFull == null) {
        break missingId;
      }

      id = R.id.page_state;
      XPageStateView pageState = ViewBindings.findChildViewById(rootView, id);
      if (pageState == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.v_s;
      // Because the target type here is View, this lookup fails only when no view with this id
      // exists, never because of the view's class.
      View vS = ViewBindings.findChildViewById(rootView, id);
      if (vS == null) {
        break missingId;
      }

      id = R.id.video_top_bar;
      FrameLayout videoTopBar = ViewBindings.findChildViewById(rootView, id);
      if (videoTopBar == null) {
        break missingId;
      }

      id = R.id.x_video;
      XVideo xVideo = ViewBindings.findChildViewById(rootView, id);
      if (xVideo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is handed a root of another
      // type.
      return new FragPreviewMediaVideoBinding((ConstraintLayout) rootView, actionDownload,
          actionMore, actionVideoFull, pageState, topBar, vS, videoTopBar, xVideo);
    }
    // The message ends with the package:type/entry name of the one missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
