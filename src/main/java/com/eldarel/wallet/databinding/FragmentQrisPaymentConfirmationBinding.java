/*
 * Holds direct references to the views of the fragment_qris_payment_confirmation layout, so
 * callers reach them as fields instead of searching the tree. Either inflate overload builds the
 * view tree and hands its root to bind. bind resolves all six child views by ID and packs them
 * with the root into one instance whose fields never change. bind can also be called alone on a
 * tree that is already inflated, and a failed lookup ends in a NullPointerException naming the
 * missing ID.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentQrisPaymentConfirmationBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so any other root
   * type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView tvTermsAndPrivacy;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentQrisPaymentConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textOne, @NonNull TextView textFive, @NonNull TextView textFour,
      @NonNull TextView textTwo, @NonNull TextView tvTermsAndPrivacy,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textTwo = textTwo;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrisPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so the parent only supplies layout parameters, then adds
   * the root itself when asked. Passing true with a null parent ends in a NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentQrisPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qris_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrisPaymentConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so the first null result breaks out with id
    // naming that view. If textOne and textFive are found but textFour is not, the message names
    // textFour and later IDs are never tried.
    missingId: {
      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      TextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentQrisPaymentConfirmationBinding((LinearLayout) rootView, textOne, textFive,
          textFour, textTwo, tvTermsAndPrivacy, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
