/*
 * Gives typed, non-null access to the 16 child views of the fragment_external_fee layout, whose
 * root is a NestedScrollView. Both inflate methods end in bind, and bind is also the entry point
 * when the layout is already inflated. bind looks up each view by id in a fixed order and only
 * then builds an instance through the private constructor. If any lookup fails, it throws a
 * NullPointerException that names the first id it could not find, so callers never receive a
 * binding with a missing view.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardInputWidget;

/**
 * The class only holds references; it never changes the content or visibility of the views it
 * stores, so all UI logic stays with whoever holds the binding.
 */
public final class FragmentExternalFeeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its declared type is why bind casts the passed root
   * to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardInputWidget cardInput;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final TextView tvTermsAndPrivacy;

  @NonNull
  public final MaterialButton cartItemsButton;

  @NonNull
  public final TextView shippingAddress;

  @NonNull
  public final AppCompatImageView cardDetail;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references in the layout, so
   * changing this one view's visibility shows or hides that whole set at once.
   */
  @NonNull
  public final Group gStripe;

  /**
   * Another Group; it can overlap gStripe, and when a view belongs to both, the group updated last
   * decides that view's visibility.
   */
  @NonNull
  public final Group groupMixPay;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView shippingFee;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView lbConvenienceFee;

  @NonNull
  public final TextView tvConvenienceFee;

  @NonNull
  public final TextView totalText;

  private FragmentExternalFeeBinding(@NonNull NestedScrollView rootView,
      @NonNull CardInputWidget cardInput, @NonNull MaterialButton payButton,
      @NonNull TextView tvTermsAndPrivacy, @NonNull MaterialButton cartItemsButton,
      @NonNull TextView shippingAddress, @NonNull AppCompatImageView cardDetail,
      @NonNull Group gStripe, @NonNull Group groupMixPay, @NonNull TextView taxText,
      @NonNull TextView valueText, @NonNull TextView discountText, @NonNull TextView shippingFee,
      @NonNull ProgressBar loadingBar, @NonNull TextView lbConvenienceFee,
      @NonNull TextView tvConvenienceFee, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.cardInput = cardInput;
    this.payButton = payButton;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.cartItemsButton = cartItemsButton;
    this.shippingAddress = shippingAddress;
    this.cardDetail = cardDetail;
    this.gStripe = gStripe;
    this.groupMixPay = groupMixPay;
    this.taxText = taxText;
    this.valueText = valueText;
    this.discountText = discountText;
    this.shippingFee = shippingFee;
    this.loadingBar = loadingBar;
    this.lbConvenienceFee = lbConvenienceFee;
    this.tvConvenienceFee = tvConvenienceFee;
    this.totalText = totalText;
  }

  /**
   * The covariant return type narrows ViewBinding's View to NestedScrollView, so callers can use
   * scroll-view methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_* attributes cannot be resolved against any
   * parent, so they are ignored; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentExternalFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attachToRoot is always false so the call returns the layout root itself and
    // not the parent; a non-null parent still supplies the matching LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_external_fee, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalFeeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, which the error path relies on.
    int id;
    // Each break leaves the labeled block and skips the return, so control reaches the error lines
    // only through a failed lookup.
    missingId: {
      id = R.id.card_input;
      // The lookup searches the views below rootView, not rootView itself; the returned type is
      // inferred from the variable, so a view of another class fails with a ClassCastException,
      // not a null.
      CardInputWidget cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.pay_button;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      TextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.cartItemsButton;
      MaterialButton cartItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsButton == null) {
        break missingId;
      }

      id = R.id.shippingAddress;
      TextView shippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddress == null) {
        break missingId;
      }

      id = R.id.cardDetail;
      AppCompatImageView cardDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardDetail == null) {
        break missingId;
      }

      id = R.id.gStripe;
      Group gStripe = ViewBindings.findChildViewById(rootView, id);
      if (gStripe == null) {
        break missingId;
      }

      id = R.id.groupMixPay;
      Group groupMixPay = ViewBindings.findChildViewById(rootView, id);
      if (groupMixPay == null) {
        break missingId;
      }

      id = R.id.tax_text;
      TextView taxText = ViewBindings.findChildViewById(rootView, id);
      if (taxText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.shippingFee;
      TextView shippingFee = ViewBindings.findChildViewById(rootView, id);
      if (shippingFee == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.lbConvenienceFee;
      TextView lbConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (lbConvenienceFee == null) {
        break missingId;
      }

      id = R.id.tvConvenienceFee;
      TextView tvConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenienceFee == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeed; rootView must really be a NestedScrollView, or
      // this cast throws ClassCastException.
      return new FragmentExternalFeeBinding((NestedScrollView) rootView, cardInput, payButton,
          tvTermsAndPrivacy, cartItemsButton, shippingAddress, cardDetail, gStripe, groupMixPay,
          taxText, valueText, discountText, shippingFee, loadingBar, lbConvenienceFee,
          tvConvenienceFee, totalText);
    }
    // getResourceName returns the full package:type/entry form, so a missing card_input is
    // reported with the entry id/card_input; an id unknown to the resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
