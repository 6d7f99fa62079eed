/*
 * Binds the fragment_user layout, rooted in a NestedScrollView, to eleven typed child views: two
 * buttons, four title items, a page-state view, two shapeable image views and two text views. A
 * caller inflates through one of the inflate overloads or hands an existing root to bind. Either
 * way, bind searches for every child in a fixed order and constructs the object only when all
 * eleven are found. The first missing child aborts binding with an exception naming its resource,
 * so the public fields are never null on a returned instance.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.user.R;
import com.wc.mobile.widget.XMutableTitleItem;
import com.wc.mobile.widget.XPageStateView;
import com.wc.mobile.widget.XShapeableImageView;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the NestedScrollView type, so callers can use
   * scroll-view methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnEditUserInfo;

  @NonNull
  public final MaterialButton btnSetting;

  @NonNull
  public final XMutableTitleItem itemBrowse;

  @NonNull
  public final XMutableTitleItem itemCollect;

  @NonNull
  public final XMutableTitleItem itemLike;

  @NonNull
  public final XMutableTitleItem itemSpace;

  @NonNull
  public final XPageStateView pageState;

  @NonNull
  public final XShapeableImageView portrait;

  @NonNull
  public final TextView signature;

  @NonNull
  public final XShapeableImageView spacePortrait;

  @NonNull
  public final TextView userName;

  /**
   * Private. The argument order matches the lookup order in bind, and bind has already checked
   * every argument.
   */
  private FragmentUserBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnEditUserInfo, @NonNull MaterialButton btnSetting,
      @NonNull XMutableTitleItem itemBrowse, @NonNull XMutableTitleItem itemCollect,
      @NonNull XMutableTitleItem itemLike, @NonNull XMutableTitleItem itemSpace,
      @NonNull XPageStateView pageState, @NonNull XShapeableImageView portrait,
      @NonNull TextView signature, @NonNull XShapeableImageView spacePortrait,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnEditUserInfo = btnEditUserInfo;
    this.btnSetting = btnSetting;
    this.itemBrowse = itemBrowse;
    this.itemCollect = itemCollect;
    this.itemLike = itemLike;
    this.itemSpace = itemSpace;
    this.pageState = pageState;
    this.portrait = portrait;
    this.signature = signature;
    this.spacePortrait = spacePortrait;
    this.userName = userName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no parent is at hand; the root then gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned View is the NestedScrollView root
    // itself, which bind needs. Attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below follows the same pattern: store the id, search under rootView, and break
    // on null. Because id is overwritten just before each search, breaking at item_like leaves id
    // equal to R.id.item_like, and the five later children are never searched.
    missingId: {
      id = R.id.btn_edit_user_info;
      MaterialButton btnEditUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUserInfo == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      MaterialButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.item_browse;
      XMutableTitleItem itemBrowse = ViewBindings.findChildViewById(rootView, id);
      if (itemBrowse == null) {
        break missingId;
      }

      id = R.id.item_collect;
      XMutableTitleItem itemCollect = ViewBindings.findChildViewById(rootView, id);
      if (itemCollect == null) {
        break missingId;
      }

      id = R.id.item_like;
      XMutableTitleItem itemLike = ViewBindings.findChildViewById(rootView, id);
      if (itemLike == null) {
        break missingId;
      }

      id = R.id.item_space;
      XMutableTitleItem itemSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemSpace == null) {
        break missingId;
      }

      id = R.id.page_state;
      XPageStateView pageState = ViewBindings.findChildViewById(rootView, id);
      if (pageState == null) {
        break missingId;
      }

      id = R.id.portrait;
      XShapeableImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.signature;
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.space_portrait;
      XShapeableImageView spacePortrait = ViewBindings.findChildViewById(rootView, id);
      if (spacePortrait == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentUserBinding((NestedScrollView) rootView, btnEditUserInfo, btnSetting,
          itemBrowse, itemCollect, itemLike, itemSpace, pageState, portrait, signature,
          spacePortrait, userName);
    }
    // Converts the failing id to its full resource name for the exception message. For example,
    // the name ends in id/page_state when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
