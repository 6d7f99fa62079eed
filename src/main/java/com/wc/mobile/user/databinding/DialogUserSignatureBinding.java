/*
 * Holds the dialog_user_signature layout's FrameLayout root together with its signature text view
 * and top bar. Instances are created only by bind, reached directly or through either inflate
 * overload. bind checks signature first, then top_bar, and throws on the first one it cannot find.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.user.R;
import com.wc.mobile.widget.XCommonTopBar;

public final class DialogUserSignatureBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, and both public fields were found under
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView signature;

  @NonNull
  public final XCommonTopBar topBar;

  private DialogUserSignatureBinding(@NonNull FrameLayout rootView, @NonNull TextView signature,
      @NonNull XCommonTopBar topBar) {
    this.rootView = rootView;
    this.signature = signature;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; attachment, if requested, happens in the
    // next step.
    View root = inflater.inflate(R.layout.dialog_user_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSignatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.signature;
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a root that is not a
      // FrameLayout, even if both children are present.
      return new DialogUserSignatureBinding((FrameLayout) rootView, signature, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
