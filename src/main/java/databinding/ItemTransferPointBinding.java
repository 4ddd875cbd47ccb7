/*
 * Holds the five child views of the item_transfer_point layout under its LinearLayout root. They
 * are name, balance and insufficient-balance texts, a button, and an inner LinearLayout called
 * itemView. inflate creates the tree and passes it to bind, which resolves each id in order and
 * builds the holder only when every one is present. itemView is a separate child found by id and
 * is not the same object as the root that getRoot returns.
 */
package databinding;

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

public final class ItemTransferPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvErrorInsufficientBalance;

  @NonNull
  public final MaterialButton btnItem;

  @NonNull
  public final LinearLayout itemView;

  private ItemTransferPointBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvBalance, @NonNull TextView tvErrorInsufficientBalance,
      @NonNull MaterialButton btnItem, @NonNull LinearLayout itemView) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvBalance = tvBalance;
    this.tvErrorInsufficientBalance = tvErrorInsufficientBalance;
    this.btnItem = btnItem;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transfer_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferPointBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one id variable. If, say, tvBalance is missing, id is left at
    // R.id.tvBalance, the three later lookups are skipped, and that name goes into the exception.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvErrorInsufficientBalance;
      TextView tvErrorInsufficientBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInsufficientBalance == null) {
        break missingId;
      }

      id = R.id.btnItem;
      MaterialButton btnItem = ViewBindings.findChildViewById(rootView, id);
      if (btnItem == null) {
        break missingId;
      }

      id = R.id.itemView;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // The holder is constructed only after all five lookups succeed, so no field of a returned
      // instance is ever null.
      return new ItemTransferPointBinding((LinearLayout) rootView, tvName, tvBalance,
          tvErrorInsufficientBalance, btnItem, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
