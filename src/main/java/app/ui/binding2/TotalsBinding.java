/*
 * Binds a totals row whose root LinearLayout is exposed both through getRoot and as layoutRow,
 * together with four text views. inflate creates the row and passes it to bind. bind finds the
 * four text views by ID and throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TotalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRow;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView tvLocation;

  private TotalsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRow,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
          @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.layoutRow = layoutRow;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflated row is returned rather than parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131559179, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // layoutRow is the root itself, cast before any lookup, so a root that is not a LinearLayout
      // fails with ClassCastException first. The later cast for rootView yields the same object.
      LinearLayout layoutRow = (LinearLayout) rootView;

      id = 2131364328;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131364437;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131364584;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      // The generic lookup takes TextView from the assignment, so a view that is not a TextView
      // throws ClassCastException here.
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new TotalsBinding((LinearLayout) rootView, layoutRow, textOne, textTwo, textThree,
              tvLocation);
    }
    // Reached only through a break. The failing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
