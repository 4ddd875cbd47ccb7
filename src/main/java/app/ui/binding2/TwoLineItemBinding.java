/*
 * Binds a two-line list item with a LinearLayout root from a view that already exists, requiring
 * both text views by id and throwing a NullPointerException that names whichever is missing first.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoLineItemBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView firstLine;

  public final TextView secondLine;

  private TwoLineItemBinding(LinearLayout root, TextView firstLine, TextView secondLine) {
    this.root = root;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TwoLineItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If first_line is missing, id is R.id.first_line and second_line is never searched; if only
    // second_line is missing, id is R.id.second_line.
    missingId: {
      id = R.id.first_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.second_line;
      TextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // Cast to LinearLayout only after both lookups succeed.
      return new TwoLineItemBinding((LinearLayout) rootView, firstLine, secondLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
