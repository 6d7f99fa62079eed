/*
 * Wraps the item_theme_classify_label_property layout, whose root is itself a CheckedTextView with
 * no children looked up. inflate builds the view and passes it to bind, which only rejects null
 * and casts. getRoot is therefore the only way to reach the view.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wc.mobile.site.R;

/**
 * @see R.layout#item_theme_classify_label_property (item_theme_classify_label_property.xml)
 */
public final class ItemThemeClassifyLabelPropertyBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemThemeClassifyLabelPropertyBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only gives layout params. When attachToParent is true the
    // view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_classify_label_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckedTextView fails here with ClassCastException.
    return new ItemThemeClassifyLabelPropertyBinding((CheckedTextView) rootView);
  }
}
