/*
 * Binds a list row whose root is a LinearLayout and whose children are five text views, two
 * buttons and three plain separator views. Both inflate overloads end in bind, which finds the ten
 * children in order and builds the binding. If a child is not found, bind throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final View divider2;

  @NonNull
  public final MaterialButton bHide;

  @NonNull
  public final MaterialButton bRemove;

  @NonNull
  public final View separator;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull View divider,
      @NonNull AppCompatTextView textFive, @NonNull View divider2,
          @NonNull MaterialButton bHide, @NonNull MaterialButton bRemove, @NonNull View separator) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.divider = divider;
    this.textFive = textFive;
    this.divider2 = divider2;
    this.bHide = bHide;
    this.bRemove = bRemove;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. The root's layout_ attributes therefore produce
   * no layout params until a container adds the row.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated row rather than parent;
    // attaching happens on the next lines.
    View root = inflater.inflate(2131558522, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. That cast runs last, after all ten lookups.
   */
  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    // id is set before each lookup, so a break carries the failing value out of the block. For
    // example, if all four text views before it are found but divider is not, the error names the
    // fifth ID checked.
    missingId: {
      id = 2131362108;
      AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131362141;
      AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131362165;
      AppCompatTextView textThree =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131363346;
      AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131363994;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364510;
      AppCompatTextView textFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131364785;
      // divider2, like divider and separator, is a plain View, so any view class with its ID is
      // accepted.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.bHide;
      // The generic lookup takes MaterialButton from the assignment, so a view of the wrong type
      // throws ClassCastException here.
      MaterialButton bHide = ViewBindings.findChildViewById(rootView, id);
      if (bHide == null) {
        break missingId;
      }

      id = R.id.bRemove;
      MaterialButton bRemove = ViewBindings.findChildViewById(rootView, id);
      if (bRemove == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ListItemBinding((LinearLayout) rootView, textOne, textTwo, textThree, textFour,
          divider, textFive, divider2,
              bHide, bRemove, separator);
    }
    // Reached only through a break. The failing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
