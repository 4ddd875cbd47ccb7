/*
 * Inflates the fragment_transfer_point_input_amount layout and wraps its root and fourteen child
 * views in one object, so callers reach them as typed final fields instead of repeated lookups.
 * Control runs from either inflate overload into bind, and then into the private constructor. bind
 * looks each child up by id in a fixed order and either builds the object or throws, naming the
 * first id it could not find. Instances share no state; each one holds the views of the single
 * tree it was bound to.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.eldarel.wallet.common.widget.CustomLinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentTransferPointInputAmountBinding implements ViewBinding {
  /**
   * The layout's root, cast to CustomLinearLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final CustomLinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, and bind passes a non-null view
   * for every one, so the fields never change after construction.
   */
  @NonNull
  public final TextView tvRecipientName;

  @NonNull
  public final TextView tvRecipientCardNumber;

  @NonNull
  public final TextView tvRecipientPhone;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvAmountFormSuffix;

  @NonNull
  public final MaterialButton bTransfer;

  @NonNull
  public final AppCompatImageView ivRecipientReceiveAmountInfo;

  @NonNull
  public final TextInputEditText etAmountWrapper;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final TextView tvMessageCounter;

  @NonNull
  public final ChipGroup cgMessageSuggestions;

  @NonNull
  public final TextView tvRecipientReceiveAmount;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so bind is the only way to get an instance, and bind only calls it after every lookup
   * has succeeded.
   */
  private FragmentTransferPointInputAmountBinding(@NonNull CustomLinearLayout rootView,
      @NonNull TextView tvRecipientName, @NonNull TextView tvRecipientCardNumber,
      @NonNull TextView tvRecipientPhone, @NonNull TextView tvBalance,
      @NonNull TextView tvAmountFormSuffix, @NonNull MaterialButton bTransfer,
      @NonNull AppCompatImageView ivRecipientReceiveAmountInfo,
      @NonNull TextInputEditText etAmountWrapper, @NonNull TextInputEditText etAmount,
      @NonNull EditText etMessage, @NonNull TextView tvMessageCounter,
      @NonNull ChipGroup cgMessageSuggestions, @NonNull TextView tvRecipientReceiveAmount,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.tvRecipientName = tvRecipientName;
    this.tvRecipientCardNumber = tvRecipientCardNumber;
    this.tvRecipientPhone = tvRecipientPhone;
    this.tvBalance = tvBalance;
    this.tvAmountFormSuffix = tvAmountFormSuffix;
    this.bTransfer = bTransfer;
    this.ivRecipientReceiveAmountInfo = ivRecipientReceiveAmountInfo;
    this.etAmountWrapper = etAmountWrapper;
    this.etAmount = etAmount;
    this.etMessage = etMessage;
    this.tvMessageCounter = tvMessageCounter;
    this.cgMessageSuggestions = cgMessageSuggestions;
    this.tvRecipientReceiveAmount = tvRecipientReceiveAmount;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferPointInputAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams, so use
    // the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferPointInputAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the parent only supplies LayoutParams; inflating
    // with attach true would return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_transfer_point_input_amount, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so the binding is built from a root that may already be attached.
    return bind(root);
  }

  @NonNull
  public static FragmentTransferPointInputAmountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the code below the block names.
    int id;
    // Every break jumps past the return to the throw below, so reaching the return means all
    // fourteen lookups found a view.
    missingId: {
      id = R.id.tvRecipientName;
      // findChildViewById searches the subtrees of rootView's children and returns null when
      // rootView is not a ViewGroup, so the root's own id is never matched.
      TextView tvRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientName == null) {
        break missingId;
      }

      id = R.id.tvRecipientCardNumber;
      TextView tvRecipientCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientCardNumber == null) {
        break missingId;
      }

      // Example: if the first two lookups succeed and this one returns null, id is left as
      // R.id.tvRecipientPhone, the remaining lookups are skipped, and the message ends with
      // id/tvRecipientPhone.
      id = R.id.tvRecipientPhone;
      TextView tvRecipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientPhone == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvAmountFormSuffix;
      TextView tvAmountFormSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountFormSuffix == null) {
        break missingId;
      }

      id = R.id.bTransfer;
      MaterialButton bTransfer = ViewBindings.findChildViewById(rootView, id);
      if (bTransfer == null) {
        break missingId;
      }

      id = R.id.ivRecipientReceiveAmountInfo;
      AppCompatImageView ivRecipientReceiveAmountInfo =
          ViewBindings.findChildViewById(rootView, id);
      if (ivRecipientReceiveAmountInfo == null) {
        break missingId;
      }

      id = R.id.etAmountWrapper;
      TextInputEditText etAmountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etAmountWrapper == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageCounter;
      TextView tvMessageCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCounter == null) {
        break missingId;
      }

      id = R.id.cgMessageSuggestions;
      ChipGroup cgMessageSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (cgMessageSuggestions == null) {
        break missingId;
      }

      id = R.id.tvRecipientReceiveAmount;
      TextView tvRecipientReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientReceiveAmount == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are missing: the
      // earliest missing one wins.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new FragmentTransferPointInputAmountBinding((CustomLinearLayout) rootView, tvRecipientName,
          tvRecipientCardNumber, tvRecipientPhone, tvBalance, tvAmountFormSuffix, bTransfer,
          ivRecipientReceiveAmountInfo, etAmountWrapper, etAmount, etMessage, tvMessageCounter,
          cgMessageSuggestions, tvRecipientReceiveAmount, scrollView);
    }
    // getResourceName gives the package:type/entry form, so the message shows a readable name
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with NullPointerException surfaces a layout without a required view at bind
    // time, instead of leaving a null in a field declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
