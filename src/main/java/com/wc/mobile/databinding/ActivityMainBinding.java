/*
 * Holds typed references to the views of the main layout. inflate builds the view tree and hands
 * it to bind, which looks up each required child by id and fails with the missing id's resource
 * name if any is absent. The fields are final and set once in the private constructor, so a
 * binding only exists when every view was found.
 */
package com.wc.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wc.mobile.widget.NoScrollViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.R;

/**
 * Binds R.layout.activity_main: the tab pager, the four tabs and the unread badge.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageNum;

  @NonNull
  public final TextView tabFaXian;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabMe;

  @NonNull
  public final TextView tabMessage;

  @NonNull
  public final NoScrollViewPager vp;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView messageNum, @NonNull TextView tabFaXian, @NonNull TextView tabHome, @NonNull TextView tabMe, @NonNull TextView tabMessage, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.messageNum = messageNum;
    this.tabFaXian = tabFaXian;
    this.tabHome = tabHome;
    this.tabMe = tabMe;
    this.tabMessage = tabMessage;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the view
    // is added by hand below. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this labelled block leaves the id
    // of the first missing view for the message below. Lookups run in a fixed order: if tab_home
    // is missing, the views after it are never searched.
    missingId: {
      id = R.id.message_num;
      TextView messageNum = ViewBindings.findChildViewById(rootView, id);
      if (messageNum == null) {
        break missingId;
      }

      id = R.id.tab_fa_xian;
      TextView tabFaXian = ViewBindings.findChildViewById(rootView, id);
      if (tabFaXian == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TextView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_me;
      TextView tabMe = ViewBindings.findChildViewById(rootView, id);
      if (tabMe == null) {
        break missingId;
      }

      id = R.id.tab_message;
      TextView tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.vp;
      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, messageNum, tabFaXian, tabHome, tabMe, tabMessage, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
