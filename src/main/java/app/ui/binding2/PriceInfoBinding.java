/*
 * Binds a price info layout with three text views under a ConstraintLayout root. bind looks up
 * each view by id under a root that is already inflated, and throws if any is missing; there is no
 * inflate method.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class PriceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private; instances exist only after bind has found all three views.
   */
  private PriceInfoBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView valueText,
          @NonNull TextView tvName) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceInfoBinding bind(@NonNull final View rootView) {
    int id;
    // The first lookup that returns null ends the block, and id keeps that view's id for the
    // message.
    missingId: {
      id = R.id.price_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a ConstraintLayout for the cast
      // to succeed.
      return new PriceInfoBinding((ConstraintLayout) rootView, titleText, valueText,
              tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
