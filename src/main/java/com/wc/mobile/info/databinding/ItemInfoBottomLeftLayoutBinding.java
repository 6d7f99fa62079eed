/*
 * Inflates the bottom-left layout and binds its FrameLayout root to four views: price, space name
 * and user name texts and a shaped portrait image. Both inflate overloads call bind, which finds
 * each child by ID in declaration order and throws naming the first one not found. The public
 * final fields are set once in the private constructor, so bind and inflate are the only ways to
 * obtain an instance.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.info.R;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemInfoBottomLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final XShapeableImageView userPortrait;

  private ItemInfoBottomLeftLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView price, @NonNull TextView spaceName, @NonNull TextView userName,
      @NonNull XShapeableImageView userPortrait) {
    this.rootView = rootView;
    this.price = price;
    this.spaceName = spaceName;
    this.userName = userName;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBottomLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBottomLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root, not parent, so bind receives the
    // layout's own FrameLayout; parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.item_info_bottom_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBottomLeftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.space_name;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      XShapeableImageView userPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userPortrait == null) {
        break missingId;
      }

      // All four lookups passed; the cast fails with ClassCastException if the root is some other
      // view type.
      return new ItemInfoBottomLeftLayoutBinding((FrameLayout) rootView, price, spaceName, userName,
          userPortrait);
    }
    // For example, if price and space_name resolve but user_name does not, id is R.id.user_name
    // and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
