/*
 * Wraps the item_theme_classify layout: a ConstraintLayout root holding one XMutableTitleItem,
 * item_classify. bind locates and stores that child, and both inflate overloads route through
 * bind, so the field is never null.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.site.R;
import com.wc.mobile.widget.XMutableTitleItem;

public final class ItemThemeClassifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMutableTitleItem itemClassify;

  private ItemThemeClassifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMutableTitleItem itemClassify) {
    this.rootView = rootView;
    this.itemClassify = itemClassify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; attaching is done by hand below so bind
    // receives the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeClassifyBinding bind(@NonNull View rootView) {
    int id = R.id.item_classify;
    XMutableTitleItem itemClassify = ViewBindings.findChildViewById(rootView, id);
    // A single lookup needs no labeled block: a missing item_classify throws right away with its
    // full resource name.
    if (itemClassify == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ItemThemeClassifyBinding((ConstraintLayout) rootView, itemClassify);
  }
}
