/*
 * Binds the bottom_sheet_quick_redeem layout, whose root is a ConstraintLayout, to twelve typed
 * final fields. inflate builds the tree and calls bind, and bind can also be called on a root that
 * was inflated elsewhere, provided it is this layout's root. bind resolves the ids in declaration
 * order. It either returns an instance with every field filled or throws NullPointerException
 * naming the first id it could not find, so no returned instance holds a null field.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.chip.ChipGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.eldarel.wallet.common.widget.CounterButton;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetQuickRedeemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to ConstraintLayout, so it must be given this
   * layout's root, not a child or another layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CounterButton comes from another package; bind requires the view at R.id.quantityView to be of
   * that class or a subclass.
   */
  @NonNull
  public final CounterButton quantityView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton btnAddCart;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final TextView accName;

  @NonNull
  public final LinearLayout placeholder;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility or elevation set on it is applied to
   * the views it references in the layout.
   */
  @NonNull
  public final Group groupVariant;

  @NonNull
  public final ChipGroup rgVariant;

  @NonNull
  public final TextView quantityPrice;

  @NonNull
  public final TextView quantityStocks;

  @NonNull
  public final TextView quantitySubtitle;

  @NonNull
  public final TextView quantityLimit;

  private BottomSheetQuickRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CounterButton quantityView, @NonNull MaterialButton button,
      @NonNull MaterialButton btnAddCart, @NonNull AppCompatImageView ivItem,
      @NonNull TextView accName, @NonNull LinearLayout placeholder, @NonNull Group groupVariant,
      @NonNull ChipGroup rgVariant, @NonNull TextView quantityPrice,
      @NonNull TextView quantityStocks, @NonNull TextView quantitySubtitle,
      @NonNull TextView quantityLimit) {
    this.rootView = rootView;
    this.quantityView = quantityView;
    this.button = button;
    this.btnAddCart = btnAddCart;
    this.ivItem = ivItem;
    this.accName = accName;
    this.placeholder = placeholder;
    this.groupVariant = groupVariant;
    this.rgVariant = rgVariant;
    this.quantityPrice = quantityPrice;
    this.quantityStocks = quantityStocks;
    this.quantitySubtitle = quantitySubtitle;
    this.quantityLimit = quantityLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQuickRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes have no container to resolve
    // against; use the three-argument overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetQuickRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_quick_redeem, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetQuickRedeemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, the views found so far are discarded and nothing is constructed.
    missingId: {
      id = R.id.quantityView;
      CounterButton quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.btnAddCart;
      MaterialButton btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.ivItem;
      AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.accName;
      TextView accName = ViewBindings.findChildViewById(rootView, id);
      if (accName == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.groupVariant;
      Group groupVariant = ViewBindings.findChildViewById(rootView, id);
      if (groupVariant == null) {
        break missingId;
      }

      id = R.id.rgVariant;
      ChipGroup rgVariant = ViewBindings.findChildViewById(rootView, id);
      if (rgVariant == null) {
        break missingId;
      }

      id = R.id.quantityPrice;
      TextView quantityPrice = ViewBindings.findChildViewById(rootView, id);
      if (quantityPrice == null) {
        break missingId;
      }

      id = R.id.quantityStocks;
      TextView quantityStocks = ViewBindings.findChildViewById(rootView, id);
      if (quantityStocks == null) {
        break missingId;
      }

      id = R.id.quantitySubtitle;
      TextView quantitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (quantitySubtitle == null) {
        break missingId;
      }

      id = R.id.quantityLimit;
      TextView quantityLimit = ViewBindings.findChildViewById(rootView, id);
      if (quantityLimit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view, so every constructor argument is
      // non-null.
      return new BottomSheetQuickRedeemBinding((ConstraintLayout) rootView, quantityView, button,
          btnAddCart, ivItem, accName, placeholder, groupVariant, rgVariant, quantityPrice,
          quantityStocks, quantitySubtitle, quantityLimit);
    }
    // Example: if quantityView, button and btnAddCart are found but ivItem is not, id holds
    // R.id.ivItem and the message names ivItem.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no throws clause; a layout that drops one
    // of these ids fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
