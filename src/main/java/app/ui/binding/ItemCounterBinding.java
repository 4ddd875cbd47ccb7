/*
 * Binds a row built on a MotionLayout root that holds text fields, an image, a close button, a
 * CounterButton and a nested MotionLayout. inflate creates it from R.layout.item_counter and calls
 * bind. bind resolves thirteen descendants by id in a fixed order and takes one more reference,
 * motionLayout1, straight from the root. All references are final, so the binding reflects the
 * view tree as it stood at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.wallet.common.widget.CounterButton;

public final class ItemCounterBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final CounterButton counter;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final ShapeableImageView imageView2;

  /**
   * Same object as the root; bind gets it by casting, not by id lookup.
   */
  @NonNull
  public final MotionLayout motionLayout1;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputLayout layout2;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextInputEditText etNotes;

  /**
   * A separate view, found by R.id.motionLayout among the root's descendants rather than being the
   * root itself.
   */
  @NonNull
  public final MotionLayout motionLayout;

  private ItemCounterBinding(@NonNull MotionLayout rootView, @NonNull TextView amountText,
      @NonNull AppCompatImageButton closeButton, @NonNull CounterButton counter,
      @NonNull TextInputEditText input, @NonNull ShapeableImageView imageView2,
      @NonNull MotionLayout motionLayout1, @NonNull TextView errorText,
      @NonNull TextInputLayout layout2, @NonNull TextView hintText,
      @NonNull TextView subtitleText, @NonNull TextView statusText, @NonNull TextView totalText,
          @NonNull TextInputEditText etNotes, @NonNull MotionLayout motionLayout) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.closeButton = closeButton;
    this.counter = counter;
    this.input = input;
    this.imageView2 = imageView2;
    this.motionLayout1 = motionLayout1;
    this.errorText = errorText;
    this.layout2 = layout2;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.totalText = totalText;
    this.etNotes = etNotes;
    this.motionLayout = motionLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCounterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root rather than parent, while
    // parent's layout params are still applied.
    View root = inflater.inflate(R.layout.item_counter, parent, false);
    if (attachToParent) {
      // Attached before bind runs, so a missing-view exception leaves the root already added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCounterBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The generic lookup is assigned to a CounterButton variable, so a view of another class
      // under this id fails with ClassCastException rather than with the missing-view error.
      id = R.id.counter;
      CounterButton counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ShapeableImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root counts as motionLayout1 without a lookup, because findChildViewById searches only
      // descendants. This step cannot fail and leaves id unchanged, so a later failure still
      // reports the correct view.
      MotionLayout motionLayout1 = (MotionLayout) rootView;

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.layout2;
      TextInputLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // The root is cast again here. Both casts give the same MotionLayout, so getRoot() and
      // motionLayout1 return one object.
      return new ItemCounterBinding((MotionLayout) rootView, amountText, closeButton, counter,
          input, imageView2, motionLayout1, errorText, layout2, hintText, subtitleText, statusText,
          totalText,
              etNotes, motionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
