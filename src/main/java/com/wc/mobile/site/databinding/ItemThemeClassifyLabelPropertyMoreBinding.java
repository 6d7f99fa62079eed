/*
 * Wraps the item_theme_classify_label_property_more layout, whose root view is a single
 * MaterialButton. bind rejects null, casts the root once and passes it in as both rootView and
 * btnAdd. The add button and getRoot therefore return the same object.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.site.R;

/**
 * @see R.layout#item_theme_classify_label_property_more (item_theme_classify_label_property_more.xml)
 */
public final class ItemThemeClassifyLabelPropertyMoreBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Not a child view; bind sets it to the root button itself.
   */
  @NonNull
  public final MaterialButton btnAdd;

  private ItemThemeClassifyLabelPropertyMoreBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton btnAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added to the parent below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_classify_label_property_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton makes this cast throw ClassCastException before any
    // binding is created.
    MaterialButton btnAdd = (MaterialButton) rootView;
    return new ItemThemeClassifyLabelPropertyMoreBinding((MaterialButton) rootView, btnAdd);
  }
}
