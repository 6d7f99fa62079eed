/*
 * Wraps the layout_price layout, a LinearLayout root holding three text views. inflate inflates
 * the layout, attaches it when asked, and calls bind. bind finds the three views in order and
 * builds the binding, or throws on the first one missing.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.info.R;

/**
 * Description: 价格布局，成本价，售价，折扣
 */
public final class LayoutPriceBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns the concrete root type without a cast by callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvSellPrice;

  private LayoutPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCostPrice,
      @NonNull TextView tvDiscount, @NonNull TextView tvSellPrice) {
    this.rootView = rootView;
    this.tvCostPrice = tvCostPrice;
    this.tvDiscount = tvDiscount;
    this.tvSellPrice = tvSellPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.tv_costPrice;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_sellPrice;
      TextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPriceBinding((LinearLayout) rootView, tvCostPrice, tvDiscount, tvSellPrice);
    }
    // Reached only by a break. For example, with tv_discount absent, id is R.id.tv_discount and
    // getResourceName turns it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
