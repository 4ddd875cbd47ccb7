/*
 * Binds the fragment_voucher_promo_detail layout, rooted at a NestedScrollView, to thirteen views:
 * one image, seven text views, three MaterialButtons and two LinearLayout containers. Both inflate
 * overloads end in bind, which looks each id up in field order and constructs the binding only
 * when all are present. The first id not found ends the lookups and is reported in a
 * NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentVoucherPromoDetailBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind fills it by casting, so the layout must start with a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivVoucher;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * backButton, secondaryButton and primaryButton are MaterialButtons, so the views under those
   * ids must be that class or a subclass.
   */
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView dateText;

  /**
   * llTerms and lytBottom are typed LinearLayout; a different container class under either id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView tvWarningMinTransaction;

  @NonNull
  public final LinearLayout lytBottom;

  /**
   * Called only from bind with fourteen non-null arguments, root first.
   */
  private FragmentVoucherPromoDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivVoucher, @NonNull TextView amountText,
      @NonNull TextView statusText, @NonNull TextView titleText, @NonNull MaterialButton backButton,
      @NonNull TextView footerText, @NonNull MaterialButton secondaryButton,
      @NonNull TextView dateText, @NonNull LinearLayout llTerms, @NonNull TextView noteText,
      @NonNull MaterialButton primaryButton, @NonNull TextView tvWarningMinTransaction,
      @NonNull LinearLayout lytBottom) {
    this.rootView = rootView;
    this.ivVoucher = ivVoucher;
    this.amountText = amountText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.backButton = backButton;
    this.footerText = footerText;
    this.secondaryButton = secondaryButton;
    this.dateText = dateText;
    this.llTerms = llTerms;
    this.noteText = noteText;
    this.primaryButton = primaryButton;
    this.tvWarningMinTransaction = tvWarningMinTransaction;
    this.lytBottom = lytBottom;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherPromoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_width and layout_height from XML are not turned into
    // LayoutParams by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherPromoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_voucher_promo_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherPromoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips every later lookup and the constructor; id is reassigned
    // before each lookup, so it names the failing one.
    missingId: {
      id = R.id.ivVoucher;
      AppCompatImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.llTerms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // If this view is absent, the twelve earlier lookups succeed, the break leaves id at
      // R.id.tvWarningMinTransaction, and lytBottom is never checked.
      id = R.id.tvWarningMinTransaction;
      TextView tvWarningMinTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMinTransaction == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      LinearLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups found a view.
      return new FragmentVoucherPromoDetailBinding((NestedScrollView) rootView, ivVoucher,
          amountText, statusText, titleText, backButton, footerText, secondaryButton, dateText,
          llTerms, noteText, primaryButton, tvWarningMinTransaction, lytBottom);
    }
    // getResourceName maps the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding; it either returns one with every field set or
    // throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
