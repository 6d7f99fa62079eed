/*
 * Binds the dialog_info_action layout: eight action and share buttons, a text view, and two Flow
 * helpers. inflate creates the layout and forwards its root to bind. bind resolves all twelve ids
 * in a fixed order and constructs the immutable object only when none is missing. Callers then
 * read the public fields directly instead of calling findViewById.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;

public final class DialogInfoActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton copyLink;

  /**
   * Shares its id name with the delete entry of the comment action dialog, but is typed
   * MaterialButton here; each binding takes its view types from its own layout.
   */
  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final MaterialButton edit;

  /**
   * Flow is a ConstraintLayout virtual helper that positions the views it references rather than
   * drawing content of its own.
   */
  @NonNull
  public final Flow flowAction;

  @NonNull
  public final Flow flowShare;

  @NonNull
  public final MaterialButton goHot;

  @NonNull
  public final MaterialButton infoId;

  @NonNull
  public final MaterialButton report;

  @NonNull
  public final MaterialButton shareWechat;

  @NonNull
  public final MaterialButton shareWechatFriends;

  @NonNull
  public final MaterialButton shareWy;

  @NonNull
  public final TextView textView;

  private DialogInfoActionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton copyLink, @NonNull MaterialButton delete,
      @NonNull MaterialButton edit, @NonNull Flow flowAction, @NonNull Flow flowShare,
      @NonNull MaterialButton goHot, @NonNull MaterialButton infoId,
      @NonNull MaterialButton report, @NonNull MaterialButton shareWechat,
      @NonNull MaterialButton shareWechatFriends, @NonNull MaterialButton shareWy,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.copyLink = copyLink;
    this.delete = delete;
    this.edit = edit;
    this.flowAction = flowAction;
    this.flowShare = flowShare;
    this.goHot = goHot;
    this.infoId = infoId;
    this.report = report;
    this.shareWechat = shareWechat;
    this.shareWechatFriends = shareWechatFriends;
    this.shareWy = shareWy;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching.
   */
  @NonNull
  public static DialogInfoActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout's root and bind sees the
    // FrameLayout. Attaching happens afterwards when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Twelve lookups, in the order of the fields; the first null breaks out with id still set to
    // that view's id.
    missingId: {
      id = R.id.copy_link;
      MaterialButton copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.flow_action;
      // The lookup is generic, so a view with this id that is not a Flow makes the assignment
      // throw a ClassCastException instead of breaking out.
      Flow flowAction = ViewBindings.findChildViewById(rootView, id);
      if (flowAction == null) {
        break missingId;
      }

      id = R.id.flow_share;
      Flow flowShare = ViewBindings.findChildViewById(rootView, id);
      if (flowShare == null) {
        break missingId;
      }

      id = R.id.go_hot;
      MaterialButton goHot = ViewBindings.findChildViewById(rootView, id);
      if (goHot == null) {
        break missingId;
      }

      id = R.id.info_id;
      MaterialButton infoId = ViewBindings.findChildViewById(rootView, id);
      if (infoId == null) {
        break missingId;
      }

      id = R.id.report;
      MaterialButton report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      MaterialButton shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_wechat_friends;
      MaterialButton shareWechatFriends = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatFriends == null) {
        break missingId;
      }

      id = R.id.share_wy;
      MaterialButton shareWy = ViewBindings.findChildViewById(rootView, id);
      if (shareWy == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the FrameLayout cast requires the bound root to
      // have that type.
      return new DialogInfoActionBinding((FrameLayout) rootView, copyLink, delete, edit, flowAction,
          flowShare, goHot, infoId, report, shareWechat, shareWechatFriends, shareWy, textView);
    }
    // Turns the failing id into its resource name. For example, a missing share_wy button gives a
    // message ending in id/share_wy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
