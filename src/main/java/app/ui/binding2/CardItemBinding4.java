/*
 * Binds a card item layout with a title, three images and a container to typed fields. Both
 * inflate overloads end in bind. bind searches the root's descendants for six required IDs in
 * order and fails on the first one absent. The single-argument overload passes a null parent and
 * never attaches the view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding4 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView card;

  public final TextView titleText;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final LinearLayout container;

  private CardItemBinding4(ConstraintLayout rootView, CardView card, TextView titleText,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree, LinearLayout container) {
    this.rootView = rootView;
    this.card = card;
    this.titleText = titleText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from one; a caller that adds it to
   * a parent later supplies its own.
   */
  @NonNull
  public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating rather than passed to inflate, so bind
    // always gets the inflated root. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(2131558526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding4 bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362323;
      // findChildViewById searches below rootView and never matches rootView itself. The cast
      // throws ClassCastException if the view with this id is not a CardView.
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362441;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363199;
      // The three image lookups run in a fixed order, so when more than one is missing the error
      // names the earliest, for example imageOne before imageTwo.
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131363244;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131363249;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131363546;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, so every public field of the result
      // is non-null; the root must be a ConstraintLayout.
      return new CardItemBinding4((ConstraintLayout) rootView, card, titleText, imageOne, imageTwo,
          imageThree, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of id, which still holds the value set just before the
    // failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
