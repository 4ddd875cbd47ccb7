/*
 * Wraps a LinearLayout row holding three TextViews, firstText, secondText and tvMethod. bind looks
 * each one up by id in that order and either returns a binding with all three or throws naming the
 * first one missing.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView tvMethod;

  /**
   * Private, so instances come only from bind after all three views are found.
   */
  private TwoTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText,
          @NonNull TextView tvMethod) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tvMethod = tvMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // If both text views are found but tvMethod is not, id holds R.id.tvMethod when the block is
    // left, so the message names that view; the two views already found are discarded.
    missingId: {
      id = 2131364652;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364676;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tvMethod;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new TwoTextItemBinding((LinearLayout) rootView, firstText, secondText,
              tvMethod);
    }
    // Converts the failing id into its resource name; an id the resources do not know makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
