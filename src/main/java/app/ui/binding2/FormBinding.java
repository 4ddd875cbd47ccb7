/*
 * Binds a form layout rooted at a LinearLayout. Its thirteen children are a submit button, two
 * TextInputEditText fields, a scroll view, an icon, three container layouts, two text labels, a
 * divider and two more LinearLayouts. inflate builds the view tree and passes its root to bind,
 * which looks up the children in a fixed order and hands them, with the root, to the private
 * constructor. The first child that cannot be found stops binding with a NullPointerException that
 * names its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final RelativeLayout layoutThree;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText edCardNumber;

  @NonNull
  public final LinearLayout llActive;

  @NonNull
  public final LinearLayout llInactive;

  /**
   * Stores each reference unchanged. bind has already rejected every null, so no checks are
   * repeated here.
   */
  private FormBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonSubmit,
      @NonNull TextInputEditText inputText, @NonNull ScrollView scrollView,
      @NonNull AppCompatImageView imageIcon, @NonNull RelativeLayout layoutOne,
      @NonNull LinearLayout layoutTwo, @NonNull RelativeLayout layoutThree,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
      @NonNull View divider,
          @NonNull TextInputEditText edCardNumber, @NonNull LinearLayout llActive,
          @NonNull LinearLayout llInactive) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.inputText = inputText;
    this.scrollView = scrollView;
    this.imageIcon = imageIcon;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.divider = divider;
    this.edCardNumber = edCardNumber;
    this.llActive = llActive;
    this.llInactive = llInactive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes attachToRoot as false, because LayoutInflater would otherwise return parent instead of
   * the new view. parent is still used to build the root's layout params. When attachToParent is
   * true the view is added by hand, so parent must then be non-null.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558873, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing child therefore throws only after the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. The root must be a LinearLayout, which is checked
   * by the cast only when the binding is constructed.
   */
  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the value that failed. For
    // example, if buttonSubmit is present but inputText is absent, the message names the second
    // resource checked.
    missingId: {
      id = 2131362171;
      MaterialButton buttonSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = 2131362488;
      TextInputEditText inputText =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131362622;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363174;
      AppCompatImageView imageIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131363401;
      RelativeLayout layoutOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = 2131363421;
      LinearLayout layoutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = 2131363885;
      RelativeLayout layoutThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = 2131364271;
      AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131364310;
      AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131364779;
      // Kept as a plain View, so a view of any class with this ID is accepted without a cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edCardNumber;
      // There is no explicit cast: the generic findChildViewById takes TextInputEditText from the
      // assignment, so a view of the wrong type still throws ClassCastException at this line.
      TextInputEditText edCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (edCardNumber == null) {
        break missingId;
      }

      id = R.id.llActive;
      LinearLayout llActive = ViewBindings.findChildViewById(rootView, id);
      if (llActive == null) {
        break missingId;
      }

      id = R.id.llInactive;
      LinearLayout llInactive = ViewBindings.findChildViewById(rootView, id);
      if (llInactive == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen children have been found.
      return new FormBinding((LinearLayout) rootView, buttonSubmit, inputText, scrollView,
          imageIcon, layoutOne, layoutTwo, layoutThree, textOne, textTwo, divider,
              edCardNumber, llActive, llInactive);
    }
    // Reached only through a break. getResourceName resolves the failing id to its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
