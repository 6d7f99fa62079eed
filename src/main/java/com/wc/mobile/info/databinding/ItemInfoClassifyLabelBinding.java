/*
 * Inflates the classify label layout and binds its LinearLayout root to a FlexboxLayout label
 * group and a label name TextView. Both inflate overloads pass through bind, which checks
 * label_group first and tv_label_name second, throwing on the first absent ID, so a returned
 * binding holds non-null views in every field.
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

import com.google.android.flexbox.FlexboxLayout;
import com.wc.mobile.info.R;

public final class ItemInfoClassifyLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout labelGroup;

  @NonNull
  public final TextView tvLabelName;

  private ItemInfoClassifyLabelBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout labelGroup, @NonNull TextView tvLabelName) {
    this.rootView = rootView;
    this.labelGroup = labelGroup;
    this.tvLabelName = tvLabelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoClassifyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoClassifyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater return the inflated LinearLayout instead of
    // parent; when attachToParent is true parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_info_classify_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoClassifyLabelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.label_group;
      FlexboxLayout labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      return new ItemInfoClassifyLabelBinding((LinearLayout) rootView, labelGroup, tvLabelName);
    }
    // If label_group is missing, tv_label_name is never looked up and the message names
    // label_group, even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
