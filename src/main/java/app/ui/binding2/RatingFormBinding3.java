/*
 * Gives typed access to a form laid out in a ConstraintLayout, holding ten child views that
 * include a rating bar, a text input and a save button. An instance can be built in two ways:
 * inflate creates the layout from its resource and then calls bind, while bind alone wraps a root
 * the caller has already inflated. Either way, bind checks every child id before constructing, so
 * an instance never holds a null field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.willy.ratingbar.ScaleRatingBar;

public final class RatingFormBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View dividerView;

  private RatingFormBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull MaterialButton saveButton, @NonNull MaterialCardView cardView,
      @NonNull TextInputEditText nameInput, @NonNull ScaleRatingBar ratingBar,
      @NonNull TextInputLayout inputLayout, @NonNull AppCompatTextView firstLabel,
      @NonNull AppCompatTextView secondLabel, @NonNull TextView valueText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.saveButton = saveButton;
    this.cardView = cardView;
    this.nameInput = nameInput;
    this.ratingBar = ratingBar;
    this.inputLayout = inputLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.valueText = valueText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so LayoutInflater returns the new root rather than parent,
   * while still using parent to build the root's layout params. When attachToParent is true, the
   * root is then added with addView, so parent must be non-null in that case.
   */
  @NonNull
  public static RatingFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558471, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the new root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RatingFormBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // The id that failed is the one reported. For example, if the rating bar with id 2131363844 is
    // absent, the four views found before it are discarded, the later six lookups never run, and
    // the message names that id's resource.
    missingId: {
      id = 2131362116;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362181;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131362436;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362551;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131363844;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131364238;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131364674;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131364503;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131364584;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364814;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after all ten lookups succeed; a root of a different type
      // throws ClassCastException instead of the missing-view message.
      return new RatingFormBinding3((ConstraintLayout) rootView, imageView, saveButton, cardView,
          nameInput, ratingBar, inputLayout, firstLabel, secondLabel, valueText, dividerView);
    }
    // Converts the id left by the break into its resource name; an id the resources do not know
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose text names the absent view, so the error surfaces
    // here rather than at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
