/*
 * Wraps the item_site_app layout, whose root is a SquareConstraintLayout holding describe, logo,
 * name and site_name. inflate builds the tree and passes it to bind, which looks up those four
 * children and throws a NullPointerException naming the first absent one, so a constructed binding
 * never holds a null view.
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

import com.wc.mobile.site.R;
import com.wc.mobile.widget.SquareConstraintLayout;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemSiteAppBinding implements ViewBinding {
  @NonNull
  private final SquareConstraintLayout rootView;

  @NonNull
  public final TextView describe;

  @NonNull
  public final XShapeableImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView siteName;

  private ItemSiteAppBinding(@NonNull SquareConstraintLayout rootView, @NonNull TextView describe,
      @NonNull XShapeableImageView logo, @NonNull TextView name, @NonNull TextView siteName) {
    this.rootView = rootView;
    this.describe = describe;
    this.logo = logo;
    this.name = name;
    this.siteName = siteName;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params derived from the
    // parent and still returns the root itself for bind; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_site_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteAppBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.logo;
      XShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.site_name;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a SquareConstraintLayout; any other root type throws
      // ClassCastException even after all four lookups have passed.
      return new ItemSiteAppBinding((SquareConstraintLayout) rootView, describe, logo, name,
          siteName);
    }
    // For example, if name and site_name are both missing, the walk stops at name, so id holds the
    // name id and only that one appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
