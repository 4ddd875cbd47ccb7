/*
 * Holds typed references to the views of a card layout whose root is a ConstraintLayout, filled in
 * by bind from a view that already exists. bind looks up four text views by id in a fixed order
 * and stops at the first one it cannot find, turning that id into its resource name inside a
 * NullPointerException. When all four are present, they go to the private constructor, so every
 * public field of an instance is non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Same object as root: bind casts rootView once and passes it for both.
   */
  public final ConstraintLayout content;

  public final TextView titleText;

  public final TextView valueText;

  public final TextView captionText;

  public final TextView tvExpired;

  private CardTextBinding(ConstraintLayout root, ConstraintLayout content, TextView titleText,
      TextView valueText, TextView captionText,
          TextView tvExpired) {
    this.root = root;
    this.content = content;
    this.titleText = titleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.tvExpired = tvExpired;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CardTextBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when child ids are also missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.text_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      return new CardTextBinding((ConstraintLayout) rootView, content, titleText, valueText,
          captionText,
              tvExpired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
