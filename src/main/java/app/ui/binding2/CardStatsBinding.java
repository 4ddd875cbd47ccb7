/*
 * Holds typed references to a card layout whose root is a CardView. bind looks up seven required
 * child views by resource id, always in the same order. It either builds the binding or throws,
 * naming the first view it could not find. The class has no inflate method, so callers pass a view
 * that is already inflated, then read the public fields and getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardStatsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView tvReason;

  private CardStatsBinding(@NonNull CardView rootView, @NonNull LinearLayout statsLayout,
      @NonNull TextView label1, @NonNull TextView value1, @NonNull TextView label2,
      @NonNull TextView value2, @NonNull TextView value3,
          @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.statsLayout = statsLayout;
    this.label1 = label1;
    this.value1 = value1;
    this.label2 = label2;
    this.value2 = value2;
    this.value3 = value3;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The lookups stop at the first failure. With statsLayout present but label1 absent, the
   * exception names label1's id, and value1 through tvReason are never looked up.
   */
  @NonNull
  public static CardStatsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = 2131363549;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = 2131364328;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131364506;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = 2131364545;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131364562;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = 2131364563;
      TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The CardView cast runs only after all seven lookups succeed, so a root of another type
      // fails with ClassCastException, not with the missing-view error.
      return new CardStatsBinding((CardView) rootView, statsLayout, label1, value1, label2, value2,
          value3,
              tvReason);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
