/*
 * Wraps the item_comment layout, a ConstraintLayout root with thirteen required views plus an
 * included audio layout. The audio layout is exposed as its own ItemInfoElementAudioBinding rather
 * than as a raw view. Both inflate overloads end in bind, which checks each id in alphabetical
 * order and builds the nested audio binding at its turn in that sequence. The private constructor
 * then stores the fourteen results, so every field of a returned binding is non-null.
 */
package com.wc.mobile.info.databinding;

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
import com.wc.mobile.info.R;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionLike;

  @NonNull
  public final TextView actionNum;

  @NonNull
  public final MaterialButton actionReply;

  /**
   * This field holds a binding for the included layout, not a view. Reach its views through this
   * object, and reach its root view through audio.getRoot().
   */
  @NonNull
  public final ItemInfoElementAudioBinding audio;

  @NonNull
  public final XShapeableImageView image;

  @NonNull
  public final ConstraintLayout placeHolder;

  @NonNull
  public final XShapeableImageView portrait;

  @NonNull
  public final ImageView replayArrow;

  @NonNull
  public final ImageView replaySpace;

  @NonNull
  public final TextView replayUserName;

  @NonNull
  public final ImageView tagSpace;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  /**
   * The constructor takes the already-built nested binding for audio, so the nested bind has run
   * to completion before any instance exists.
   */
  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionLike,
      @NonNull TextView actionNum, @NonNull MaterialButton actionReply,
      @NonNull ItemInfoElementAudioBinding audio, @NonNull XShapeableImageView image,
      @NonNull ConstraintLayout placeHolder, @NonNull XShapeableImageView portrait,
      @NonNull ImageView replayArrow, @NonNull ImageView replaySpace,
      @NonNull TextView replayUserName, @NonNull ImageView tagSpace, @NonNull TextView text,
      @NonNull TextView time, @NonNull TextView userName) {
    this.rootView = rootView;
    this.actionLike = actionLike;
    this.actionNum = actionNum;
    this.actionReply = actionReply;
    this.audio = audio;
    this.image = image;
    this.placeHolder = placeHolder;
    this.portrait = portrait;
    this.replayArrow = replayArrow;
    this.replaySpace = replaySpace;
    this.replayUserName = replayUserName;
    this.tagSpace = tagSpace;
    this.text = text;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives a root without container layout params and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so parent can still produce layout params for the
    // row. addView runs only under attachToParent and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the failed one. For
    // example, if time and user_name were both absent, the lookups stop at time and the message
    // names it.
    missingId: {
      id = R.id.action_like;
      MaterialButton actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.action_num;
      TextView actionNum = ViewBindings.findChildViewById(rootView, id);
      if (actionNum == null) {
        break missingId;
      }

      id = R.id.action_reply;
      MaterialButton actionReply = ViewBindings.findChildViewById(rootView, id);
      if (actionReply == null) {
        break missingId;
      }

      id = R.id.audio;
      // The included layout is found as a plain View because only its id is matched here; its
      // typed children are resolved by the nested binding next.
      View audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }
      // The nested binding is created right after the audio root is found, so it is created before
      // image and the later ids are looked up.
      ItemInfoElementAudioBinding binding_audio = ItemInfoElementAudioBinding.bind(audio);

      id = R.id.image;
      XShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.place_holder;
      ConstraintLayout placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.portrait;
      XShapeableImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.replay_arrow;
      ImageView replayArrow = ViewBindings.findChildViewById(rootView, id);
      if (replayArrow == null) {
        break missingId;
      }

      id = R.id.replay_space;
      ImageView replaySpace = ViewBindings.findChildViewById(rootView, id);
      if (replaySpace == null) {
        break missingId;
      }

      id = R.id.replay_user_name;
      TextView replayUserName = ViewBindings.findChildViewById(rootView, id);
      if (replayUserName == null) {
        break missingId;
      }

      id = R.id.tag_space;
      ImageView tagSpace = ViewBindings.findChildViewById(rootView, id);
      if (tagSpace == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if bind receives a root of
      // another type. binding_audio is passed in place of the audio view.
      return new ItemCommentBinding((ConstraintLayout) rootView, actionLike, actionNum, actionReply,
          binding_audio, image, placeHolder, portrait, replayArrow, replaySpace, replayUserName,
          tagSpace, text, time, userName);
    }
    // getResourceName gives the package:type/entry form of the failing id, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
