/*
 * Binds the item_two_column_six layout, rooted at a LinearLayout, to six TextViews named first
 * through sixth. inflate inflates the layout, adds it to the parent when asked, and hands the root
 * to bind. bind checks the six ids from first to sixth, throws a NullPointerException naming the
 * first absent one, and otherwise builds the instance through the private constructor. The
 * instance only holds view references and keeps no other state.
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

public final class SixTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView thirdText;

  /**
   * Parameters run first to sixth, while the fields are declared in alphabetical order; arguments
   * are positional and all six share the TextView type, so a swap compiles silently and shows the
   * wrong text in the wrong slot.
   */
  private SixTextItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SixTextItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Any null lookup breaks out here, skipping the constructor and leaving id at the failed
    // lookup.
    missingId: {
      id = R.id.first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // Each step overwrites id before looking up, so id always names the view most recently
      // looked up.
      id = R.id.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a different root class fails with
      // ClassCastException after all six children were found.
      return new SixTextItemBinding((LinearLayout) rootView, firstText, secondText, thirdText,
          fourthText, fifthText, sixthText);
    }
    // If, for example, first_text through third_text exist but fourth_text does not, the name of
    // fourth_text is reported and fifth_text and sixth_text are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SixTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the item's own root rather than the parent,
    // while parent still supplies the context for resolving layout attributes.
    View root = inflater.inflate(R.layout.item_two_column_six, parent, false);
    // parent is marked nullable but must be non-null here, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing child throws after the root has
    // already joined the parent.
    return bind(root);
  }
}
