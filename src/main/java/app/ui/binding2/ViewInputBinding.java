/*
 * Binds a text input layout with a title label, an EditText for the entry and an error label, all
 * under a LinearLayout root. Callers inflate or bind once and then use the fields. bind checks
 * titleText, etInputText and errorText in that order and will not construct a binding if any one
 * is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class ViewInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * The field name is camel case, but bind looks it up by the layout ID et_input_text, written
   * with underscores.
   */
  @NonNull
  public final EditText etInputText;

  @NonNull
  public final TextView errorText;

  private ViewInputBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull EditText etInputText, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.etInputText = etInputText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputBinding bind(@NonNull View rootView) {
    // id starts unassigned and is set before each lookup; Java's definite-assignment rules accept
    // its use after the block because the first statement inside sets it.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.et_input_text;
      EditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new ViewInputBinding((LinearLayout) rootView, titleText, etInputText, errorText);
    }
    // For a layout without errorText, the first two lookups succeed and this resolves the
    // errorText ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
