/*
 * Holds typed references to the 15 child views of the fragment_payment layout, rooted at a
 * CoordinatorLayout. Every creation path goes through bind: the inflate methods inflate the layout
 * and pass its root along, or a caller passes an existing root directly. bind resolves each id in
 * order and calls the private constructor only when every view is present. The first unresolved id
 * stops the search and is reported in a NullPointerException.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are set; the binding
   * provides the widget only.
   */
  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final MaterialButton bContinue;

  /**
   * Stored as plain View, like itemDetails and merchantId, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View forMerchant;

  /**
   * A SwipeRefreshLayout, whose refresh indicator and refresh listener are driven through this
   * field.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView itemProducts;

  @NonNull
  public final View itemDetails;

  @NonNull
  public final TextView payableValue;

  @NonNull
  public final LinearLayout lytEmptyPayment;

  /**
   * An AppBarLayout found by id anywhere below the root; bind does not check where it sits in the
   * hierarchy.
   */
  @NonNull
  public final AppBarLayout bottomAppbarContainer;

  @NonNull
  public final LinearLayout lytWarningMixPayment;

  @NonNull
  public final TextView feeAmount;

  /**
   * A MaterialCardView; bind stores it separately from feeAmount, so showing or hiding the card
   * does not go through that text field.
   */
  @NonNull
  public final MaterialCardView cardFee;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final View merchantId;

  /**
   * Private, so instances exist only through bind; every argument is a view that bind has already
   * checked for null.
   */
  private FragmentPaymentBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView rvPayment, @NonNull MaterialButton bContinue, @NonNull View forMerchant,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView itemProducts, @NonNull View itemDetails,
      @NonNull TextView payableValue, @NonNull LinearLayout lytEmptyPayment,
      @NonNull AppBarLayout bottomAppbarContainer, @NonNull LinearLayout lytWarningMixPayment,
      @NonNull TextView feeAmount, @NonNull MaterialCardView cardFee,
      @NonNull TextView merchantName, @NonNull View merchantId) {
    this.rootView = rootView;
    this.title = title;
    this.rvPayment = rvPayment;
    this.bContinue = bContinue;
    this.forMerchant = forMerchant;
    this.swipe = swipe;
    this.itemProducts = itemProducts;
    this.itemDetails = itemDetails;
    this.payableValue = payableValue;
    this.lytEmptyPayment = lytEmptyPayment;
    this.bottomAppbarContainer = bottomAppbarContainer;
    this.lytWarningMixPayment = lytWarningMixPayment;
    this.feeAmount = feeAmount;
    this.cardFee = cardFee;
    this.merchantName = merchantName;
    this.merchantId = merchantId;
  }

  /**
   * Narrows getRoot to CoordinatorLayout for callers.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes are not applied.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back; attaching is done afterwards
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Always holds the id of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.title;
      // The first lookup; if the title id is absent, no other lookup runs and the error names the
      // title id.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.bContinue;
      MaterialButton bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.forMerchant;
      View forMerchant = ViewBindings.findChildViewById(rootView, id);
      if (forMerchant == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.itemProducts;
      TextView itemProducts = ViewBindings.findChildViewById(rootView, id);
      if (itemProducts == null) {
        break missingId;
      }

      id = R.id.itemDetails;
      View itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.payableValue;
      TextView payableValue = ViewBindings.findChildViewById(rootView, id);
      if (payableValue == null) {
        break missingId;
      }

      id = R.id.lytEmptyPayment;
      LinearLayout lytEmptyPayment = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyPayment == null) {
        break missingId;
      }

      id = R.id.bottomAppbarContainer;
      AppBarLayout bottomAppbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppbarContainer == null) {
        break missingId;
      }

      id = R.id.lytWarningMixPayment;
      LinearLayout lytWarningMixPayment = ViewBindings.findChildViewById(rootView, id);
      if (lytWarningMixPayment == null) {
        break missingId;
      }

      id = R.id.feeAmount;
      TextView feeAmount = ViewBindings.findChildViewById(rootView, id);
      if (feeAmount == null) {
        break missingId;
      }

      id = R.id.cardFee;
      MaterialCardView cardFee = ViewBindings.findChildViewById(rootView, id);
      if (cardFee == null) {
        break missingId;
      }

      id = R.id.merchantName;
      TextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.merchantId;
      // The last check; reaching the constructor call means all 15 lookups returned a view.
      View merchantId = ViewBindings.findChildViewById(rootView, id);
      if (merchantId == null) {
        break missingId;
      }

      // Casts rootView to CoordinatorLayout, which throws ClassCastException if the given root is
      // of another type.
      return new FragmentPaymentBinding((CoordinatorLayout) rootView, title, rvPayment, bContinue,
          forMerchant, swipe, itemProducts, itemDetails, payableValue, lytEmptyPayment,
          bottomAppbarContainer, lytWarningMixPayment, feeAmount, cardFee, merchantName,
          merchantId);
    }
    // getResourceName turns the id into its full package:type/entry name, so the message ends in
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
