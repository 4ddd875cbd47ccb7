/*
 * Binds a card item layout whose root is a CardView. It exposes an image, an avatar, an inner
 * container and five text views as typed fields. There is no inflate method, so callers inflate
 * the layout themselves and pass its root to bind. bind looks up each child by id and throws if
 * any one is absent.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.wallet.R;

/**
 * The constructor and getRoot only store and return references; all checking happens in bind.
 */
public final class CardItemBinding7 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * This field is filled from the view whose id is description_text, so its name and its id
   * differ.
   */
  @NonNull
  public final TextView valueText;

  private CardItemBinding7(@NonNull final CardView rootView, @NonNull final AppCompatImageView image,
      @NonNull final ShapeableImageView avatar, @NonNull final ConstraintLayout container,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final AppCompatTextView labelText, @NonNull final AppCompatTextView captionText,
      @NonNull final TextView valueText) {
    this.rootView = rootView;
    this.image = image;
    this.avatar = avatar;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding7 bind(@NonNull final View rootView) {
    // After the first lookup that returns null, this holds that view's id; the exception message
    // below is built from it.
    int id;
    // Eight lookups run in order, and the first one that finds nothing ends the block early.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The inner container is found by card_container. It is a separate ConstraintLayout below
      // the CardView root, not the root itself.
      id = R.id.card_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all eight views are found. The cast throws ClassCastException if the
      // root is not a CardView.
      return new CardItemBinding7((CardView) rootView, image, avatar, container, titleText,
          subtitleText, labelText, captionText, valueText);
    }
    // The message names the missing view by its resource name, not by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
