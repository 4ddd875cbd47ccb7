/*
 * Wraps a ConstraintLayout that holds two CardViews plus image and text children, ten required
 * views in all, and exposes them as public final fields. bind is the only factory. It searches the
 * root for each id and throws a NullPointerException with the resource name of the first id it
 * cannot find. On success it passes the cast root and every view to the private constructor. bind
 * only wraps views that already exist and inflates nothing itself.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class CardPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * footerText is filled from the card_footer id, not from an id matching the field name.
   */
  @NonNull
  public final AppCompatTextView footerText;

  /**
   * ivIcon, tvGroup and tvInfo are read from the iv_icon, tvGroup and tvInfo ids, and those
   * camelCase ids must match the layout exactly.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvInfo;

  private CardPairBinding(@NonNull ConstraintLayout rootView, @NonNull CardView firstCard,
      @NonNull CardView secondCard, @NonNull AppCompatImageView iconImage,
      @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView footerText,
          @NonNull AppCompatImageView ivIcon, @NonNull TextView tvGroup, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.ivIcon = ivIcon;
    this.tvGroup = tvGroup;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow the constructor-argument order, with first_card first and tvInfo last. When
    // only tvInfo is absent, all nine earlier lookups succeed and the message names tvInfo.
    missingId: {
      id = R.id.first_card;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The footerText field is filled from the card_footer id. Search the layout by that id, not
      // by the field name.
      id = R.id.card_footer;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // labelText, valueText, tvGroup and tvInfo share the TextView type, so swapping them here
      // would still compile. The argument order must follow the constructor's parameters.
      return new CardPairBinding((ConstraintLayout) rootView, firstCard, secondCard, iconImage,
          labelText, valueText, captionText, footerText,
              ivIcon, tvGroup, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
