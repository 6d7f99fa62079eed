/*
 * Wraps the item_theme_classify_label_property_check_1 layout, whose root view is a Material Chip.
 * Both inflate overloads route the new view through bind, which rejects null and casts. There are
 * no child lookups, so callers reach the chip through getRoot.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.wc.mobile.site.R;

/**
 * @see R.layout#item_theme_classify_label_property_check_1 (item_theme_classify_label_property_check_1.xml)
 */
public final class ItemThemeClassifyLabelPropertyCheck1Binding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemThemeClassifyLabelPropertyCheck1Binding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyCheck1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyCheck1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theme_classify_label_property_check_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyCheck1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip makes this cast throw ClassCastException.
    return new ItemThemeClassifyLabelPropertyCheck1Binding((Chip) rootView);
  }
}
