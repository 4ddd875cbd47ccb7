/*
 * Holds typed references to the views of a card layout whose root is a MaterialCardView. The only
 * entry point is bind, which takes an already inflated view, looks up nine descendants by resource
 * id in a fixed order and hands them with the root to the private constructor. Every field is
 * final, so the binding keeps the same view references for its whole lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardButtonBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the exact view given to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvDescription;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private CardButtonBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView leadingIcon,
      @NonNull TextView leftText, @NonNull TextView rightText,
          @NonNull MaterialButton actionButton, @NonNull AppCompatImageView ivImage,
          @NonNull TextView subtitleText, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.leadingIcon = leadingIcon;
    this.leftText = leftText;
    this.rightText = rightText;
    this.actionButton = actionButton;
    this.ivImage = ivImage;
    this.subtitleText = subtitleText;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardButtonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.leadingIcon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed; a root that is not a MaterialCardView
      // throws ClassCastException here instead of the NullPointerException below.
      return new CardButtonBinding((MaterialCardView) rootView, button, contentLayout, leadingIcon,
          leftText, rightText,
              actionButton, ivImage, subtitleText, tvDescription);
    }
    // Resources.getResourceName expands the integer id into the full "package:type/entry" name, so
    // the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
