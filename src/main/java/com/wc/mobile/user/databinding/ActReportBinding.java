/*
 * Holds the inflated act_report layout: a ConstraintLayout root with an OK button, a content
 * input, a page-state view, a RecyclerView and a top bar. Both inflate overloads end in bind,
 * which looks up the five children by id and builds the holder only when none is missing. Once an
 * instance exists, its fields and getRoot all refer to the same view tree.
 */
package com.wc.mobile.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.user.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XPageStateView;

public final class ActReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final XPageStateView pageState;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final XCommonTopBar topBar;

  /**
   * Private so instances come only from bind, which has checked each view for null first.
   */
  private ActReportBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOk,
      @NonNull EditText etContent, @NonNull XPageStateView pageState, @NonNull RecyclerView rv,
      @NonNull XCommonTopBar topBar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etContent = etContent;
    this.pageState = pageState;
    this.rv = rv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here; the root is attached by addView below, so
    // the returned binding wraps the same root either way, and parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReportBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups follow the order below and end at the first failure; if both rv and top_bar are
    // missing, id holds R.id.rv when the block is left, so the error names rv.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.page_state;
      XPageStateView pageState = ViewBindings.findChildViewById(rootView, id);
      if (pageState == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Each argument has a distinct type from its neighbours, but the order must still match the
      // constructor's parameters; a root that is not a ConstraintLayout throws ClassCastException
      // at this cast.
      return new ActReportBinding((ConstraintLayout) rootView, btnOk, etContent, pageState, rv,
          topBar);
    }
    // Converts the id from the failed lookup into its resource name so the exception shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
