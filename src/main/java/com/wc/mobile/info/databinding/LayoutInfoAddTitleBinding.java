/*
 * Wraps the layout_info_add_title layout, a ConstraintLayout root holding a button and an editable
 * text field. inflate inflates the layout, attaches it to the parent if asked, then calls bind.
 * bind checks both views in order and builds the binding only when both exist; otherwise it throws
 * naming the missing one.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;

/**
 * Description: 资讯-添加-标题
 */
public final class LayoutInfoAddTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSpaceName;

  @NonNull
  public final EditText etTitle;

  private LayoutInfoAddTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSpaceName, @NonNull EditText etTitle) {
    this.rootView = rootView;
    this.btnSpaceName = btnSpaceName;
    this.etTitle = etTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoAddTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoAddTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind expects, rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_info_add_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoAddTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.btn_space_name;
      MaterialButton btnSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (btnSpaceName == null) {
        break missingId;
      }

      // Reached only after btnSpaceName was found. If both views are missing, the error names
      // btn_space_name because it is checked first.
      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException otherwise.
      return new LayoutInfoAddTitleBinding((ConstraintLayout) rootView, btnSpaceName, etTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
