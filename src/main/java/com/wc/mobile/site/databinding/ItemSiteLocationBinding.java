/*
 * Wraps the item_site_location layout. inflate builds the tree, bind finds location, portrait,
 * progress, sub_title and title under a ConstraintLayout root, and the fields keep them for
 * callers. It checks the same ids as ItemGeoLocationBinding except arrow_right_solid, types
 * portrait as a plain ImageView, and expects a ConstraintLayout rather than a MaterialCardView
 * root. A missing child stops bind with a NullPointerException, so a built binding has no null
 * fields.
 */
package com.wc.mobile.site.databinding;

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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.wc.mobile.site.R;

public final class ItemSiteLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton location;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemSiteLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton location, @NonNull ImageView portrait,
      @NonNull CircularProgressIndicator progress, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.location = location;
    this.portrait = portrait;
    this.progress = progress;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-derived layout params
    // and returns the root itself for bind; a true attachToParent needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.item_site_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteLocationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.location;
      MaterialButton location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.portrait;
      // Because the type is ImageView, any ImageView subclass in the layout binds here, while a
      // view of an unrelated type throws ClassCastException at this assignment.
      ImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSiteLocationBinding((ConstraintLayout) rootView, location, portrait, progress,
          subTitle, title);
    }
    // id holds the failing lookup: with progress and title both absent, the walk stops at
    // progress, so only progress is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
