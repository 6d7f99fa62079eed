/*
 * Binds the dialog_info_edit_price layout: a title, a price label, three price inputs, three
 * FrameLayouts, a LinearLayout, and cancel and confirm buttons. Callers get an instance from
 * inflate, which inflates the layout and passes its root to bind, or from bind on a view inflated
 * elsewhere. bind resolves eleven ids in a fixed order and constructs the object only when every
 * one is found. As a result, all public fields are non-null for the life of the instance.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;

public final class DialogInfoEditPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * A LinearLayout found by the cl_root id below the root. It is a separate view from rootView,
   * which is the ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout clRoot;

  /**
   * The three inputs and the three FrameLayout fields are looked up independently; the binding
   * records no link between an input and a container.
   */
  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etPriceBuyer;

  @NonNull
  public final EditText etPriceRentals;

  @NonNull
  public final FrameLayout layoutPrice;

  @NonNull
  public final FrameLayout layoutPriceBuyer;

  @NonNull
  public final FrameLayout layoutPriceRentals;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private DialogInfoEditPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnOk,
      @NonNull LinearLayout clRoot, @NonNull EditText etPrice, @NonNull EditText etPriceBuyer,
      @NonNull EditText etPriceRentals, @NonNull FrameLayout layoutPrice,
      @NonNull FrameLayout layoutPriceBuyer, @NonNull FrameLayout layoutPriceRentals,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.clRoot = clRoot;
    this.etPrice = etPrice;
    this.etPriceBuyer = etPriceBuyer;
    this.etPriceRentals = etPriceRentals;
    this.layoutPrice = layoutPrice;
    this.layoutPriceBuyer = layoutPriceBuyer;
    this.layoutPriceRentals = layoutPriceRentals;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attaching.
   */
  @NonNull
  public static DialogInfoEditPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoEditPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's own ConstraintLayout root. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_info_edit_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoEditPriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Eleven lookups in field order; the first null leaves id set to that view's id and jumps to
    // the throw.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_root;
      // The lookup is generic, so a cl_root view that is not a LinearLayout fails with a
      // ClassCastException at this assignment rather than breaking out.
      LinearLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_price_buyer;
      EditText etPriceBuyer = ViewBindings.findChildViewById(rootView, id);
      if (etPriceBuyer == null) {
        break missingId;
      }

      id = R.id.et_price_rentals;
      EditText etPriceRentals = ViewBindings.findChildViewById(rootView, id);
      if (etPriceRentals == null) {
        break missingId;
      }

      id = R.id.layout_price;
      FrameLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_price_buyer;
      FrameLayout layoutPriceBuyer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceBuyer == null) {
        break missingId;
      }

      id = R.id.layout_price_rentals;
      FrameLayout layoutPriceRentals = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceRentals == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast needs the bound root to be a
      // ConstraintLayout.
      return new DialogInfoEditPriceBinding((ConstraintLayout) rootView, btnCancel, btnOk, clRoot,
          etPrice, etPriceBuyer, etPriceRentals, layoutPrice, layoutPriceBuyer, layoutPriceRentals,
          tvPrice, tvTitle);
    }
    // For example, if et_price_rentals is missing, id holds that id and the message ends in
    // id/et_price_rentals.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
