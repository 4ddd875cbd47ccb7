/*
 * Binds a stats placeholder whose root is itself a ShimmerLayout containing a ConstraintLayout and
 * three NumberedText views. bind resolves the container and the three texts by id. It stores the
 * root twice: once as the private root and once as the public shimmer field. A missing child
 * raises a NullPointerException naming its id, and there is no inflate method.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.NumberedText;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerStatsBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final NumberedText firstText;

  @NonNull
  public final NumberedText secondText;

  @NonNull
  public final NumberedText thirdText;

  /**
   * shimmer and rootView are the same object when built by bind, so changes made through either
   * field affect the same view.
   */
  private ShimmerStatsBinding(@NonNull ShimmerLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShimmerLayout shimmer,
      @NonNull NumberedText firstText, @NonNull NumberedText secondText,
      @NonNull NumberedText thirdText) {
    this.rootView = rootView;
    this.container = container;
    this.shimmer = shimmer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A break here leaves id at R.id.container, and that name is reported.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The shimmer view is taken from the root itself instead of being looked up among the
      // children. This cast runs before the text lookups, so a root of another type fails with
      // ClassCastException ahead of any missing-text error.
      ShimmerLayout shimmer = (ShimmerLayout) rootView;

      id = R.id.first_text;
      NumberedText firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      NumberedText secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      NumberedText thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The same root is cast again for the private root field.
      return new ShimmerStatsBinding((ShimmerLayout) rootView, container, shimmer, firstText,
          secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
