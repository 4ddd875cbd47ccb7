/*
 * Maps the fragment_input_verification_code layout onto fourteen required child views under a
 * LinearLayout root. These mix platform widgets; the app's own BannerView, PasteHintView and
 * StatusLayout; an OtpView; and an ExpandableLayout. Either inflate overload builds the tree from
 * that layout and forwards it to bind. bind resolves all fourteen ids in one pass and only then
 * calls the private constructor. A caller therefore either receives an instance with every field
 * set or gets an exception naming the first absent view.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.BannerView;
import com.eldarel.wallet.common.widget.PasteHintView;
import com.eldarel.wallet.common.widget.StatusLayout;
import com.mukeshsolanki.OtpView;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentInputVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final NestedScrollView otpScroller;

  /**
   * Looked up by the id extra_container, not by a camel-case id matching the field name.
   */
  @NonNull
  public final LinearLayout extraContainer;

  /**
   * The OtpView is bound like any other child: bind only checks that a view with the pinView id
   * exists and assigns it to this type.
   */
  @NonNull
  public final OtpView pinView;

  @NonNull
  public final ProgressBar smallLoader;

  @NonNull
  public final PasteHintView pasteHintView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tvInfoForgotResend;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView tvResendAttempt;

  @NonNull
  public final StatusLayout slErrorAttempt;

  /**
   * Parameter order must match the argument order at the single call in bind. Several neighbouring
   * parameters share the TextView or ImageView type, so swapping two of them would still compile
   * and would bind the wrong view to a field.
   */
  private FragmentInputVerificationCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull ExpandableLayout expandableLayout, @NonNull BannerView banner, @NonNull NestedScrollView otpScroller, @NonNull LinearLayout extraContainer, @NonNull OtpView pinView, @NonNull ProgressBar smallLoader, @NonNull PasteHintView pasteHintView, @NonNull TextView hintText, @NonNull TextView tvInfoForgotResend, @NonNull TextView footerText, @NonNull TextView tvResendAttempt, @NonNull StatusLayout slErrorAttempt) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.expandableLayout = expandableLayout;
    this.banner = banner;
    this.otpScroller = otpScroller;
    this.extraContainer = extraContainer;
    this.pinView = pinView;
    this.smallLoader = smallLoader;
    this.pasteHintView = pasteHintView;
    this.hintText = hintText;
    this.tvInfoForgotResend = tvInfoForgotResend;
    this.footerText = footerText;
    this.tvResendAttempt = tvResendAttempt;
    this.slErrorAttempt = slErrorAttempt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached root that has no parent-derived layout
    // params; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives root layout params from parent while
    // leaving the add to the branch below. That branch needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_input_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for every failure. Each step sets id first, looks up a
    // descendant of rootView, and breaks on null, so after a break id names the missing view. For
    // example, with the first six views present and pinView absent, id is R.id.pinView and the
    // seven later ids are never searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.otpScroller;
      NestedScrollView otpScroller = ViewBindings.findChildViewById(rootView, id);
      if (otpScroller == null) {
        break missingId;
      }

      id = R.id.extra_container;
      LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.pinView;
      OtpView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.smallLoader;
      ProgressBar smallLoader = ViewBindings.findChildViewById(rootView, id);
      if (smallLoader == null) {
        break missingId;
      }

      id = R.id.pasteHintView;
      PasteHintView pasteHintView = ViewBindings.findChildViewById(rootView, id);
      if (pasteHintView == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvInfoForgotResend;
      TextView tvInfoForgotResend = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoForgotResend == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.tvResendAttempt;
      TextView tvResendAttempt = ViewBindings.findChildViewById(rootView, id);
      if (tvResendAttempt == null) {
        break missingId;
      }

      id = R.id.slErrorAttempt;
      StatusLayout slErrorAttempt = ViewBindings.findChildViewById(rootView, id);
      if (slErrorAttempt == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The cast also requires the root
      // itself to be a LinearLayout, otherwise it throws ClassCastException.
      return new FragmentInputVerificationCodeBinding((LinearLayout) rootView, backButton, closeButton, expandableLayout, banner, otpScroller, extraContainer, pinView, smallLoader, pasteHintView, hintText, tvInfoForgotResend, footerText, tvResendAttempt, slErrorAttempt);
    }
    // getResourceName converts the int id to its package-qualified name, so the exception text
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
