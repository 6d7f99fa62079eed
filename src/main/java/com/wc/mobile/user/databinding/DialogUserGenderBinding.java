/*
 * Turns a dialog_user_gender view tree into an object holding its FrameLayout root and the two
 * text views gender_0 and gender_1. Both inflate overloads end in bind. bind requires both
 * children and throws before construction if either is missing, leaving no half-filled instance.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.user.R;

public final class DialogUserGenderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView gender0;

  @NonNull
  public final TextView gender1;

  private DialogUserGenderBinding(@NonNull FrameLayout rootView, @NonNull TextView gender0,
      @NonNull TextView gender1) {
    this.rootView = rootView;
    this.gender0 = gender0;
    this.gender1 = gender1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_gender, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gender_0;
      TextView gender0 = ViewBindings.findChildViewById(rootView, id);
      if (gender0 == null) {
        break missingId;
      }

      id = R.id.gender_1;
      TextView gender1 = ViewBindings.findChildViewById(rootView, id);
      if (gender1 == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new DialogUserGenderBinding((FrameLayout) rootView, gender0, gender1);
    }
    // getResourceName turns the failing integer id into its full name, which makes the exception
    // message readable. For example, the name ends in id/gender_1 when only the second lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
