/*
 * Binds a card screen with a ConstraintLayout root. The screen holds a button, an icon, two cards,
 * a content layout, a shimmer container, a title and five text views, plus a nested binding for an
 * included block. bind checks each id in turn below the given root. For the included block it
 * passes the found view to AppBarBinding.bind, so the stored result is a binding rather than a
 * view. The first missing id aborts the whole bind with an exception naming it; otherwise the
 * binding holds all thirteen references and the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this holds a binding object built from the view with id
   * R.id.includedBlock, not the view itself.
   */
  @NonNull
  public final AppBarBinding includedBlock;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * Typed as AppCompatTextView, while the five numbered texts are plain TextView; bind reads it
   * from R.id.cardTitleText.
   */
  @NonNull
  public final AppCompatTextView titleText;

  private ShimmerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull ImageView iconView,
      @NonNull CardView firstCard, @NonNull CardView secondCard,
      @NonNull AppBarBinding includedBlock, @NonNull ConstraintLayout contentLayout,
      @NonNull ShimmerLayout shimmerLayout, @NonNull AppCompatTextView titleText,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.iconView = iconView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.includedBlock = includedBlock;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // The submit button is stored from R.id.card_button and the icon from R.id.icon_view; field
      // names and ids differ.
      id = R.id.card_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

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

      // Found as a plain View because only its presence is checked here; AppBarBinding.bind
      // receives it on the next step.
      id = R.id.includedBlock;
      View includedBlock = ViewBindings.findChildViewById(rootView, id);
      if (includedBlock == null) {
        break missingId;
      }
      // This nested bind runs before the content layout, shimmer and text ids are checked, and it
      // receives the included view as its root rather than this file's root.
      AppBarBinding binding_includedBlock = AppBarBinding.bind(includedBlock);

      id = R.id.card_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // ShimmerLayout comes from a third-party shimmer library; here it is only located and
      // stored, and no animation call is made.
      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The five numbered texts map to ids of the same names, R.id.textOne to R.id.textFive,
      // checked in that order.
      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // Every lookup and the nested bind have completed here; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ShimmerCardBinding((ConstraintLayout) rootView, submitButton, iconView, firstCard,
          secondCard, binding_includedBlock, contentLayout, shimmerLayout, titleText, textOne,
          textTwo, textThree, textFour, textFive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
