/*
 * Binds a summary row with a LinearLayout root that holds an icon, an inner ConstraintLayout and
 * three text views. inflate builds it from R.layout.listitem_summary_row and optionally attaches
 * it to parent; bind finds the five children by id and throws a NullPointerException naming the
 * first id missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryRowBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Looked up under R.id.badge, not an icon id.
   */
  public final AppCompatImageView icon;

  public final ConstraintLayout container;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  private SummaryRowBinding(LinearLayout root, AppCompatImageView icon, ConstraintLayout container,
      TextView primaryText, TextView secondaryText, TextView tertiaryText) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Always inflates with attachToParent false, then adds the view itself when asked; a null parent
   * works only when attachToParent is false.
   */
  public static SummaryRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child leaves the new row already added to parent
    // when the exception is thrown.
    return bind(root);
  }

  public static SummaryRowBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.badge;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, after all five lookups succeed.
      return new SummaryRowBinding((LinearLayout) rootView, icon, container, primaryText,
          secondaryText, tertiaryText);
    }
    // id holds the lookup that failed: if primary_text exists but secondary_text does not, the
    // message names secondary_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
