/*
 * Wraps the item_geo_location layout: a MaterialCardView root holding two MaterialButtons, an
 * XShapeableImageView, a CircularProgressIndicator and two TextViews. inflate builds the tree, and
 * bind resolves those six children and stores them in final fields for callers.
 * DialogGeoListBinding also calls this bind on its included geo_location view, so changing the ids
 * checked here changes what that binding requires too.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.wc.mobile.site.R;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemGeoLocationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton arrowRightSolid;

  @NonNull
  public final MaterialButton location;

  @NonNull
  public final XShapeableImageView portrait;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemGeoLocationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton arrowRightSolid, @NonNull MaterialButton location,
      @NonNull XShapeableImageView portrait, @NonNull CircularProgressIndicator progress,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowRightSolid = arrowRightSolid;
    this.location = location;
    this.portrait = portrait;
    this.progress = progress;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params derived from the
    // parent and returns the root itself, which bind needs; the addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_geo_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeoLocationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.arrow_right_solid;
      MaterialButton arrowRightSolid = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightSolid == null) {
        break missingId;
      }

      id = R.id.location;
      MaterialButton location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.portrait;
      XShapeableImageView portrait = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all six lookups succeed. The checks run arrow_right_solid, location,
      // portrait, progress, sub_title, title, so with both portrait and title absent the error
      // names portrait. The cast requires a MaterialCardView root.
      return new ItemGeoLocationBinding((MaterialCardView) rootView, arrowRightSolid, location,
          portrait, progress, subTitle, title);
    }
    // id is left at the failed lookup, and getResourceName turns it into the full package:id/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
