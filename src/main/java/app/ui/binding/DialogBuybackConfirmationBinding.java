/*
 * Typed handles on the buyback confirmation dialog: five text views for the amount, bank, account
 * number, account name and note, and the cancel and confirm buttons. bind finds all seven under
 * the root in field order and throws on the first one missing, so a binding never has a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;

public final class DialogBuybackConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView bankNameTextView;

  @NonNull
  public final TextView accountNumberTextView;

  @NonNull
  public final TextView accountNameTextView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  private DialogBuybackConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView bankNameTextView,
      @NonNull TextView accountNumberTextView, @NonNull TextView accountNameTextView,
      @NonNull TextView noteTextView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.bankNameTextView = bankNameTextView;
    this.accountNumberTextView = accountNumberTextView;
    this.accountNameTextView = accountNameTextView;
    this.noteTextView = noteTextView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuybackConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuybackConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; addView below attaches it on
    // request.
    View root = inflater.inflate(R.layout.dialog_buyback_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuybackConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of the block leaves id naming the first
    // view not found, e.g. noteTextView when the four views before it exist.
    missingId: {
      id = R.id.amountTextView;
      // findChildViewById looks only below the root and gives null on no match; a view of a class
      // other than TextView throws ClassCastException at the assignment.
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.bankNameTextView;
      TextView bankNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTextView == null) {
        break missingId;
      }

      id = R.id.accountNumberTextView;
      TextView accountNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTextView == null) {
        break missingId;
      }

      id = R.id.accountNameTextView;
      TextView accountNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextView == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      // This id is cancel_button in the layout while the field is cancelButton, so a missing view
      // is reported under the layout name.
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new DialogBuybackConfirmationBinding((LinearLayout) rootView, amountTextView,
          bankNameTextView, accountNumberTextView, accountNameTextView, noteTextView, cancelButton,
          confirmButton);
    }
    // getResourceName expands the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
