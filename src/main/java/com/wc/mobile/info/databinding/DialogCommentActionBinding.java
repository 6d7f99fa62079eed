/*
 * Gives typed access to the five TextViews of the dialog_comment_action layout: the content text
 * and the copy, delete, reply and report entries. Instances come from inflate, which inflates the
 * layout and calls bind, or from bind on an existing root. The object is built only after every
 * lookup returns a view.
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

public final class DialogCommentActionBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a FrameLayout, which is the type bind casts to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView report;

  private DialogCommentActionBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
      @NonNull TextView copy, @NonNull TextView delete, @NonNull TextView reply,
      @NonNull TextView report) {
    this.rootView = rootView;
    this.content = content;
    this.copy = copy;
    this.delete = delete;
    this.reply = reply;
    this.report = report;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. A null parent is accepted when not
    // attaching, but makes addView throw when attaching.
    View root = inflater.inflate(R.layout.dialog_comment_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Checked in the order content, copy, delete, reply, report. The first one not found stops the
    // rest and is the one named in the exception.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      return new DialogCommentActionBinding((FrameLayout) rootView, content, copy, delete, reply,
          report);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
