/*
 * Gives typed access to the seventeen named views of a form screen whose root is a
 * CoordinatorLayout. These include a toast view, two input fields with their labels and icons, a
 * scroll container, a card and several text views. There is no inflate method here, so callers
 * inflate the layout elsewhere and pass the root to bind. bind looks the children up one by one,
 * stops at the first one that is absent, and builds the binding only once every lookup has
 * succeeded. All references are final and fixed at construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;
import com.eldarel.wallet.utils.view.AppToastView;

public final class FormWithToastBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * A custom view found by R.id.toast_view; it is the first lookup in bind, so a layout without it
   * fails before any other view is checked.
   */
  @NonNull
  public final AppToastView toastView;

  /**
   * Private, so instances come only from bind after every view has been found; the parameter order
   * follows the lookup order in bind, not the field order above.
   */
  private FormWithToastBinding(@NonNull CoordinatorLayout rootView, @NonNull AppToastView toastView,
      @NonNull MaterialButton submitButton, @NonNull EditText firstInput,
      @NonNull TextView firstLabel, @NonNull EditText secondInput, @NonNull TextView secondLabel,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull LinearLayout contentLayout, @NonNull CardView cardView,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull TextView helperText,
      @NonNull TextView errorText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.toastView = toastView;
    this.submitButton = submitButton;
    this.firstInput = firstInput;
    this.firstLabel = firstLabel;
    this.secondInput = secondInput;
    this.secondLabel = secondLabel;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.helperText = helperText;
    this.errorText = errorText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts any view whose subtree holds all seventeen ids; findChildViewById searches only the
   * root's descendants, so the root itself is never matched.
   */
  @NonNull
  public static FormWithToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // Lookup order decides which id the exception names: with both toast_view and hintText
      // absent, the message names toast_view only.
      id = R.id.toast_view;
      AppToastView toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      // The submit button uses R.id.submit_button, with an underscore, unlike the camel-case ids
      // that follow.
      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.firstInput;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondInput;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // Container views are looked up after the inputs and icons; bind checks only that each id
      // exists somewhere under the root, not that the inputs sit inside these containers.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      // errorText, helperText and hintText are bound like any other text view; bind sets no text
      // or visibility on them.
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new FormWithToastBinding((CoordinatorLayout) rootView, toastView, submitButton,
          firstInput, firstLabel, secondInput, secondLabel, firstIcon, secondIcon, contentLayout,
          cardView, scrollView, titleText, subtitleText, footerText, helperText, errorText, hintText
          );
    }
    // Turns the numeric id into its resource name, for example com.eldarel.wallet:id/toast_view,
    // so the message points at the layout entry. Callers get an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
