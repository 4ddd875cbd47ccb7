/*
 * Exposes the twelve child views of the item_voucher layout, whose root is a ConstraintLayout
 * rather than the LinearLayout used by the other bindings here, so getRoot returns a
 * ConstraintLayout. The children include a RecyclerView, a see-all button, label texts, a
 * constraint Group and an item image. They also include a RibbonText, status texts, a LinearLayout
 * card container and a plain View named applyItemTheme. bind finds each child by id in the order
 * the fields are declared and builds the holder only when none is missing; otherwise it throws,
 * naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.subscription.RibbonText;
import com.google.android.material.button.MaterialButton;

public final class ItemVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton bSeeAll;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubLabel;

  /**
   * Group is a ConstraintLayout helper that applies visibility changes to the views it references.
   * bind finds it by id like any other child.
   */
  @NonNull
  public final Group groupSingle;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final RibbonText ribText;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvStatusDate;

  @NonNull
  public final LinearLayout cardContainer;

  /**
   * Typed as a plain View, so bind accepts any widget class under this id.
   */
  @NonNull
  public final View applyItemTheme;

  @NonNull
  public final TextView tvStatus;

  private ItemVoucherBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton bSeeAll, @NonNull TextView tvLabel, @NonNull TextView tvSubLabel,
      @NonNull Group groupSingle, @NonNull AppCompatImageView ivItem, @NonNull RibbonText ribText,
      @NonNull TextView tvItemName, @NonNull TextView tvStatusDate,
      @NonNull LinearLayout cardContainer, @NonNull View applyItemTheme,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.bSeeAll = bSeeAll;
    this.tvLabel = tvLabel;
    this.tvSubLabel = tvSubLabel;
    this.groupSingle = groupSingle;
    this.ivItem = ivItem;
    this.ribText = ribText;
    this.tvItemName = tvItemName;
    this.tvStatusDate = tvStatusDate;
    this.cardContainer = cardContainer;
    this.applyItemTheme = applyItemTheme;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent with attachToRoot false, so the parent can build
    // layout parameters for it. Whether the root is added to the parent is decided only by
    // attachToParent.
    View root = inflater.inflate(R.layout.item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bSeeAll;
      MaterialButton bSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (bSeeAll == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSubLabel;
      TextView tvSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubLabel == null) {
        break missingId;
      }

      id = R.id.groupSingle;
      Group groupSingle = ViewBindings.findChildViewById(rootView, id);
      if (groupSingle == null) {
        break missingId;
      }

      id = R.id.ivItem;
      AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ribText;
      RibbonText ribText = ViewBindings.findChildViewById(rootView, id);
      if (ribText == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvStatusDate;
      TextView tvStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDate == null) {
        break missingId;
      }

      // The layout id card_container differs from the field name cardContainer, so searching the
      // layout for cardContainer will not find it.
      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.applyItemTheme;
      View applyItemTheme = ViewBindings.findChildViewById(rootView, id);
      if (applyItemTheme == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twelve lookups pass. A root of another
      // type therefore throws a ClassCastException here rather than the missing-view exception.
      return new ItemVoucherBinding((ConstraintLayout) rootView, recyclerView, bSeeAll, tvLabel,
          tvSubLabel, groupSingle, ivItem, ribText, tvItemName, tvStatusDate, cardContainer,
          applyItemTheme, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
