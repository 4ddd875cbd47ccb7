/*
 * Holds typed references to an order row's views: item image, name, date, amount, customer name,
 * quantity and quantity price, reward label and value, and a history icon. inflate creates the row
 * and passes it to bind. bind checks all eleven child ids in order and throws on the first one it
 * cannot find; otherwise it wraps the root, which must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.franchise.R;

public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group: setting its visibility applies to every view it references
   * in the layout at once.
   */
  @NonNull
  public final Group groupQty;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvQtyPrice;

  @NonNull
  public final AppCompatImageView ivImageItem;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final TextView tvYourReward;

  @NonNull
  public final TextView tvLabelReward;

  @NonNull
  public final TextView tvCustomerName;

  /**
   * Only bind calls this, after all eleven lookups have succeeded.
   */
  private OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupQty,
      @NonNull TextView tvQty, @NonNull TextView tvQtyPrice,
      @NonNull AppCompatImageView ivImageItem, @NonNull TextView tvDate, @NonNull TextView tvAmount,
      @NonNull TextView tvName, @NonNull AppCompatImageView ivHistory,
      @NonNull TextView tvYourReward, @NonNull TextView tvLabelReward,
      @NonNull TextView tvCustomerName) {
    this.rootView = rootView;
    this.groupQty = groupQty;
    this.tvQty = tvQty;
    this.tvQtyPrice = tvQtyPrice;
    this.ivImageItem = ivImageItem;
    this.tvDate = tvDate;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.ivHistory = ivHistory;
    this.tvYourReward = tvYourReward;
    this.tvLabelReward = tvLabelReward;
    this.tvCustomerName = tvCustomerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller places the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached even when attachToParent is true, so the root handed to bind
    // is this row and not the parent.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the failure message can name it.
    int id;
    missingId: {
      // groupQty is checked first; like the other views, it must exist even where the row hides
      // it.
      id = R.id.groupQty;
      Group groupQty = ViewBindings.findChildViewById(rootView, id);
      if (groupQty == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvQtyPrice;
      TextView tvQtyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyPrice == null) {
        break missingId;
      }

      id = R.id.ivImageItem;
      AppCompatImageView ivImageItem = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.tvYourReward;
      TextView tvYourReward = ViewBindings.findChildViewById(rootView, id);
      if (tvYourReward == null) {
        break missingId;
      }

      id = R.id.tvLabelReward;
      TextView tvLabelReward = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReward == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      // This succeeds only with a ConstraintLayout root; another root type makes the cast throw.
      return new OrderItemBinding((ConstraintLayout) rootView, groupQty, tvQty, tvQtyPrice,
          ivImageItem, tvDate, tvAmount, tvName, ivHistory, tvYourReward, tvLabelReward,
          tvCustomerName);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
