/*
 * Holds typed references to nineteen required views of a subscription-detail layout rooted in a
 * ConstraintLayout: three buttons, several app-specific status and price widgets, a scroll view,
 * text views, three plain dividers and a WebView. bind looks up each id under the root in the
 * order written, stops at the first one missing and throws naming it. Otherwise it casts the root
 * and builds an instance whose fields are fixed from then on.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.StatusLayout;
import com.eldarel.wallet.common.widget.SubscriptionStatusLayout;
import com.eldarel.wallet.common.widget.TitleTextView;
import com.eldarel.wallet.common.widget.subscription.LayoutSubscriptionPrice;

public final class SubscriptionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  /**
   * A constraint Barrier is itself a View, which is why findChildViewById can return it like any
   * other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final LayoutSubscriptionPrice priceLayout;

  @NonNull
  public final SubscriptionStatusLayout subscriptionStatus;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleTextView titleView;

  @NonNull
  public final TitleTextView subtitleView;

  @NonNull
  public final TextView footerText;

  /**
   * The dividers are typed as plain View, so any view class declared under these ids is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final WebView webView;

  /**
   * Private and reached only from bind. The three MaterialButton parameters come first and in a
   * row, so swapping them at the call would compile but bind each button to the wrong field.
   */
  private SubscriptionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton, @NonNull Barrier barrier,
      @NonNull FrameLayout container, @NonNull AppCompatImageView closeIcon,
      @NonNull StatusLayout statusLayout, @NonNull LayoutSubscriptionPrice priceLayout,
      @NonNull SubscriptionStatusLayout subscriptionStatus, @NonNull TextView infoText,
      @NonNull NestedScrollView scrollView, @NonNull TitleTextView titleView,
      @NonNull TitleTextView subtitleView, @NonNull TextView footerText, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull WebView webView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.barrier = barrier;
    this.container = container;
    this.closeIcon = closeIcon;
    this.statusLayout = statusLayout;
    this.priceLayout = priceLayout;
    this.subscriptionStatus = subscriptionStatus;
    this.infoText = infoText;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerText = footerText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout holding all nineteen ids. A missing child throws
   * NullPointerException naming it; a child or root of the wrong class throws ClassCastException
   * instead.
   */
  @NonNull
  public static SubscriptionDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the failing id. For
    // example, with the buttons and barrier found but container absent, id is R.id.container when
    // control leaves the block.
    missingId: {
      id = R.id.primaryButton;
      // Casting null succeeds, so a missing view reaches the null check, whereas a present view of
      // another class fails the cast first.
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageView closeIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      // The next three lookups need the app's own StatusLayout, LayoutSubscriptionPrice and
      // SubscriptionStatusLayout classes or their subclasses under these ids.
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LayoutSubscriptionPrice priceLayout =
          (LayoutSubscriptionPrice) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionStatus;
      SubscriptionStatusLayout subscriptionStatus =
          (SubscriptionStatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatus == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Must be the AndroidX NestedScrollView or a subclass; a platform ScrollView would fail this
      // cast.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The field is titleView but the layout id is subscriptionTitle, so an error for this view
      // names subscriptionTitle.
      id = R.id.subscriptionTitle;
      TitleTextView titleView = (TitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TitleTextView subtitleView = (TitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.divider1;
      // No cast is needed, because the result is stored as View and any found view fits.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView is required like every other child; a layout without it cannot be bound.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nineteen children are found, so
      // missing children are reported first.
      return new SubscriptionDetailBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, tertiaryButton, barrier, container, closeIcon, statusLayout, priceLayout,
          subscriptionStatus, infoText, scrollView, titleView, subtitleView, footerText, divider1,
          divider2, divider3, webView);
    }
    // getResourceName gives package:id/name text, so the container case above produces a message
    // ending in :id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
