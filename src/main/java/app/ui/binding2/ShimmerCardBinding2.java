/*
 * Binds a card layout that pairs a shimmer container with its content: an action button, two
 * images, an inner container and four text views under a ConstraintLayout root. There is no
 * inflate method, so callers pass an already inflated root to bind. bind looks up all nine
 * children by id in a fixed order and throws a NullPointerException that names the first one
 * missing. The shimmer layout is only found and stored; starting or stopping its animation is left
 * to callers.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The shimmer container from the shimmer library, found by the id shimmerLayout.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  /**
   * The constructor is private, so every field has passed a null check in bind.
   */
  private ShimmerCardBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton actionButton, @NonNull final ImageView imageLeft,
      @NonNull final ImageView imageRight, @NonNull final ConstraintLayout container,
      @NonNull final ShimmerLayout shimmerLayout, @NonNull final TextView titleText,
      @NonNull final AppCompatTextView subtitleText, @NonNull final TextView priceText,
      @NonNull final TextView statusText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.container = container;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardBinding2 bind(@NonNull final View rootView) {
    // Updated before each lookup, so after a failure it holds the id that was not found.
    int id;
    // The nine lookups stop at the first null. For example, if only price_text and status_text are
    // missing, the message names price_text.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      // The inner container is found by content_container, not by the root's own id.
      id = R.id.content_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The card uses its own ids such as card_title_text, so it does not match views bound by the
      // shared title_text.
      id = R.id.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all nine views are found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ShimmerCardBinding2((ConstraintLayout) rootView, actionButton, imageLeft,
          imageRight, container, shimmerLayout, titleText, subtitleText, priceText, statusText);
    }
    // Builds the message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
