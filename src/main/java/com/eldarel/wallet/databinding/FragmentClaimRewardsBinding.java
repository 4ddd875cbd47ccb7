/*
 * Binds the fragment_claim_rewards layout to seventeen typed view fields under a LinearLayout
 * root. These include two EditText inputs, two TextInputEditText fields, a NestedScrollView, a
 * MaterialButton and an AppToastView. inflate creates the view tree from the resource and always
 * passes it to bind, which searches the children one by one in a fixed order and builds the
 * binding only after every search succeeds. The constructor is private and takes every view, so a
 * binding in hand has all seventeen fields set; getRoot returns the top LinearLayout.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.utils.view.AppToastView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentClaimRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView errorText;

  /**
   * Typed as plain EditText, while etTransactionNumberSubtitleText below is a TextInputEditText.
   * bind casts each lookup to its declared type, so the layout must keep these classes or
   * subclasses of them.
   */
  @NonNull
  public final EditText etTransactionNumber;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText etTransactionNumberSubtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final EditText etTotalPaymentOrUniqueCode;

  @NonNull
  public final TextInputEditText etTotalPaymentOrUniqueCodeSubtitleText;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * AppToastView is a class in this app's utils.view package. The view under R.id.appToastView
   * must be that class or a subclass.
   */
  @NonNull
  public final AppToastView appToastView;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout lytTotalPayment;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  /**
   * The view under R.id.lytTransactionNumberInstructionImage is cast to AppCompatImageView, not to
   * a layout class.
   */
  @NonNull
  public final AppCompatImageView lytTransactionNumberInstructionImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Only stores the eighteen references. The argument order must match the call at the end of
   * bind, because many neighbours share a type, such as titleText and errorText, and a swap would
   * still compile.
   */
  private FragmentClaimRewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView errorText, @NonNull EditText etTransactionNumber,
      @NonNull NestedScrollView scrollView,
      @NonNull TextInputEditText etTransactionNumberSubtitleText, @NonNull TextView footerText,
      @NonNull EditText etTotalPaymentOrUniqueCode,
      @NonNull TextInputEditText etTotalPaymentOrUniqueCodeSubtitleText,
      @NonNull MaterialButton submitButton, @NonNull AppToastView appToastView,
      @NonNull TextView secondLabel, @NonNull TextView hintText,
      @NonNull LinearLayout lytTotalPayment, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatImageView lytTransactionNumberInstructionImage,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.errorText = errorText;
    this.etTransactionNumber = etTransactionNumber;
    this.scrollView = scrollView;
    this.etTransactionNumberSubtitleText = etTransactionNumberSubtitleText;
    this.footerText = footerText;
    this.etTotalPaymentOrUniqueCode = etTotalPaymentOrUniqueCode;
    this.etTotalPaymentOrUniqueCodeSubtitleText = etTotalPaymentOrUniqueCodeSubtitleText;
    this.submitButton = submitButton;
    this.appToastView = appToastView;
    this.secondLabel = secondLabel;
    this.hintText = hintText;
    this.lytTotalPayment = lytTotalPayment;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.lytTransactionNumberInstructionImage = lytTransactionNumberInstructionImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root's layout parameters suit parent. The addView below
    // attaches it only when attachToParent is true, and a null parent in that case throws there.
    View root = inflater.inflate(R.layout.fragment_claim_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimRewardsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break reports the first of the seventeen that is absent.
    // For example, if titleText and errorText exist but etTransactionNumber does not, the message
    // names etTransactionNumber and the other fourteen are never searched.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.etTransactionNumber;
      EditText etTransactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionNumber == null) {
        break missingId;
      }

      // Every lookup searches the root's descendants, so views inside the NestedScrollView are
      // still found by the lookups that follow.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.etTransactionNumberSubtitleText;
      TextInputEditText etTransactionNumberSubtitleText =
          ViewBindings.findChildViewById(rootView, id);
      if (etTransactionNumberSubtitleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.etTotalPaymentOrUniqueCode;
      EditText etTotalPaymentOrUniqueCode = ViewBindings.findChildViewById(rootView, id);
      if (etTotalPaymentOrUniqueCode == null) {
        break missingId;
      }

      id = R.id.etTotalPaymentOrUniqueCodeSubtitleText;
      TextInputEditText etTotalPaymentOrUniqueCodeSubtitleText =
          ViewBindings.findChildViewById(rootView, id);
      if (etTotalPaymentOrUniqueCodeSubtitleText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.appToastView;
      // If a view with this id exists but is not an AppToastView, this assignment throws
      // ClassCastException instead of breaking out to the missing-view message.
      AppToastView appToastView = ViewBindings.findChildViewById(rootView, id);
      if (appToastView == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.lytTotalPayment;
      LinearLayout lytTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (lytTotalPayment == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.lytTransactionNumberInstructionImage;
      AppCompatImageView lytTransactionNumberInstructionImage =
          ViewBindings.findChildViewById(rootView, id);
      if (lytTransactionNumberInstructionImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Builds the binding only after all seventeen checks pass. The root cast needs the layout's
      // top view to be a LinearLayout, and the arguments follow the constructor's parameter order.
      return new FragmentClaimRewardsBinding((LinearLayout) rootView, titleText, errorText,
          etTransactionNumber, scrollView, etTransactionNumberSubtitleText, footerText,
          etTotalPaymentOrUniqueCode, etTotalPaymentOrUniqueCodeSubtitleText, submitButton,
          appToastView, secondLabel, hintText, lytTotalPayment, firstIcon, secondIcon,
          lytTransactionNumberInstructionImage, subtitleText);
    }
    // Converts the integer id left by the failed lookup into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
