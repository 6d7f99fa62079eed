/*
 * Exposes the three text actions of the dialog_info_edit_exit_tip layout (exit, keep and save) as
 * typed fields. inflate builds the layout and passes its root to bind. bind finds the three views
 * in order and throws, naming the first absent id, if one is missing; otherwise it returns an
 * instance whose fields never change.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.info.R;

public final class DialogInfoEditExitTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvKeep;

  @NonNull
  public final TextView tvSave;

  private DialogInfoEditExitTipBinding(@NonNull FrameLayout rootView, @NonNull TextView tvExit,
      @NonNull TextView tvKeep, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.tvExit = tvExit;
    this.tvKeep = tvKeep;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoEditExitTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoEditExitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards only when asked, so attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_info_edit_exit_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoEditExitTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // A missing tv_exit is reported even if tv_keep and tv_save are also absent, because the
    // lookups stop at the first null.
    missingId: {
      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_keep;
      TextView tvKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvKeep == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new DialogInfoEditExitTipBinding((FrameLayout) rootView, tvExit, tvKeep, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
