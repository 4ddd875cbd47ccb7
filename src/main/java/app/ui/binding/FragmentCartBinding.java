/*
 * Binds the views of the cart layout to typed fields so callers can reach them without repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root to bind directly. bind looks up seven children by
 * ID, casts the root to ConstraintLayout and hands everything to the private constructor, so each
 * public field of a returned binding is set once and is not null. If any child is absent,
 * construction stops and a NullPointerException names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCartBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the inflated root to ConstraintLayout,
   * so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to the views it references rather
   * than to a container of its own.
   */
  @NonNull
  public final Group gContent;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final TextView amountText;

  private FragmentCartBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList,
      @NonNull MaterialButton backButton, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton confirmButton, @NonNull Group gContent,
      @NonNull LinearLayout llEmptyState, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.gContent = gContent;
    this.llEmptyState = llEmptyState;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // the parent without adding the view. Attaching is done separately below, so bind always
    // receives the layout's own root. When attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left as soon as one lookup returns null, and id still holds that
    // lookup's ID, so the message below names it. For example, if itemList is found but backButton
    // is not, id is R.id.backButton and no later IDs are checked.
    missingId: {
      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The resource ID is cancel_button even though the field is cancelButton, so the layout must
      // keep that underscored name for this lookup to succeed.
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

      id = R.id.gContent;
      Group gContent = ViewBindings.findChildViewById(rootView, id);
      if (gContent == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      return new FragmentCartBinding((ConstraintLayout) rootView, itemList, backButton,
          cancelButton, confirmButton, gContent, llEmptyState, amountText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example one
    // ending in id/backButton, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
