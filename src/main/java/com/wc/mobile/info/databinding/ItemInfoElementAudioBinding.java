/*
 * Inflates the audio element layout and binds its ConstraintLayout root to a Lottie animation
 * view, a duration TextView and a circular progress indicator. Both inflate overloads call bind,
 * which resolves anim, duration and progress by ID in that order and throws naming the first one
 * absent. The three public final fields are fixed at construction.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.wc.mobile.info.R;

public final class ItemInfoElementAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final TextView duration;

  @NonNull
  public final CircularProgressIndicator progress;

  private ItemInfoElementAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull TextView duration,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.anim = anim;
    this.duration = duration;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoElementAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoElementAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the new root rather than parent, so bind gets
    // the audio layout itself; parent still gives the root layout params.
    View root = inflater.inflate(R.layout.item_info_element_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoElementAudioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root cast throws
      // ClassCastException if it is not a ConstraintLayout.
      return new ItemInfoElementAudioBinding((ConstraintLayout) rootView, anim, duration, progress);
    }
    // For example, with anim and duration found but progress absent, id is R.id.progress and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
