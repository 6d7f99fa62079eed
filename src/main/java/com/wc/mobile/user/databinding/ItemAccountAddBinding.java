/*
 * Wraps an item_account_add view tree whose root is itself an XMutableTitleItem. No children are
 * looked up, so bind only checks for null and casts. Both inflate overloads return through bind.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wc.mobile.user.R;
import com.wc.mobile.widget.XMutableTitleItem;

public final class ItemAccountAddBinding implements ViewBinding {
  @NonNull
  private final XMutableTitleItem rootView;

  private ItemAccountAddBinding(@NonNull XMutableTitleItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XMutableTitleItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountAddBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: a null root is rejected with a NullPointerException whose
    // message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is a different view type.
    return new ItemAccountAddBinding((XMutableTitleItem) rootView);
  }
}
