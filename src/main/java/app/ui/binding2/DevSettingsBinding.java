/*
 * Binds the dev_settings layout: a LinearLayout root with four Material text inputs and two
 * Material buttons. Callers obtain the holder from inflate or from bind on an existing tree. bind
 * resolves all six children in one labeled block and throws on the first one it cannot find. The
 * fields are final and public, so the holder only hands out the same view instances for its whole
 * life and keeps no text or listener state of its own.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DevSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText urlInput;

  @NonNull
  public final TextInputEditText basicInput;

  @NonNull
  public final TextInputEditText deviceIdInput;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText tokenInput;

  @NonNull
  public final MaterialButton clearButton;

  private DevSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText urlInput,
      @NonNull TextInputEditText basicInput, @NonNull TextInputEditText deviceIdInput,
      @NonNull MaterialButton saveButton, @NonNull TextInputEditText tokenInput,
      @NonNull MaterialButton clearButton) {
    this.rootView = rootView;
    this.urlInput = urlInput;
    this.basicInput = basicInput;
    this.deviceIdInput = deviceIdInput;
    this.saveButton = saveButton;
    this.tokenInput = tokenInput;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the root detached while still using parent for
    // layout params. addView below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dev_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The search order is urlInput, basicInput, deviceIdInput, save_button, tokenInput,
    // clearButton. For example, if both tokenInput and clearButton are absent, the message names
    // tokenInput, because id still holds that ID when the block breaks.
    missingId: {
      id = R.id.urlInput;
      TextInputEditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.basicInput;
      TextInputEditText basicInput = ViewBindings.findChildViewById(rootView, id);
      if (basicInput == null) {
        break missingId;
      }

      id = R.id.deviceIdInput;
      TextInputEditText deviceIdInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdInput == null) {
        break missingId;
      }

      // The layout ID is save_button, while the field is saveButton. Renaming either one does not
      // update the other.
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tokenInput;
      TextInputEditText tokenInput = ViewBindings.findChildViewById(rootView, id);
      if (tokenInput == null) {
        break missingId;
      }

      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order, which differs from the
      // declaration order of nothing here. Reordering constructor parameters requires changing
      // this call to match.
      return new DevSettingsBinding((LinearLayout) rootView, urlInput, basicInput, deviceIdInput,
          saveButton, tokenInput, clearButton);
    }
    // Reached only through a break. getResourceName gives the ID's name for the message, and the
    // exception is thrown instead of returning a holder with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
