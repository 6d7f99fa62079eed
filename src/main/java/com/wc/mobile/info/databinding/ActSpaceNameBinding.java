/*
 * Holds typed references to the views of the act_space_name layout: a top bar, a name input with
 * count and tip text, and a confirm button. inflate creates the layout and passes its root to
 * bind. bind resolves the five required views in a fixed order and builds the object only when all
 * are present; otherwise it throws and names the first missing id.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;
import com.wc.mobile.widget.XCommonTopBar;

public final class ActSpaceNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView nameCount;

  @NonNull
  public final TextView nameTip;

  @NonNull
  public final XCommonTopBar topBar;

  private ActSpaceNameBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOk,
      @NonNull EditText etName, @NonNull TextView nameCount, @NonNull TextView nameTip,
      @NonNull XCommonTopBar topBar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etName = etName;
    this.nameCount = nameCount;
    this.nameTip = nameTip;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSpaceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSpaceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root rather than the
    // parent. When attachToParent is true, the caller must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.act_space_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSpaceNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Each missing view jumps past the constructor call to the throw. The order here decides which
    // id is reported when more than one is absent.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.name_count;
      TextView nameCount = ViewBindings.findChildViewById(rootView, id);
      if (nameCount == null) {
        break missingId;
      }

      id = R.id.name_tip;
      TextView nameTip = ViewBindings.findChildViewById(rootView, id);
      if (nameTip == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout's root type; binding a view of another type
      // fails with a ClassCastException.
      return new ActSpaceNameBinding((ConstraintLayout) rootView, btnOk, etName, nameCount, nameTip,
          topBar);
    }
    // getResourceName maps the numeric id back to its resource name, so the message shows a name
    // ending in id/btn_ok rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
