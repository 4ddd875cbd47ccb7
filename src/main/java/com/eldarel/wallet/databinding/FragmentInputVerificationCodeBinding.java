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
import com.eldarel.wallet.common.widget.StatusLayout;

public final class FragmentInputVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final LinearLayout pinView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tvInfoForgotResend;

  @NonNull
  public final StatusLayout slErrorAttempt;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView tvResendAttempt;

  private FragmentInputVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout extraContainer, @NonNull LinearLayout pinView,
      @NonNull TextView hintText, @NonNull TextView tvInfoForgotResend,
      @NonNull StatusLayout slErrorAttempt, @NonNull TextView footerText,
      @NonNull TextView tvResendAttempt) {
    this.rootView = rootView;
    this.extraContainer = extraContainer;
    this.pinView = pinView;
    this.hintText = hintText;
    this.tvInfoForgotResend = tvInfoForgotResend;
    this.slErrorAttempt = slErrorAttempt;
    this.footerText = footerText;
    this.tvResendAttempt = tvResendAttempt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.extra_container;
      LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.pinView;
      LinearLayout pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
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

      id = R.id.slErrorAttempt;
      StatusLayout slErrorAttempt = ViewBindings.findChildViewById(rootView, id);
      if (slErrorAttempt == null) {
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

      return new FragmentInputVerificationCodeBinding((LinearLayout) rootView, extraContainer,
          pinView, hintText, tvInfoForgotResend, slErrorAttempt, footerText, tvResendAttempt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
