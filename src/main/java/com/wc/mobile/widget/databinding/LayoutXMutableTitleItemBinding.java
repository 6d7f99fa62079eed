/*
 * Binds views that layout_x_mutable_title_item adds straight into a caller's container rather than
 * under a root of its own. inflate requires a parent, inflates the resource into it, then binds
 * the parent, so getRoot returns the caller's container. The six ids are then resolved in order
 * under that container, and the first missing one throws.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.widget.R;

public final class LayoutXMutableTitleItemBinding implements ViewBinding {
  /**
   * Plain View type because this is whatever container the caller passed, not a view the layout
   * defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton arrowRightSolid;

  @NonNull
  public final MaterialButton arrowRightValue;

  @NonNull
  public final TextView arrowRightValueText;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleBox;

  private LayoutXMutableTitleItemBinding(@NonNull View rootView,
      @NonNull MaterialButton arrowRightSolid, @NonNull MaterialButton arrowRightValue,
      @NonNull TextView arrowRightValueText, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull LinearLayout titleBox) {
    this.rootView = rootView;
    this.arrowRightSolid = arrowRightSolid;
    this.arrowRightValue = arrowRightValue;
    this.arrowRightValueText = arrowRightValueText;
    this.subTitle = subTitle;
    this.title = title;
    this.titleBox = titleBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no single-argument or attach-flag overload: the content cannot exist without a container
   * to hold it.
   */
  @NonNull
  public static LayoutXMutableTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation, so a null from code that ignores annotations fails
    // here with the message "parent" rather than deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.layout_x_mutable_title_item, parent);
    // Binds the container itself, so lookups search everything under parent, not just the newly
    // added views.
    return bind(parent);
  }

  @NonNull
  public static LayoutXMutableTitleItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so on a miss id names the missing view.
    int id;
    missingId: {
      id = R.id.arrow_right_solid;
      MaterialButton arrowRightSolid = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightSolid == null) {
        break missingId;
      }

      id = R.id.arrow_right_value;
      MaterialButton arrowRightValue = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightValue == null) {
        break missingId;
      }

      id = R.id.arrow_right_value_text;
      TextView arrowRightValueText = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightValueText == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      // No cast here, unlike the bindings with their own root, since any View can be the
      // container.
      return new LayoutXMutableTitleItemBinding(rootView, arrowRightSolid, arrowRightValue,
          arrowRightValueText, subTitle, title, titleBox);
    }
    // e.g. if title_box alone is absent, the first five checks pass and the message names
    // title_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
