/*
 * Wraps the item_geo layout, whose root is itself the XMutableTitleItem, so the binding keeps no
 * child references and bind only checks and casts the root.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wc.mobile.site.R;
import com.wc.mobile.widget.XMutableTitleItem;

public final class ItemGeoBinding implements ViewBinding {

  @NonNull
  public static ItemGeoBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail here, so a null root is rejected by name before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ItemGeoBinding((XMutableTitleItem) rootView);
  }

  @NonNull
  public static ItemGeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_geo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private final XMutableTitleItem rootView;

  private ItemGeoBinding(@NonNull XMutableTitleItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XMutableTitleItem getRoot() {
    return rootView;
  }

}
