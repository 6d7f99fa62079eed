/*
 * Wraps the item_site layout. inflate builds the view tree, bind fetches five children of its
 * ConstraintLayout root (two MaterialButtons, an XShapeableImageView and two TextViews), and the
 * private constructor stores them. bind is the only path to the constructor and throws on any
 * absent child, so every public field is non-null. It checks the same arrow_right_solid, portrait,
 * sub_title and title ids as ItemGeoLocationBinding but expects a ConstraintLayout root instead of
 * a card.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.site.R;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton arrowRightSolid;

  @NonNull
  public final XShapeableImageView portrait;

  @NonNull
  public final MaterialButton status;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton arrowRightSolid, @NonNull XShapeableImageView portrait,
      @NonNull MaterialButton status, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowRightSolid = arrowRightSolid;
    this.portrait = portrait;
    this.status = status;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; attaching
    // happens below so bind gets the inflated root rather than the parent, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.arrow_right_solid;
      MaterialButton arrowRightSolid = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightSolid == null) {
        break missingId;
      }

      id = R.id.portrait;
      XShapeableImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialButton status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      // The lookup order is arrow_right_solid, portrait, status, sub_title, title, and the first
      // absent one ends the walk; the root cast throws ClassCastException for anything but a
      // ConstraintLayout.
      return new ItemSiteBinding((ConstraintLayout) rootView, arrowRightSolid, portrait, status,
          subTitle, title);
    }
    // With status absent, for example, id still holds the status id and the message ends with its
    // full package:id/status resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
