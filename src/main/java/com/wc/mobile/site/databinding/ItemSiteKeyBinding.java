/*
 * Wraps the item_site_key layout, a FrameLayout root with one required TextView, city_key, which
 * bind looks up and stores beside the root for callers.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.site.R;

public final class ItemSiteKeyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cityKey;

  private ItemSiteKeyBinding(@NonNull FrameLayout rootView, @NonNull TextView cityKey) {
    this.rootView = rootView;
    this.cityKey = cityKey;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below so bind gets
    // the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_site_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteKeyBinding bind(@NonNull View rootView) {
    int id = R.id.city_key;
    TextView cityKey = ViewBindings.findChildViewById(rootView, id);
    // With a single child there is no labeled block: a missing city_key throws immediately,
    // carrying its full resource name.
    if (cityKey == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a FrameLayout, or a ClassCastException follows.
    return new ItemSiteKeyBinding((FrameLayout) rootView, cityKey);
  }
}
