/*
 * Binds the fragment_voucher_detail layout into thirteen final fields around a LinearLayout root.
 * The fields cover an image, six text views, a store section with a link and a secondary list, and
 * three action buttons. inflate creates the tree and passes its root to bind. bind looks the ids
 * up in declaration order and either builds the object through the private constructor or throws,
 * naming the first missing id. Each instance holds only references into the one tree it was bound
 * to.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentVoucherDetailBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it unchanged and bind never searches it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All thirteen public fields are final and assigned once, so a binding keeps pointing at the
   * same views for its whole life.
   */
  @NonNull
  public final ImageView ivVoucher;

  @NonNull
  public final TextView tvVoucherName;

  @NonNull
  public final TextView tvVoucherStatus;

  @NonNull
  public final TextView tvVoucherExpired;

  @NonNull
  public final TextView tvVoucherCode;

  @NonNull
  public final TextView tvVoucherOverview;

  @NonNull
  public final TextView tvVoucherTerms;

  @NonNull
  public final LinearLayout lytStoreAcceptance;

  @NonNull
  public final TextView tvStoreNearSeeAll;

  @NonNull
  public final RecyclerView secondaryRecycler;

  @NonNull
  public final MaterialButton btnHide;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnRedeem;

  /**
   * Private constructor whose parameter order matches the order of the lookups in bind and the
   * argument list of its return.
   */
  private FragmentVoucherDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVoucher,
      @NonNull TextView tvVoucherName,
      @NonNull TextView tvVoucherStatus,
      @NonNull TextView tvVoucherExpired,
      @NonNull TextView tvVoucherCode,
      @NonNull TextView tvVoucherOverview,
      @NonNull TextView tvVoucherTerms,
      @NonNull LinearLayout lytStoreAcceptance,
      @NonNull TextView tvStoreNearSeeAll,
      @NonNull RecyclerView secondaryRecycler,
      @NonNull MaterialButton btnHide,
      @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnRedeem) {
    this.rootView = rootView;
    this.ivVoucher = ivVoucher;
    this.tvVoucherName = tvVoucherName;
    this.tvVoucherStatus = tvVoucherStatus;
    this.tvVoucherExpired = tvVoucherExpired;
    this.tvVoucherCode = tvVoucherCode;
    this.tvVoucherOverview = tvVoucherOverview;
    this.tvVoucherTerms = tvVoucherTerms;
    this.lytStoreAcceptance = lytStoreAcceptance;
    this.tvStoreNearSeeAll = tvStoreNearSeeAll;
    this.secondaryRecycler = secondaryRecycler;
    this.btnHide = btnHide;
    this.btnDelete = btnDelete;
    this.btnRedeem = btnRedeem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose, because attaching here would make inflate return the parent
    // instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_voucher_detail, parent, false);
    // A true flag with a null parent fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so at a break it holds exactly the id whose view was missing.
    int id;
    // Any break skips the return and reaches the throw; only a full pass through all thirteen
    // lookups builds the binding.
    missingId: {
      id = R.id.ivVoucher;
      // findChildViewById looks through the subtrees of rootView's children, so views nested at
      // any depth below the root can be found.
      ImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = R.id.tvVoucherName;
      TextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      id = R.id.tvVoucherStatus;
      TextView tvVoucherStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherStatus == null) {
        break missingId;
      }

      id = R.id.tvVoucherExpired;
      TextView tvVoucherExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherExpired == null) {
        break missingId;
      }

      id = R.id.tvVoucherCode;
      TextView tvVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCode == null) {
        break missingId;
      }

      id = R.id.tvVoucherOverview;
      TextView tvVoucherOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherOverview == null) {
        break missingId;
      }

      id = R.id.tvVoucherTerms;
      TextView tvVoucherTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTerms == null) {
        break missingId;
      }

      // Example: if all seven views above exist but lytStoreAcceptance is missing, id stays
      // R.id.lytStoreAcceptance and the message ends with id/lytStoreAcceptance, even if later
      // views are also missing.
      id = R.id.lytStoreAcceptance;
      LinearLayout lytStoreAcceptance = ViewBindings.findChildViewById(rootView, id);
      if (lytStoreAcceptance == null) {
        break missingId;
      }

      id = R.id.tvStoreNearSeeAll;
      TextView tvStoreNearSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNearSeeAll == null) {
        break missingId;
      }

      id = R.id.secondaryRecycler;
      RecyclerView secondaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecycler == null) {
        break missingId;
      }

      id = R.id.btnHide;
      MaterialButton btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Last check; because the first missing id wins, fixing one reported id can expose another
      // further down.
      id = R.id.btnRedeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after every child is found; a different root type
      // throws ClassCastException.
      return new FragmentVoucherDetailBinding((LinearLayout) rootView, ivVoucher, tvVoucherName,
          tvVoucherStatus, tvVoucherExpired, tvVoucherCode, tvVoucherOverview, tvVoucherTerms,
          lytStoreAcceptance, tvStoreNearSeeAll, secondaryRecycler, btnHide, btnDelete, btnRedeem);
    }
    // Resolves the failing id to its resource name, so the message reads as a name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
