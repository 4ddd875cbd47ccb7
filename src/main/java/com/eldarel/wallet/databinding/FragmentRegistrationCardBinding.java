/*
 * Holds the sixteen child views of fragment_registration_card, together with its LinearLayout
 * root: a form list, three buttons, three images, six text views, a status layout, a card and a
 * shimmer layout. inflate creates the tree and passes it to bind. bind resolves every child by ID,
 * one after another, and returns a fully filled instance only if none is missing. The first absent
 * ID stops the search and is reported by resource name in a NullPointerException, so the IDs after
 * it are not checked. Callers that already hold the inflated root can call bind directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentRegistrationCardBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, the ViewBinding accessor for the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTermsAndPrivacy;

  @NonNull
  public final MaterialButton bBack;

  /**
   * No adapter is set here, so the list shows nothing until a caller attaches one.
   */
  @NonNull
  public final RecyclerView rvCustomerForm;

  @NonNull
  public final MaterialButton bLogout;

  @NonNull
  public final AppCompatImageView clImage;

  @NonNull
  public final AppCompatImageView ivCardImage;

  @NonNull
  public final AppCompatImageView ivLandingPage;

  @NonNull
  public final LinearLayout lStatus;

  @NonNull
  public final TextView titleForm;

  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final TextView messageBox;

  @NonNull
  public final TextView registrationDisclaimer;

  /**
   * Held as a ShimmerLayout from the supercharge library, and this class never starts or stops its
   * animation; that is up to the caller.
   */
  @NonNull
  public final ShimmerLayout shimmerPolicy;

  @NonNull
  public final MaterialButton formSubmit;

  @NonNull
  public final TextView callMerchant;

  @NonNull
  public final TextView chatMerchant;

  /**
   * Parameters arrive in the order bind passes them. Several share a type (six TextViews, three
   * MaterialButtons, three AppCompatImageViews), so two swapped arguments of one type would still
   * compile but assign the wrong view to a field.
   */
  private FragmentRegistrationCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTermsAndPrivacy, @NonNull MaterialButton bBack,
      @NonNull RecyclerView rvCustomerForm, @NonNull MaterialButton bLogout,
      @NonNull AppCompatImageView clImage, @NonNull AppCompatImageView ivCardImage,
      @NonNull AppCompatImageView ivLandingPage, @NonNull LinearLayout lStatus,
      @NonNull TextView titleForm, @NonNull MaterialCardView cvImage, @NonNull TextView messageBox,
      @NonNull TextView registrationDisclaimer, @NonNull ShimmerLayout shimmerPolicy,
      @NonNull MaterialButton formSubmit, @NonNull TextView callMerchant,
      @NonNull TextView chatMerchant) {
    this.rootView = rootView;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.bBack = bBack;
    this.rvCustomerForm = rvCustomerForm;
    this.bLogout = bLogout;
    this.clImage = clImage;
    this.ivCardImage = ivCardImage;
    this.ivLandingPage = ivLandingPage;
    this.lStatus = lStatus;
    this.titleForm = titleForm;
    this.cvImage = cvImage;
    this.messageBox = messageBox;
    this.registrationDisclaimer = registrationDisclaimer;
    this.shimmerPolicy = shimmerPolicy;
    this.formSubmit = formSubmit;
    this.callMerchant = callMerchant;
    this.chatMerchant = chatMerchant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without container layout parameters and left
   * detached.
   */
  @NonNull
  public static FragmentRegistrationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root afterwards only on request. A true flag
   * with a null parent throws NullPointerException from addView.
   */
  @NonNull
  public static FragmentRegistrationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID to id, so a break leaves id on the first view not found. If
    // tvTermsAndPrivacy and bBack are present but rvCustomerForm is missing, the message names
    // rvCustomerForm and the remaining thirteen IDs are never searched.
    missingId: {
      id = R.id.tvTermsAndPrivacy;
      TextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.bBack;
      MaterialButton bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.rvCustomerForm;
      RecyclerView rvCustomerForm = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomerForm == null) {
        break missingId;
      }

      id = R.id.bLogout;
      MaterialButton bLogout = ViewBindings.findChildViewById(rootView, id);
      if (bLogout == null) {
        break missingId;
      }

      id = R.id.clImage;
      AppCompatImageView clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.ivCardImage;
      AppCompatImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.ivLandingPage;
      AppCompatImageView ivLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingPage == null) {
        break missingId;
      }

      id = R.id.lStatus;
      LinearLayout lStatus = ViewBindings.findChildViewById(rootView, id);
      if (lStatus == null) {
        break missingId;
      }

      id = R.id.titleForm;
      TextView titleForm = ViewBindings.findChildViewById(rootView, id);
      if (titleForm == null) {
        break missingId;
      }

      id = R.id.cvImage;
      MaterialCardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.messageBox;
      TextView messageBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.registrationDisclaimer;
      TextView registrationDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (registrationDisclaimer == null) {
        break missingId;
      }

      // The ShimmerLayout type is set by this local's declaration, so an ID that points to another
      // widget class throws ClassCastException here instead of reaching the null check.
      id = R.id.shimmerPolicy;
      ShimmerLayout shimmerPolicy = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPolicy == null) {
        break missingId;
      }

      id = R.id.formSubmit;
      MaterialButton formSubmit = ViewBindings.findChildViewById(rootView, id);
      if (formSubmit == null) {
        break missingId;
      }

      id = R.id.callMerchant;
      TextView callMerchant = ViewBindings.findChildViewById(rootView, id);
      if (callMerchant == null) {
        break missingId;
      }

      id = R.id.chatMerchant;
      TextView chatMerchant = ViewBindings.findChildViewById(rootView, id);
      if (chatMerchant == null) {
        break missingId;
      }

      // Built only after all sixteen lookups return views, so every @NonNull field holds a real
      // view.
      return new FragmentRegistrationCardBinding((LinearLayout) rootView, tvTermsAndPrivacy, bBack,
          rvCustomerForm, bLogout, clImage, ivCardImage, ivLandingPage, lStatus, titleForm, cvImage,
          messageBox, registrationDisclaimer, shimmerPolicy, formSubmit, callMerchant, chatMerchant);
    }
    // getResourceName gives the package:type/entry form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
