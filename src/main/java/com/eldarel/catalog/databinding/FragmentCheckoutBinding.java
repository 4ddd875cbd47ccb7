/*
 * Binds the fragment_checkout layout to eleven typed final fields under a LinearLayout root.
 * inflate creates the tree and hands the root to bind. bind checks each required id in turn and
 * either builds the instance through the private constructor or throws for the first id it cannot
 * find. The object holds references only and does no further lookups, so views added to the tree
 * later are not reachable through it.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton bChangeShipping;

  @NonNull
  public final TextView tvShippingMethod;

  @NonNull
  public final TextView totalText;

  /**
   * ContentLoadingProgressBar delays showing and stays visible for a minimum time once shown, so
   * show and hide calls on it may take effect late.
   */
  @NonNull
  public final ContentLoadingProgressBar firstProgressBar;

  @NonNull
  public final LinearLayout llShippingMethod;

  @NonNull
  public final LinearLayout llShippingError;

  @NonNull
  public final TextView gShippingInfo;

  @NonNull
  public final TextView labelText;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views.
   */
  private FragmentCheckoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmail,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialButton actionButton,
      @NonNull MaterialButton bChangeShipping, @NonNull TextView tvShippingMethod,
      @NonNull TextView totalText, @NonNull ContentLoadingProgressBar firstProgressBar,
      @NonNull LinearLayout llShippingMethod, @NonNull LinearLayout llShippingError,
      @NonNull TextView gShippingInfo, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.llEmail = llEmail;
    this.refreshLayout = refreshLayout;
    this.actionButton = actionButton;
    this.bChangeShipping = bChangeShipping;
    this.tvShippingMethod = tvShippingMethod;
    this.totalText = totalText;
    this.firstProgressBar = firstProgressBar;
    this.llShippingMethod = llShippingMethod;
    this.llShippingError = llShippingError;
    this.gShippingInfo = gShippingInfo;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; with attachToParent true,
    // inflate would return parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup; it is the only state the throw below needs.
    int id;
    // Lookups run in the order of the fields, so when several ids are missing only the first in
    // this order is reported.
    missingId: {
      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bChangeShipping;
      MaterialButton bChangeShipping = ViewBindings.findChildViewById(rootView, id);
      if (bChangeShipping == null) {
        break missingId;
      }

      id = R.id.tvShippingMethod;
      TextView tvShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingMethod == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.firstProgressBar;
      // As with the other lookups, a view of a different class at this id throws
      // ClassCastException on assignment rather than being treated as missing.
      ContentLoadingProgressBar firstProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressBar == null) {
        break missingId;
      }

      id = R.id.llShippingMethod;
      LinearLayout llShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (llShippingMethod == null) {
        break missingId;
      }

      id = R.id.llShippingError;
      LinearLayout llShippingError = ViewBindings.findChildViewById(rootView, id);
      if (llShippingError == null) {
        break missingId;
      }

      id = R.id.gShippingInfo;
      TextView gShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (gShippingInfo == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; bind does not check that it came from
      // fragment_checkout beyond finding these eleven ids.
      return new FragmentCheckoutBinding((LinearLayout) rootView, llEmail, refreshLayout,
          actionButton, bChangeShipping, tvShippingMethod, totalText, firstProgressBar,
          llShippingMethod, llShippingError, gShippingInfo, labelText);
    }
    // Example: if llEmail, refreshLayout and actionButton are found but bChangeShipping is not, id
    // holds R.id.bChangeShipping and getResourceName turns it into its package:id/bChangeShipping
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
