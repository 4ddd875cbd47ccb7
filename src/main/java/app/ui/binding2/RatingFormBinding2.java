/*
 * Binds a scrollable rating form with a ScrollView root. It holds a submit button, two chip
 * groups, a comment input, a rating bar from a third-party rating library, a title and three
 * linear layouts. Callers pass an already inflated root to bind, which checks nine ids in order
 * and throws at the first one missing, naming it by resource name. Otherwise it builds the binding
 * with all nine references plus the root. The references are final, so a binding stays tied to one
 * view tree for its lifetime.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.eldarel.wallet.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class RatingFormBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * chipGroup and cgFeedback are two separate ChipGroup views, found by different ids:
   * R.id.chip_group and R.id.cgFeedback.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ChipGroup cgFeedback;

  @NonNull
  public final LinearLayout lySuggestions;

  /**
   * Parameter order follows the lookup order in bind; cgFeedback and lySuggestions come last
   * because they are checked last.
   */
  private RatingFormBinding2(@NonNull ScrollView rootView, @NonNull MaterialButton submitButton,
      @NonNull ChipGroup chipGroup, @NonNull EditText commentInput,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull ScaleRatingBar ratingBar, @NonNull TextView titleText,
          @NonNull ChipGroup cgFeedback, @NonNull LinearLayout lySuggestions) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.chipGroup = chipGroup;
    this.commentInput = commentInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.cgFeedback = cgFeedback;
    this.lySuggestions = lySuggestions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingFormBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // The submit button is checked first under R.id.rating_submit_button, so a layout lacking it
      // reports that id before anything else.
      id = R.id.rating_submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.commentInput;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // titleText is read from R.id.ratingTitleText, not from an id named titleText.
      id = R.id.ratingTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // cgFeedback and lySuggestions are the last two checks; a layout that has the first seven
      // views but lacks both still throws, naming cgFeedback.
      id = R.id.cgFeedback;
      ChipGroup cgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cgFeedback == null) {
        break missingId;
      }

      id = R.id.lySuggestions;
      LinearLayout lySuggestions = ViewBindings.findChildViewById(rootView, id);
      if (lySuggestions == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new RatingFormBinding2((ScrollView) rootView, submitButton, chipGroup, commentInput,
          firstLayout, secondLayout, ratingBar, titleText,
              cgFeedback, lySuggestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
