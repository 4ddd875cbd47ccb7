/*
 * Wraps the item_action layout, a LinearLayout root with six required children. inflate builds the
 * view tree from R.layout.item_action, optionally attaches it to a parent, and hands it to bind.
 * bind looks up the children in a fixed order and either returns a binding or throws, naming the
 * first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView trailingIcon1;

  @NonNull
  public final ImageView trailingIcon2;

  @NonNull
  public final ImageView trailingIcon3;

  private ItemActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView leadingIcon,
      @NonNull TextView labelText, @NonNull MaterialButton actionButton,
      @NonNull ImageView trailingIcon1, @NonNull ImageView trailingIcon2,
      @NonNull ImageView trailingIcon3) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.trailingIcon1 = trailingIcon1;
    this.trailingIcon2 = trailingIcon2;
    this.trailingIcon3 = trailingIcon3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the binding for a freshly inflated item_action tree; whether it ends up inside parent
   * depends on attachToParent.
   */
  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the step below. Because that step calls parent.addView, parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this block while id still holds the failing id. For
    // example, if leadingIcon is found but actionLabel is not, the message names actionLabel.
    missingId: {
      id = R.id.leadingIcon;
      ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      // The field is labelText but the layout id is actionLabel; an error for this view names
      // actionLabel.
      id = R.id.actionLabel;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // Needs a MaterialButton or a subclass under this id. Another class throws
      // ClassCastException before the null check.
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.trailingIcon1;
      ImageView trailingIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon1 == null) {
        break missingId;
      }

      id = R.id.trailingIcon2;
      ImageView trailingIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon2 == null) {
        break missingId;
      }

      id = R.id.trailingIcon3;
      ImageView trailingIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon3 == null) {
        break missingId;
      }

      // The three trailing icons share one type, so passing them in another order would compile
      // and silently swap the fields.
      return new ItemActionBinding((LinearLayout) rootView, leadingIcon, labelText, actionButton,
          trailingIcon1, trailingIcon2, trailingIcon3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
