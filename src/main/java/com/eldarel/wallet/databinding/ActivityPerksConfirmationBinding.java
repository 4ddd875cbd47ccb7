/*
 * Binds the activity_perks_confirmation layout to seven typed views under a LinearLayout root: a
 * MaterialButton, an image, four TextViews and a nested LinearLayout. The inflate overloads differ
 * only in whether a parent is used, and both end in bind, which resolves each id against the
 * inflated tree in declaration order. Any missing id stops binding with a NullPointerException
 * that names it, so a caller never receives a binding with an absent view. Code that already has
 * the inflated tree can call bind directly.
 */
package com.eldarel.wallet.databinding;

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

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPerksConfirmationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bOk;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout llPerkStatus;

  @NonNull
  public final TextView tvPerkReason;

  @NonNull
  public final TextView tvPerkMessage;

  @NonNull
  public final TextView priceText;

  private ActivityPerksConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bOk, @NonNull AppCompatImageView iconImage,
      @NonNull TextView statusText, @NonNull LinearLayout llPerkStatus,
      @NonNull TextView tvPerkReason, @NonNull TextView tvPerkMessage,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.bOk = bOk;
    this.iconImage = iconImage;
    this.statusText = statusText;
    this.llPerkStatus = llPerkStatus;
    this.tvPerkReason = tvPerkReason;
    this.tvPerkMessage = tvPerkMessage;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerksConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, and adding getRoot to a parent is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerksConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, because passing attach true to inflate would
    // return the parent instead of the new root, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_perks_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerksConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so when a break leaves the block, the failure
    // path reads the id that was not found. With seven lookups, the first absent id in the order
    // bOk, iconImage, statusText, llPerkStatus, tvPerkReason, tvPerkMessage, priceText is the one
    // reported.
    missingId: {
      id = R.id.bOk;
      MaterialButton bOk = ViewBindings.findChildViewById(rootView, id);
      if (bOk == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.llPerkStatus;
      LinearLayout llPerkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPerkStatus == null) {
        break missingId;
      }

      id = R.id.tvPerkReason;
      TextView tvPerkReason = ViewBindings.findChildViewById(rootView, id);
      if (tvPerkReason == null) {
        break missingId;
      }

      id = R.id.tvPerkMessage;
      TextView tvPerkMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPerkMessage == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ActivityPerksConfirmationBinding((LinearLayout) rootView, bOk, iconImage,
          statusText, llPerkStatus, tvPerkReason, tvPerkMessage, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
