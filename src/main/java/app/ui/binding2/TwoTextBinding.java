/*
 * Binds a LinearLayout with a frame, title and subtitle text views, and a helper text view found
 * through R.id. inflate builds the layout and hands its root to bind. bind requires all four views
 * in order and throws, naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout frame;

  public final TextView titleText;

  public final TextView subtitleText;

  @NonNull
  public final TextView tvHelper;

  /**
   * Three TextView parameters sit in a row, so their order must match the call in bind or the
   * titles and helper text swap silently.
   */
  private TwoTextBinding(LinearLayout rootView, FrameLayout frame, TextView titleText,
      TextView subtitleText,
          @NonNull TextView tvHelper) {
    this.rootView = rootView;
    this.frame = frame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tvHelper = tvHelper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(2131559099, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362564;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131364382;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364584;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvHelper;
      // The generic lookup assigns without a cast; a view that is not a TextView with this ID
      // throws ClassCastException.
      TextView tvHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvHelper == null) {
        break missingId;
      }

      // Every field is non-null here; the root must be a LinearLayout or this cast fails.
      return new TwoTextBinding((LinearLayout) rootView, frame, titleText, subtitleText,
              tvHelper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
