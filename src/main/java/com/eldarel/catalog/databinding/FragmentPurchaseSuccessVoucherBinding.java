/*
 * Binds the fragment_purchase_success_voucher layout, whose root is a NestedScrollView, to eleven
 * non-null view fields. inflate builds the tree and passes it to bind; bind looks up each id in
 * field order and constructs the binding only if all eleven exist, otherwise it throws naming the
 * first id it could not find.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.eldarel.wallet.common.widget.TitleTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentPurchaseSuccessVoucherBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView; bind casts to this type, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatImageView closeView;

  /**
   * bodyView and headerView are typed TitleTextView, so the views under these ids must be that
   * class or a subclass of it.
   */
  @NonNull
  public final TitleTextView bodyView;

  @NonNull
  public final TitleTextView headerView;

  @NonNull
  public final MaterialButton bRedeemNow;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  private FragmentPurchaseSuccessVoucherBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView iconView, @NonNull MaterialButton confirmButton,
      @NonNull AppCompatImageView closeView, @NonNull TitleTextView bodyView,
      @NonNull TitleTextView headerView, @NonNull MaterialButton bRedeemNow,
      @NonNull TextView amountView, @NonNull TextView statusView, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull TextView dateView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.confirmButton = confirmButton;
    this.closeView = closeView;
    this.bodyView = bodyView;
    this.headerView = headerView;
    this.bRedeemNow = bRedeemNow;
    this.amountView = amountView;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseSuccessVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseSuccessVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; parent, when given,
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_purchase_success_voucher, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseSuccessVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried.
    missingId: {
      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.closeView;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.bodyView;
      TitleTextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.headerView;
      TitleTextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.bRedeemNow;
      MaterialButton bRedeemNow = ViewBindings.findChildViewById(rootView, id);
      if (bRedeemNow == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      // Looked up as status_view, the one id here that differs from its field name statusView;
      // renaming the layout id without changing this line makes bind throw.
      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // All eleven views were found; the root cast succeeds only when the layout's outermost
      // element is a NestedScrollView.
      return new FragmentPurchaseSuccessVoucherBinding((NestedScrollView) rootView, iconView,
          confirmButton, closeView, bodyView, headerView, bRedeemNow, amountView, statusView,
          subtitleView, titleView, dateView);
    }
    // A layout without dateView gets past the first ten lookups and reports the id name ending in
    // id/dateView here.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so no field can be null afterwards.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
