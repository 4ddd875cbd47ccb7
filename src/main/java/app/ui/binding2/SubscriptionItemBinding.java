/*
 * Gives typed access to a ConstraintLayout-rooted list item with card, image, ribbon, price and
 * label views. bind resolves fourteen required descendants by ID and passes them with the root to
 * the private constructor, so a returned binding has every field set and non-null. The order in
 * which views are looked up differs from the order the constructor takes them, and several
 * parameters share a type. Any change must therefore keep the final constructor call aligned by
 * position.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.SquareImageView;
import com.eldarel.wallet.common.widget.subscription.RibbonText;

public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Resolved from the content_layout ID; this is a different view from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Resolved from the price_row ID.
   */
  @NonNull
  public final LinearLayout priceRow;

  @NonNull
  public final SquareImageView squareImageView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RibbonText ribbonText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView ribText;

  @NonNull
  public final TextView tvStatusDate;

  @NonNull
  public final ConstraintLayout clLabel;

  /**
   * Arguments are positional. subtitleText, titleText, priceText, ribText and tvStatusDate are all
   * TextView, and iconImageView, imageView and ivImage are all AppCompatImageView, so a swap still
   * compiles. priceText comes after titleText here, although its field is declared earlier.
   */
  private SubscriptionItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView iconImageView, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout priceRow, @NonNull SquareImageView squareImageView,
      @NonNull RibbonText ribbonText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView priceText,
          @NonNull AppCompatImageView ivImage, @NonNull TextView ribText,
          @NonNull TextView tvStatusDate,
          @NonNull ConstraintLayout clLabel) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.iconImageView = iconImageView;
    this.imageView = imageView;
    this.priceRow = priceRow;
    this.squareImageView = squareImageView;
    this.priceText = priceText;
    this.ribbonText = ribbonText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.ivImage = ivImage;
    this.ribText = ribText;
    this.tvStatusDate = tvStatusDate;
    this.clLabel = clLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the return, and id keeps the ID that failed.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // squareImageView is looked up before imageView, even though the constructor takes imageView
      // first. If both are absent, the message names squareImageView.
      id = R.id.squareImageView;
      SquareImageView squareImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.price_row;
      LinearLayout priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.ribbon_text;
      RibbonText ribbonText = ViewBindings.findChildViewById(rootView, id);
      if (ribbonText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ribText;
      TextView ribText = ViewBindings.findChildViewById(rootView, id);
      if (ribText == null) {
        break missingId;
      }

      id = R.id.tvStatusDate;
      TextView tvStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDate == null) {
        break missingId;
      }

      id = R.id.clLabel;
      ConstraintLayout clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above.
      return new SubscriptionItemBinding((ConstraintLayout) rootView, contentLayout, cardView,
          iconImageView, imageView, priceRow, squareImageView, ribbonText, subtitleText, titleText,
          priceText,
              ivImage, ribText, tvStatusDate,
              clLabel);
    }
    // Turns the failed numeric ID into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
