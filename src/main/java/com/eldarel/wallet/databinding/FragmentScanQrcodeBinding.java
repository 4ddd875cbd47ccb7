/*
 * Collects a text input, close, back and help icons, a message text and a permission-denied
 * placeholder from fragment_scan_qrcode behind one object rooted at a LinearLayout. Both inflate
 * overloads end in bind, which looks up the six views by ID in declaration order. It throws a
 * NullPointerException naming the first one missing.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.PermissionDeniedPlaceholderView;

public final class FragmentScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Typed as the app's PermissionDeniedPlaceholderView, so callers reach its own methods without
   * casting.
   */
  @NonNull
  public final PermissionDeniedPlaceholderView vPermissionDenied;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView helpIcon;

  private FragmentScanQrcodeBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField,
      @NonNull AppCompatImageView closeIcon,
      @NonNull PermissionDeniedPlaceholderView vPermissionDenied, @NonNull TextView messageText,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView helpIcon) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.closeIcon = closeIcon;
    this.vPermissionDenied = vPermissionDenied;
    this.messageText = messageText;
    this.backIcon = backIcon;
    this.helpIcon = helpIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static FragmentScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so attaching happens only here. Passing true with no
   * parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.vPermissionDenied;
      // The target type comes from the declared local type, so the lookup yields this custom class
      // directly. A different view under this ID throws ClassCastException.
      PermissionDeniedPlaceholderView vPermissionDenied =
          ViewBindings.findChildViewById(rootView, id);
      if (vPermissionDenied == null) {
        break missingId;
      }

      // Uses the snake-case ID message_text, the only ID here that differs from its field name.
      // Renaming the ID in the layout means changing this line, not the field.
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      // Reached only with all six views found. The root cast fails with ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentScanQrcodeBinding((LinearLayout) rootView, inputField, closeIcon,
          vPermissionDenied, messageText, backIcon, helpIcon);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
