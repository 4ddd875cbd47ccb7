/*
 * Binds an OTP entry screen rooted in a ConstraintLayout and exposes twenty-two views, from the
 * app bar, banner and buttons through two OtpView inputs, two paste hints, a status layout and two
 * loaders. bind works on a view that already exists, because this class has no inflate, and looks
 * up each required child by id in field order. The first id it does not find stops the search and
 * becomes a NullPointerException naming that resource. Otherwise all views go to the private
 * constructor, so every field of an instance is non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.mukeshsolanki.OtpView;
import com.eldarel.wallet.common.widget.BannerView;
import com.eldarel.wallet.common.widget.PasteHintView;
import com.eldarel.wallet.common.widget.StatusLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class OtpScreenBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  public final BannerView banner;

  public final AppCompatImageView backButton;

  public final AppCompatImageView closeButton;

  public final ExpandableLayout expandableLayout;

  /**
   * Not a child: this holds the root view itself, so contentRoot and getRoot() return the same
   * object.
   */
  public final ConstraintLayout contentRoot;

  public final LinearLayout extraContainer;

  /**
   * There are two PasteHintView fields: pasteHint from R.id.paste_hint and pasteHintView from
   * R.id.pasteHintView, and both ids must be present.
   */
  public final PasteHintView pasteHint;

  /**
   * There are likewise two OtpView fields: otpView from R.id.otp_view and pinView from
   * R.id.pinView, each required.
   */
  public final OtpView otpView;

  public final StatusLayout statusLayout;

  /**
   * Found under R.id.circle and typed as SpinKitView.
   */
  public final SpinKitView spinner;

  public final AppCompatTextView headline;

  public final TextView hintText;

  public final AppCompatTextView actionOne;

  public final AppCompatTextView actionTwo;

  public final AppCompatTextView actionThree;

  public final TextView footerText;

  public final PasteHintView pasteHintView;

  public final MaterialButton otpRequestButton;

  public final NestedScrollView otpScroller;

  public final OtpView pinView;

  public final ProgressBar smallLoader;

  private OtpScreenBinding(ConstraintLayout root, AppBarLayout appBar, BannerView banner,
      AppCompatImageView backButton, AppCompatImageView closeButton,
      ExpandableLayout expandableLayout, ConstraintLayout contentRoot, LinearLayout extraContainer,
      PasteHintView pasteHint, OtpView otpView, StatusLayout statusLayout, SpinKitView spinner,
      AppCompatTextView headline, TextView hintText, AppCompatTextView actionOne,
      AppCompatTextView actionTwo, AppCompatTextView actionThree, TextView footerText,
          PasteHintView pasteHintView,
          MaterialButton otpRequestButton, NestedScrollView otpScroller, OtpView pinView,
          ProgressBar smallLoader) {
    this.root = root;
    this.appBar = appBar;
    this.banner = banner;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.expandableLayout = expandableLayout;
    this.contentRoot = contentRoot;
    this.extraContainer = extraContainer;
    this.pasteHint = pasteHint;
    this.otpView = otpView;
    this.statusLayout = statusLayout;
    this.spinner = spinner;
    this.headline = headline;
    this.hintText = hintText;
    this.actionOne = actionOne;
    this.actionTwo = actionTwo;
    this.actionThree = actionThree;
    this.footerText = footerText;
    this.pasteHintView = pasteHintView;
    this.otpRequestButton = otpRequestButton;
    this.otpScroller = otpScroller;
    this.pinView = pinView;
    this.smallLoader = smallLoader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static OtpScreenBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before every lookup so that a break leaves the failing one in it; for example,
    // with app_bar, banner and back_button present but close_button absent, id holds
    // R.id.close_button and nothing after it is looked up.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      // This cast runs after the first five lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here, unless one of those five ids is missing first, in which case the
      // NullPointerException is thrown instead.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.extra_container;
      LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.paste_hint;
      PasteHintView pasteHint = ViewBindings.findChildViewById(rootView, id);
      if (pasteHint == null) {
        break missingId;
      }

      id = R.id.otp_view;
      // The generic lookup takes its type from the variable, so a view at this id that is not an
      // OtpView throws ClassCastException instead of reaching the null check.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.circle;
      SpinKitView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.headline;
      AppCompatTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The three actions are separate views at action_1, action_2 and action_3, bound to
      // actionOne, actionTwo and actionThree in that order.
      id = R.id.action_1;
      AppCompatTextView actionOne = ViewBindings.findChildViewById(rootView, id);
      if (actionOne == null) {
        break missingId;
      }

      id = R.id.action_2;
      AppCompatTextView actionTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionTwo == null) {
        break missingId;
      }

      id = R.id.action_3;
      AppCompatTextView actionThree = ViewBindings.findChildViewById(rootView, id);
      if (actionThree == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.pasteHintView;
      PasteHintView pasteHintView = ViewBindings.findChildViewById(rootView, id);
      if (pasteHintView == null) {
        break missingId;
      }

      id = R.id.otpRequestButton;
      MaterialButton otpRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (otpRequestButton == null) {
        break missingId;
      }

      id = R.id.otpScroller;
      NestedScrollView otpScroller = ViewBindings.findChildViewById(rootView, id);
      if (otpScroller == null) {
        break missingId;
      }

      id = R.id.pinView;
      OtpView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      // smallLoader is a plain ProgressBar, separate from the SpinKitView spinner found earlier.
      id = R.id.smallLoader;
      ProgressBar smallLoader = ViewBindings.findChildViewById(rootView, id);
      if (smallLoader == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; several neighbours share a
      // type, such as the two OtpView and two PasteHintView values, so a swap would still compile
      // but bind views to the wrong fields.
      return new OtpScreenBinding((ConstraintLayout) rootView, appBar, banner, backButton,
          closeButton, expandableLayout, contentRoot, extraContainer, pasteHint, otpView,
          statusLayout, spinner, headline, hintText, actionOne, actionTwo, actionThree, footerText,
              pasteHintView,
              otpRequestButton, otpScroller, pinView, smallLoader);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
