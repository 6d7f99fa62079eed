/*
 * Wraps the item_theme_classify_label_property_check layout: a ConstraintLayout root holding a
 * CheckedTextView check button and an XMutableTitleItem. inflate creates the tree and passes it to
 * bind. bind finds the two children by id in order and throws with the resource name of the first
 * one missing. The root is exposed twice, through getRoot and through the public itemRoot field,
 * and both refer to the same object.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.site.R;
import com.wc.mobile.widget.XMutableTitleItem;

/**
 * @see R.layout#item_theme_classify_label_property_check (item_theme_classify_label_property_check.xml)
 */
public final class ItemThemeClassifyLabelPropertyCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView btnCheck;

  @NonNull
  public final XMutableTitleItem itemProperty;

  /**
   * Same instance as rootView; bind reuses the root instead of searching for a child with this id.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  private ItemThemeClassifyLabelPropertyCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView btnCheck, @NonNull XMutableTitleItem itemProperty,
      @NonNull ConstraintLayout itemRoot) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.itemProperty = itemProperty;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens afterwards, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_classify_label_property_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeClassifyLabelPropertyCheckBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // btn_check is checked before item_property, so if both are missing the message names
    // btn_check.
    missingId: {
      id = R.id.btn_check;
      CheckedTextView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.item_property;
      XMutableTitleItem itemProperty = ViewBindings.findChildViewById(rootView, id);
      if (itemProperty == null) {
        break missingId;
      }

      // No lookup is done: the root itself serves as itemRoot, so this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      return new ItemThemeClassifyLabelPropertyCheckBinding((ConstraintLayout) rootView, btnCheck,
          itemProperty, itemRoot);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
