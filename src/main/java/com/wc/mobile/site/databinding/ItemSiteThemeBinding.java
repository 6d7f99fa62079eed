/*
 * Wraps the item_site_theme layout, whose root is an XMutableTitleItem containing one required
 * XShapeableImageView, theme_portrait. bind looks that child up and stores it beside the root, and
 * both inflate overloads end in bind, so the field is never null.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.site.R;
import com.wc.mobile.widget.XMutableTitleItem;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemSiteThemeBinding implements ViewBinding {
  @NonNull
  private final XMutableTitleItem rootView;

  @NonNull
  public final XShapeableImageView themePortrait;

  private ItemSiteThemeBinding(@NonNull XMutableTitleItem rootView,
      @NonNull XShapeableImageView themePortrait) {
    this.rootView = rootView;
    this.themePortrait = themePortrait;
  }

  @Override
  @NonNull
  public XMutableTitleItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; attaching is done by hand below so bind
    // receives the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_site_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteThemeBinding bind(@NonNull View rootView) {
    int id = R.id.theme_portrait;
    XShapeableImageView themePortrait = ViewBindings.findChildViewById(rootView, id);
    // Only one child is checked, so no labeled block is needed: a missing theme_portrait throws at
    // once with its full resource name.
    if (themePortrait == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be an XMutableTitleItem, or the cast throws ClassCastException.
    return new ItemSiteThemeBinding((XMutableTitleItem) rootView, themePortrait);
  }
}
