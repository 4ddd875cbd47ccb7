/*
 * Binds the bottom_sheet_pin_reset_method layout, a LinearLayout root with three MaterialButtons.
 * inflate creates the tree, and bind looks the buttons up by id one after another, returning a
 * binding only when all three are present. The buttons are exposed as they are; no listener or
 * text is set here.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetPinResetMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bWhatsapp;

  @NonNull
  public final MaterialButton bSms;

  @NonNull
  public final MaterialButton bEmail;

  private BottomSheetPinResetMethodBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bWhatsapp, @NonNull MaterialButton bSms,
      @NonNull MaterialButton bEmail) {
    this.rootView = rootView;
    this.bWhatsapp = bWhatsapp;
    this.bSms = bSms;
    this.bEmail = bEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPinResetMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree unattached, and adding getRoot to a container is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPinResetMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_pin_reset_method, parent, false);
    // Only reached with attachToParent true, which requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPinResetMethodBinding bind(@NonNull View rootView) {
    int id;
    // If bWhatsapp is found but bSms is not, the break happens with id equal to R.id.bSms, and
    // bEmail is never looked up.
    missingId: {
      id = R.id.bWhatsapp;
      MaterialButton bWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (bWhatsapp == null) {
        break missingId;
      }

      id = R.id.bSms;
      MaterialButton bSms = ViewBindings.findChildViewById(rootView, id);
      if (bSms == null) {
        break missingId;
      }

      id = R.id.bEmail;
      MaterialButton bEmail = ViewBindings.findChildViewById(rootView, id);
      if (bEmail == null) {
        break missingId;
      }

      return new BottomSheetPinResetMethodBinding((LinearLayout) rootView, bWhatsapp, bSms, bEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never need to check
    // the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
