/*
 * Binds the transaction summary layout and exposes its title, a MaterialButton for closing and an
 * inner LinearLayout container. bind resolves all three in that order, so a constructed instance
 * holds non-null references that never change after construction. Both inflate overloads pass a
 * newly inflated view to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class TransactionSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * This is an inner LinearLayout separate from the root; getRoot does not return it.
   */
  @NonNull
  public final LinearLayout container;

  private TransactionSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull MaterialButton closeButton, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.title = title;
    this.closeButton = closeButton;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching first means the view passes through bind before it is added to
    // parent, so a missing child throws before parent is changed.
    View root = inflater.inflate(R.layout.transaction_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order title, closeButton, container; for a layout lacking both
    // closeButton and container, the message names closeButton.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new TransactionSummaryBinding((LinearLayout) rootView, title, closeButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
