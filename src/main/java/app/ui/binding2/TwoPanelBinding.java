/*
 * Binds a CoordinatorLayout tree with two LinearLayout panels and a title. bind, the only factory
 * method, checks the three IDs in order. It throws with the first missing view's resource name, or
 * builds a binding whose fields are all non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoPanelBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final LinearLayout firstPanel;

  public final LinearLayout secondPanel;

  public final TextView titleText;

  /**
   * The two LinearLayout parameters share a type, so the call in bind must keep firstPanel before
   * secondPanel.
   */
  private TwoPanelBinding(CoordinatorLayout rootView, LinearLayout firstPanel,
      LinearLayout secondPanel, TextView titleText) {
    this.rootView = rootView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error.
    int id;
    // A null lookup breaks to the throw with id unchanged, so the lookups after it are skipped.
    missingId: {
      id = 2131362036;
      LinearLayout firstPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = 2131363571;
      LinearLayout secondPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = 2131364329;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root passed in must be a CoordinatorLayout or the cast throws ClassCastException.
      return new TwoPanelBinding((CoordinatorLayout) rootView, firstPanel, secondPanel, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
