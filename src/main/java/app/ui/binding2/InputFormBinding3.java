/*
 * Binds the views of a form rooted at a MaterialCardView. inflate creates the layout and bind
 * wires up an existing view. inflate hands its result to bind, so both paths end in the same
 * ordered lookup of eight required children. That lookup either builds the binding through the
 * private constructor or throws, naming the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding3 implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final TextInputEditText customInput;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView txtError;

  /**
   * Only bind calls this, after checking every child for null, so no instance has a null field.
   */
  private InputFormBinding3(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull TextInputEditText customInput,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutRight, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.customInput = customInput;
    this.icon = icon;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.progressBar = progressBar;
    this.textInputLayout = textInputLayout;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater so that the root gets layout params generated by that
   * parent, while attaching is done separately with addView. When attachToParent is true, parent
   * must be non-null, or addView throws NullPointerException. With a null parent and false, the
   * root is returned without parent-derived layout params.
   */
  @NonNull
  public static InputFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558433, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so the same lookups and
    // failure rules apply to both paths.
    return bind(root);
  }

  /**
   * The root must be a MaterialCardView, or the final cast throws ClassCastException. Each child
   * is cast before its null check, so a view of the wrong class under a listed id fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static InputFormBinding3 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves the block with id set to the failing lookup; the label does not clash with
    // the String of the same name below.
    missingId: {
      // Lookups run top to bottom, so when several views are absent only the first in this order
      // is named.
      id = 2131362276;
      MaterialButton buttonSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = 2131362543;
      TextInputEditText customInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (customInput == null) {
        break missingId;
      }

      id = 2131363201;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363322;
      LinearLayout layoutLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = 2131363325;
      LinearLayout layoutRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = 2131364040;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364217;
      TextInputLayout textInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = 2131364320;
      TextView txtError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view.
      return new InputFormBinding3((MaterialCardView) rootView, buttonSubmit, customInput, icon,
          layoutLeft, layoutRight, progressBar, textInputLayout, txtError);
    }
    // Turns the numeric id into its package:type/entry name for the message; an id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
