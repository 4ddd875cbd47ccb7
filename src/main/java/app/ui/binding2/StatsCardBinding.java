/*
 * Binds a view tree rooted at a CardView to a button, a left and a right LinearLayout column, and
 * five TextView labels. bind looks them up in the order button, left column, right column, then
 * labels one to five, throwing a NullPointerException that names the first missing id. When all
 * eight are found it casts the root to CardView and passes everything to the private constructor.
 * No inflate method is defined, so the caller supplies the inflated root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class StatsCardBinding implements ViewBinding {
  /**
   * The root is a CardView rather than a layout class, and getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  /**
   * Five positional TextView parameters in a row, so the order labelOne to labelFive must match
   * bind's return call exactly or labels are silently swapped.
   */
  private StatsCardBinding(@NonNull CardView rootCard, @NonNull MaterialButton button,
      @NonNull LinearLayout leftColumn, @NonNull LinearLayout rightColumn,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive) {
    this.rootCard = rootCard;
    this.button = button;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static StatsCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // A break from this block jumps past the return to the throw, with id holding the failed
    // lookup.
    missingId: {
      id = R.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The two columns are looked up only as LinearLayout containers; the code does not check
      // which labels sit in which column.
      id = R.id.left_column;
      LinearLayout leftColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.right_column;
      LinearLayout rightColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      // labelOne is looked up by the title id, not a label_one id, while the other four labels use
      // label_two through label_five; renaming title in the layout breaks this lookup.
      id = R.id.title;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // rootView must be a CardView; the cast happens only after all eight children were found.
      return new StatsCardBinding((CardView) rootView, button, leftColumn, rightColumn, labelOne,
          labelTwo, labelThree, labelFour, labelFive);
    }
    // For example, with button and both columns present but title absent, the title id is named
    // and label_two onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
