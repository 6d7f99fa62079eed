/*
 * Turns the layout_x_input resource into an object holding typed references to its seven required
 * children, one of which, edit, is itself wrapped in a LayoutXInputEditBinding. Both inflate
 * overloads end in bind, and callers holding an already inflated tree can call bind directly. bind
 * looks the ids up in a fixed order and throws on the first one absent, so an instance only exists
 * when every child was found.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.widget.R;

public final class LayoutXInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionAudio;

  @NonNull
  public final FrameLayout actionContent;

  @NonNull
  public final MaterialButton actionImage;

  @NonNull
  public final MaterialButton actionSend;

  /**
   * Nested binding rather than a raw view: its children are reached as edit.etContent and so on,
   * resolved while this class's bind runs.
   */
  @NonNull
  public final LayoutXInputEditBinding edit;

  @NonNull
  public final FrameLayout expandBox;

  @NonNull
  public final Flow flow;

  private LayoutXInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionAudio, @NonNull FrameLayout actionContent,
      @NonNull MaterialButton actionImage, @NonNull MaterialButton actionSend,
      @NonNull LayoutXInputEditBinding edit, @NonNull FrameLayout expandBox, @NonNull Flow flow) {
    this.rootView = rootView;
    this.actionAudio = actionAudio;
    this.actionContent = actionContent;
    this.actionImage = actionImage;
    this.actionSend = actionSend;
    this.edit = edit;
    this.expandBox = expandBox;
    this.flow = flow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from a container and nothing is attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from parent;
    // attaching is done separately below, so both cases share one path into bind.
    View root = inflater.inflate(R.layout.layout_x_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so on a miss id names the missing view.
    int id;
    missingId: {
      id = R.id.action_audio;
      MaterialButton actionAudio = ViewBindings.findChildViewById(rootView, id);
      if (actionAudio == null) {
        break missingId;
      }

      id = R.id.action_content;
      FrameLayout actionContent = ViewBindings.findChildViewById(rootView, id);
      if (actionContent == null) {
        break missingId;
      }

      id = R.id.action_image;
      MaterialButton actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.action_send;
      MaterialButton actionSend = ViewBindings.findChildViewById(rootView, id);
      if (actionSend == null) {
        break missingId;
      }

      id = R.id.edit;
      View edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }
      // Runs before expand_box and flow are checked, so a child missing inside the edit subtree
      // throws from LayoutXInputEditBinding.bind and names that inner id instead.
      LayoutXInputEditBinding editBinding = LayoutXInputEditBinding.bind(edit);

      id = R.id.expand_box;
      FrameLayout expandBox = ViewBindings.findChildViewById(rootView, id);
      if (expandBox == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a tree whose top view is not a
      // ConstraintLayout.
      return new LayoutXInputBinding((ConstraintLayout) rootView, actionAudio, actionContent,
          actionImage, actionSend, editBinding, expandBox, flow);
    }
    // Reached only by a break: e.g. with action_audio, action_content and action_image found but
    // action_send absent, id still holds R.id.action_send and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
