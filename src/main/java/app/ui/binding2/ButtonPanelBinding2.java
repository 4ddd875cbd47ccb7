/*
 * Holds typed references to the views of the button panel layout: three buttons, a title, a
 * description and a divider. Instances come only from bind, which looks up each child by id under
 * a given root view. The two inflate overloads first build that root from the layout resource and
 * then pass it to bind. Once bind succeeds, every field is non-null, and getRoot returns the root
 * that was passed in, cast to ConstraintLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;

/**
 * Панель с кнопками
 */
public final class ButtonPanelBinding2 implements ViewBinding {
  /**
   * The root passed to bind; it is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonFirst;

  @NonNull
  public final MaterialButton buttonSecond;

  @NonNull
  public final MaterialButton buttonThird;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View divider;

  /**
   * The constructor is private, so bind is the only way to get an instance; it stores the
   * references without checking them.
   */
  private ButtonPanelBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton buttonFirst, @NonNull final MaterialButton buttonSecond,
      @NonNull final MaterialButton buttonThird, @NonNull final TextView titleText,
      @NonNull final TextView descriptionText, @NonNull final View divider) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding2 inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always given false, so it never attaches the view; it only uses parent to
    // build layout params, and any attaching happens by hand below.
    View root = inflater.inflate(R.layout.button_panel, parent, false);
    // Passing true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding2 bind(@NonNull final View rootView) {
    // Holds the id of the latest lookup, so after a failed lookup it still identifies the missing
    // view.
    int id;
    // A missing view breaks out of this block. The lookups run in a fixed order, so the first
    // missing id in that order is the one reported.
    missingId: {
      id = R.id.buttonFirst;
      MaterialButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.buttonSecond;
      MaterialButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.buttonThird;
      MaterialButton buttonThird = ViewBindings.findChildViewById(rootView, id);
      if (buttonThird == null) {
        break missingId;
      }

      id = R.id.panel_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ButtonPanelBinding2((ConstraintLayout) rootView, buttonFirst, buttonSecond,
          buttonThird, titleText, descriptionText, divider);
    }
    // Turns the failed id into its resource name for the message. For example, a missing divider
    // gives a name ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
