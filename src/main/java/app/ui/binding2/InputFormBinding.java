/*
 * Inflates the input_form layout, or wraps an existing one, then resolves a MaterialButton, an
 * EditText, two TextViews, an AppCompatImageView and a LinearLayout under a ConstraintLayout root.
 * Both inflate overloads end in bind, which can also be called directly on an already inflated
 * root. bind checks the six ids in a fixed order and throws a NullPointerException with the
 * resource name of the first view it cannot locate.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final TextView tvContentImage;

  private InputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull EditText inputField,
      @NonNull TextView messageText,
          @NonNull AppCompatImageView iconView, @NonNull LinearLayout layoutLoading,
          @NonNull TextView tvContentImage) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.messageText = messageText;
    this.iconView = iconView;
    this.layoutLoading = layoutLoading;
    this.tvContentImage = tvContentImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params for the root, so the root's XML
    // layout attributes take no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than parent, while the
    // parent is still used to build the root's layout params. attachToParent true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is submit_button, input_field, message_text, iconView, layoutLoading,
    // tvContentImage. For example, a missing layoutLoading is the one reported even if
    // tvContentImage is also absent.
    missingId: {
      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.input_field;
      // Any EditText subclass under input_field satisfies this lookup. A view that is not an
      // EditText throws ClassCastException on assignment instead of returning null.
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.tvContentImage;
      TextView tvContentImage = ViewBindings.findChildViewById(rootView, id);
      if (tvContentImage == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new InputFormBinding((ConstraintLayout) rootView, submitButton, inputField,
          messageText,
              iconView, layoutLoading, tvContentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
