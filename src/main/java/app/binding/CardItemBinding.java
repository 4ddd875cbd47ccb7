/*
 * Gives callers typed, final references to the views of a card item whose root is a CardView. bind
 * finds each required child by ID in a fixed order, throws a NullPointerException naming the first
 * missing ID, and builds the instance only when all are found. There is no inflate method, so the
 * caller inflates the layout and passes its root in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class CardItemBinding implements ViewBinding {
  private final CardView rootView;
  public final AppCompatImageView iconView;
  public final MaterialButton actionButton;
  /**
   * Holds the same object as rootView, since bind fills both from the passed-in view.
   */
  public final CardView cardView;
  public final ConstraintLayout contentLayout;
  public final TextView descriptionText;
  private CardItemBinding(CardView rootView, AppCompatImageView iconView,
      MaterialButton actionButton, CardView cardView, ConstraintLayout contentLayout,
      TextView descriptionText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Find the views by ID and bind them to this class.
   */
  public static CardItemBinding bind(View view) {
    int id;
    missingId: {
      id = 2097283072;
      AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2097283085;
      MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root view itself is the card.
      CardView cardView = (CardView) view;

      // The cast just above runs before the remaining lookups, so a root that is not a CardView
      // throws ClassCastException even when later children are also missing.
      id = 2097283134;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2097283157;
      TextView descriptionText = ViewBindings.findChildViewById(view, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new CardItemBinding((CardView) view, iconView, actionButton, cardView, contentLayout,
          descriptionText);
    }
    // id still holds the ID of the lookup that broke out, so the message names the first missing
    // view in lookup order.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
