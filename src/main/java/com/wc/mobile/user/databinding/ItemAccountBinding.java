/*
 * Binds the item_account layout, whose root is an XMutableTitleItem, to that root plus the
 * user_portrait image view inside it. Either inflate overload produces the root and passes it to
 * bind. bind throws if user_portrait is missing and otherwise builds the object.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.user.R;
import com.wc.mobile.widget.XMutableTitleItem;
import com.wc.mobile.widget.XShapeableImageView;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final XMutableTitleItem rootView;

  /**
   * Non-null on every instance, because bind constructs the object only after finding this view.
   */
  @NonNull
  public final XShapeableImageView userPortrait;

  private ItemAccountBinding(@NonNull XMutableTitleItem rootView,
      @NonNull XShapeableImageView userPortrait) {
    this.rootView = rootView;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public XMutableTitleItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required child the labeled block has one exit. A null result breaks out, and
    // id still holds R.id.user_portrait for the exception message.
    missingId: {
      id = R.id.user_portrait;
      XShapeableImageView userPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userPortrait == null) {
        break missingId;
      }

      return new ItemAccountBinding((XMutableTitleItem) rootView, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
