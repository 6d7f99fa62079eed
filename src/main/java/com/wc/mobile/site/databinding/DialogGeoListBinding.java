/*
 * Wraps the dialog_geo_list layout. Both inflate overloads build the view tree and pass it to
 * bind, which looks up seven required children under a ConstraintLayout root and keeps them in
 * final fields, while getRoot hands back that root. A layout missing any expected child fails at
 * once with a NullPointerException, so a built binding never holds a null view. The geo_location
 * child is itself wrapped by ItemGeoLocationBinding.bind, so that card's own children are checked
 * in the same pass.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wc.mobile.site.R;
import com.wc.mobile.widget.XRecyclerView;

public final class DialogGeoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemGeoLocationBinding geoLocation;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvGeoCurSite;

  @NonNull
  public final View view;

  @NonNull
  public final XRecyclerView xRv;

  /**
   * Private so that instances come only from bind, which has already found every argument.
   */
  private DialogGeoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemGeoLocationBinding geoLocation, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView tvChange, @NonNull TextView tvGeoCurSite,
      @NonNull View view, @NonNull XRecyclerView xRv) {
    this.rootView = rootView;
    this.geoLocation = geoLocation;
    this.textView = textView;
    this.textView1 = textView1;
    this.tvChange = tvChange;
    this.tvGeoCurSite = tvGeoCurSite;
    this.view = view;
    this.xRv = xRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root, and false
    // makes it return the inflated root itself; with true it would return the parent, and bind
    // would search the wrong view. A true attachToParent therefore needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_geo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeoListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.geo_location;
      View geoLocation = ViewBindings.findChildViewById(rootView, id);
      if (geoLocation == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if the included card lacks one of
      // its own children, that exception, naming the inner id, comes first; it also requires
      // geo_location to be a MaterialCardView.
      ItemGeoLocationBinding binding_geoLocation = ItemGeoLocationBinding.bind(geoLocation);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_geo_cur_site;
      TextView tvGeoCurSite = ViewBindings.findChildViewById(rootView, id);
      if (tvGeoCurSite == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.x_rv;
      XRecyclerView xRv = ViewBindings.findChildViewById(rootView, id);
      if (xRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // after all seven children were found.
      return new DialogGeoListBinding((ConstraintLayout) rootView, binding_geoLocation, textView,
          textView1, tvChange, tvGeoCurSite, view, xRv);
    }
    // id still holds the first id whose lookup failed: with tv_change absent, for example, the
    // message ends in the full package:id/tv_change resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
