/*
 * Gives typed access to the views of the fragment_transaction_result layout. inflate creates the
 * layout and passes its root to bind, and bind can also be called directly on an existing tree.
 * bind resolves each required id in a fixed order before calling the private constructor, and
 * throws a NullPointerException naming the first id it cannot find. A returned instance therefore
 * never has a null field. The root must be a LinearLayout, and the object holds only final view
 * references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentTransactionResultBinding implements ViewBinding {
  /**
   * The same object bind received, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closeBtnWrapper;

  /**
   * Typed only as View, like bottomMargin, so bind checks that the id exists but not the view's
   * class.
   */
  @NonNull
  public final View topMargin;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTrxPending;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final MaterialButton btRefreshTrx;

  /**
   * shimmerMainBg and shimmerContent are separate ShimmerLayout views, each looked up by its own
   * id, and each must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerLayout shimmerMainBg;

  @NonNull
  public final ShimmerLayout shimmerContent;

  @NonNull
  public final LinearLayout lytMainContent;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout placeholderView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final LinearLayout lytTrxPending;

  @NonNull
  public final LinearLayout lytPaymentMethod;

  @NonNull
  public final LinearLayout lytFooterMessage;

  @NonNull
  public final LinearLayout lytTransactionNumber;

  @NonNull
  public final MaterialButton btTryAgain;

  @NonNull
  public final TextView dividerTvDate;

  /**
   * Filled from id label_five. labelSix, labelOne and labelFour likewise use snake_case ids, while
   * labelEight uses the id labelEight, so each lookup follows the layout's id rather than the
   * field name.
   */
  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton btClose;

  /**
   * Private, so only bind creates instances, after checking every argument. Several parameters
   * share a type, so a swapped argument in bind would compile and silently mix up views.
   */
  private FragmentTransactionResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout closeBtnWrapper, @NonNull View topMargin,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvTrxPending,
      @NonNull View bottomMargin, @NonNull MaterialButton btRefreshTrx,
      @NonNull ShimmerLayout shimmerMainBg, @NonNull ShimmerLayout shimmerContent,
      @NonNull LinearLayout lytMainContent, @NonNull TextView subtitleText,
      @NonNull LinearLayout placeholderView, @NonNull AppCompatImageView avatarImage,
      @NonNull TextView priceText, @NonNull TextView badgeText, @NonNull LinearLayout lytTrxPending,
      @NonNull LinearLayout lytPaymentMethod, @NonNull LinearLayout lytFooterMessage,
      @NonNull LinearLayout lytTransactionNumber, @NonNull MaterialButton btTryAgain,
      @NonNull TextView dividerTvDate, @NonNull TextView labelFive, @NonNull TextView labelSix,
      @NonNull TextView labelOne, @NonNull TextView labelFour, @NonNull TextView labelEight,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton btClose) {
    this.rootView = rootView;
    this.closeBtnWrapper = closeBtnWrapper;
    this.topMargin = topMargin;
    this.scrollView = scrollView;
    this.tvTrxPending = tvTrxPending;
    this.bottomMargin = bottomMargin;
    this.btRefreshTrx = btRefreshTrx;
    this.shimmerMainBg = shimmerMainBg;
    this.shimmerContent = shimmerContent;
    this.lytMainContent = lytMainContent;
    this.subtitleText = subtitleText;
    this.placeholderView = placeholderView;
    this.avatarImage = avatarImage;
    this.priceText = priceText;
    this.badgeText = badgeText;
    this.lytTrxPending = lytTrxPending;
    this.lytPaymentMethod = lytPaymentMethod;
    this.lytFooterMessage = lytFooterMessage;
    this.lytTransactionNumber = lytTransactionNumber;
    this.btTryAgain = btTryAgain;
    this.dividerTvDate = dividerTvDate;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelOne = labelOne;
    this.labelFour = labelFour;
    this.labelEight = labelEight;
    this.primaryButton = primaryButton;
    this.btClose = btClose;
  }

  /**
   * Returns the LinearLayout passed to bind, never the parent it may have been attached to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied, and the caller
   * must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentTransactionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; otherwise the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentTransactionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root while still using
    // parent for layout params; bind needs that root, not parent.
    View root = inflater.inflate(R.layout.fragment_transaction_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed lookup throws with root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is this layout's LinearLayout; repeated calls on one tree produce
   * objects sharing the same views.
   */
  @NonNull
  public static FragmentTransactionResultBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block acting as one failure exit: a null lookup breaks out with id naming the
    // missing view, so only the first absent view in this order is reported.
    missingId: {
      id = R.id.closeBtnWrapper;
      // A null result means nothing beneath rootView has this id. A view of the wrong class
      // instead fails the cast on assignment with ClassCastException.
      LinearLayout closeBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnWrapper == null) {
        break missingId;
      }

      id = R.id.topMargin;
      View topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvTrxPending;
      TextView tvTrxPending = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxPending == null) {
        break missingId;
      }

      id = R.id.bottomMargin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btRefreshTrx;
      MaterialButton btRefreshTrx = ViewBindings.findChildViewById(rootView, id);
      if (btRefreshTrx == null) {
        break missingId;
      }

      id = R.id.shimmerMainBg;
      ShimmerLayout shimmerMainBg = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMainBg == null) {
        break missingId;
      }

      id = R.id.shimmerContent;
      ShimmerLayout shimmerContent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContent == null) {
        break missingId;
      }

      id = R.id.lytMainContent;
      LinearLayout lytMainContent = ViewBindings.findChildViewById(rootView, id);
      if (lytMainContent == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      LinearLayout placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.lytTrxPending;
      LinearLayout lytTrxPending = ViewBindings.findChildViewById(rootView, id);
      if (lytTrxPending == null) {
        break missingId;
      }

      id = R.id.lytPaymentMethod;
      LinearLayout lytPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lytPaymentMethod == null) {
        break missingId;
      }

      id = R.id.lytFooterMessage;
      LinearLayout lytFooterMessage = ViewBindings.findChildViewById(rootView, id);
      if (lytFooterMessage == null) {
        break missingId;
      }

      id = R.id.lytTransactionNumber;
      LinearLayout lytTransactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (lytTransactionNumber == null) {
        break missingId;
      }

      id = R.id.btTryAgain;
      MaterialButton btTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btTryAgain == null) {
        break missingId;
      }

      id = R.id.dividerTvDate;
      TextView dividerTvDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerTvDate == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // Unlike the preceding label lookups, this id is camel case, matching the field name.
      id = R.id.labelEight;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.btClose;
      MaterialButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; casting rootView to LinearLayout throws
      // ClassCastException if the root is any other view type.
      return new FragmentTransactionResultBinding((LinearLayout) rootView, closeBtnWrapper,
          topMargin, scrollView, tvTrxPending, bottomMargin, btRefreshTrx, shimmerMainBg,
          shimmerContent, lytMainContent, subtitleText, placeholderView, avatarImage, priceText,
          badgeText, lytTrxPending, lytPaymentMethod, lytFooterMessage, lytTransactionNumber,
          btTryAgain, dividerTvDate, labelFive, labelSix, labelOne, labelFour, labelEight,
          primaryButton, btClose);
    }
    // Converts the failing numeric id into its package:type/entry resource name. This local may
    // reuse the label's name because labels and variables do not clash in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
