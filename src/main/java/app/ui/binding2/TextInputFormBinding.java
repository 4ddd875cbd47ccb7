/*
 * Binds a text input form whose LinearLayout root holds a TextInputEditText, a label, a
 * TextInputLayout and an error TextView. inflate builds the text_input_form layout and passes its
 * root to bind. bind finds the four children by id and exposes the root a second time as the
 * public container field. It throws a NullPointerException naming the first missing id, or
 * otherwise returns the filled object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.wallet.R;

public final class TextInputFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView errorText;

  /**
   * container and rootView refer to the same LinearLayout when created by bind.
   */
  private TextInputFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText inputEdit, @NonNull AppCompatTextView labelText,
      @NonNull LinearLayout container, @NonNull TextInputLayout inputLayout,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.labelText = labelText;
    this.container = container;
    this.inputLayout = inputLayout;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives bind the inflated root; parent only provides layout
    // parameters unless attachment is requested next.
    View root = inflater.inflate(R.layout.text_input_form, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the lookup that returned null; for example, a missing
    // input_layout is reported even though input_edit and label_text were found.
    missingId: {
      id = R.id.input_edit;
      TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The container is the root itself, not a child lookup. This cast sits between lookups, so a
      // non-LinearLayout root fails with ClassCastException before input_layout is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The layout must give the error view the id error_tv, whatever the field is called.
      id = R.id.error_tv;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new TextInputFormBinding((LinearLayout) rootView, inputEdit, labelText, container,
          inputLayout, errorText);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
