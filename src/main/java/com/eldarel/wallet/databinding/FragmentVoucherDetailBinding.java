package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FragmentVoucherDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytStoreAcceptance;

  @NonNull
  public final RecyclerView secondaryRecycler;

  @NonNull
  public final TextView tvStoreNearSeeAll;

  private FragmentVoucherDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytStoreAcceptance, @NonNull RecyclerView secondaryRecycler,
      @NonNull TextView tvStoreNearSeeAll) {
    this.rootView = rootView;
    this.lytStoreAcceptance = lytStoreAcceptance;
    this.secondaryRecycler = secondaryRecycler;
    this.tvStoreNearSeeAll = tvStoreNearSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voucher_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lytStoreAcceptance;
      LinearLayout lytStoreAcceptance = ViewBindings.findChildViewById(rootView, id);
      if (lytStoreAcceptance == null) {
        break missingId;
      }

      id = R.id.secondaryRecycler;
      RecyclerView secondaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecycler == null) {
        break missingId;
      }

      id = R.id.tvStoreNearSeeAll;
      TextView tvStoreNearSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNearSeeAll == null) {
        break missingId;
      }

      return new FragmentVoucherDetailBinding((LinearLayout) rootView, lytStoreAcceptance,
          secondaryRecycler, tvStoreNearSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
