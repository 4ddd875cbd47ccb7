/*
 * Binds the bottom_sheet_promo_code layout to typed final fields so callers reach its fifteen
 * required child views without their own findViewById calls. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks each id up in a fixed order and throws at the first
 * one it cannot find; otherwise it hands all the found views to the private constructor. getRoot
 * then returns the LinearLayout root, and each public field keeps the view that bind found.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetPromoCodeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so a root of any other
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivVoucher;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvMinTransaction;

  /**
   * Declared as plain View, like showPlus and decimalPlaces, so only the View API is available on
   * it without a cast.
   */
  @NonNull
  public final View stripSymbol;

  @NonNull
  public final View showPlus;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView currencyCode;

  @NonNull
  public final View decimalPlaces;

  @NonNull
  public final TextView tvMinQuantity;

  @NonNull
  public final TextView tvMaxDisc;

  @NonNull
  public final MaterialButton bAction;

  @NonNull
  public final TextView tvWarningMinTransaction;

  private BottomSheetPromoCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView ivVoucher,
      @NonNull TextView titleText, @NonNull TextView labelFour, @NonNull TextView subtitleText,
      @NonNull TextView tvMinTransaction, @NonNull View stripSymbol, @NonNull View showPlus,
      @NonNull TextView price, @NonNull TextView currencyCode, @NonNull View decimalPlaces,
      @NonNull TextView tvMinQuantity, @NonNull TextView tvMaxDisc, @NonNull MaterialButton bAction,
      @NonNull TextView tvWarningMinTransaction) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivVoucher = ivVoucher;
    this.titleText = titleText;
    this.labelFour = labelFour;
    this.subtitleText = subtitleText;
    this.tvMinTransaction = tvMinTransaction;
    this.stripSymbol = stripSymbol;
    this.showPlus = showPlus;
    this.price = price;
    this.currencyCode = currencyCode;
    this.decimalPlaces = decimalPlaces;
    this.tvMinQuantity = tvMinQuantity;
    this.tvMaxDisc = tvMaxDisc;
    this.bAction = bAction;
    this.tvWarningMinTransaction = tvWarningMinTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout root rather than parent,
    // which is the view bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_promo_code, parent, false);
    // Attachment is done by hand instead; parent must be non-null whenever attachToParent is true,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPromoCodeBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, and the only normal exit
    // is the return inside, so code after the block runs only for a missing view.
    missingId: {
      id = R.id.icon;
      // findChildViewById returns null if no view under rootView has this id; its result is cast
      // to the variable's type, so a view of another class throws ClassCastException instead of
      // counting as missing.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivVoucher;
      AppCompatImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvMinTransaction;
      TextView tvMinTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTransaction == null) {
        break missingId;
      }

      id = R.id.stripSymbol;
      View stripSymbol = ViewBindings.findChildViewById(rootView, id);
      if (stripSymbol == null) {
        break missingId;
      }

      id = R.id.showPlus;
      View showPlus = ViewBindings.findChildViewById(rootView, id);
      if (showPlus == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.currencyCode;
      TextView currencyCode = ViewBindings.findChildViewById(rootView, id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.decimalPlaces;
      View decimalPlaces = ViewBindings.findChildViewById(rootView, id);
      if (decimalPlaces == null) {
        break missingId;
      }

      id = R.id.tvMinQuantity;
      TextView tvMinQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvMinQuantity == null) {
        break missingId;
      }

      id = R.id.tvMaxDisc;
      TextView tvMaxDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDisc == null) {
        break missingId;
      }

      id = R.id.bAction;
      MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.tvWarningMinTransaction;
      TextView tvWarningMinTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMinTransaction == null) {
        break missingId;
      }

      return new BottomSheetPromoCodeBinding((LinearLayout) rootView, icon, ivVoucher, titleText,
          labelFour, subtitleText, tvMinTransaction, stripSymbol, showPlus, price, currencyCode,
          decimalPlaces, tvMinQuantity, tvMaxDisc, bAction, tvWarningMinTransaction);
    }
    // Example: if icon is found but ivVoucher is not, id still equals R.id.ivVoucher, so the
    // message names ivVoucher in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
