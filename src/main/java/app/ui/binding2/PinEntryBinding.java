/*
 * Binds a PIN entry screen rooted in a ConstraintLayout: text views, a PinView, a card and an icon
 * found by id, with the root exposed again as contentLayout. A binding can wrap an existing view
 * through bind or inflate its own layout through inflate, which hands the result to bind. Lookups
 * stop at the first missing child and throw a NullPointerException naming it, so nothing is
 * returned half built.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dpizarro.pinview.library.PinView;
import com.google.android.material.card.MaterialCardView;

public final class PinEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Private and reached only through bind; contentLayout and rootLayout arrive as the same object.
   */
  private PinEntryBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull PinView pinView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView iconView, @NonNull TextView captionView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.pinView = pinView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.captionView = captionView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PinEntryBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = 2131362037;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362039;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362040;
      // PinView comes from an external library; the assignment fails with ClassCastException if
      // the view under this id is of another class.
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = 2131362041;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362042;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362264;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // No lookup happens here: contentLayout is the root itself, cast to ConstraintLayout, so a
      // root of another class throws ClassCastException at this point, after all children were
      // found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new PinEntryBinding((ConstraintLayout) rootView, titleView, subtitleView, pinView,
          cardView, iconView, captionView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it; adding happens below only if requested.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown with the view
    // already inside parent.
    return bind(root);
  }
}
