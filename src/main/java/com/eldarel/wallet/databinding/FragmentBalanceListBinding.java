/*
 * Binds the fragment_balance_list layout, exposing two RecyclerViews, primaryList and rvStamps,
 * and two inner LinearLayouts under a LinearLayout root. inflate creates the view tree and always
 * hands it to bind. bind finds the four children in order and fails with a NullPointerException
 * naming the first one not present.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FragmentBalanceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * primaryList and rvStamps are both RecyclerView, so only their ids in the layout tell them
   * apart.
   */
  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView rvStamps;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final LinearLayout llCardInfo;

  private FragmentBalanceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView rvStamps,
      @NonNull LinearLayout lytContent, @NonNull LinearLayout llCardInfo) {
    this.rootView = rootView;
    this.primaryList = primaryList;
    this.rvStamps = rvStamps;
    this.lytContent = lytContent;
    this.llCardInfo = llCardInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root's layout parameters fit parent. The addView below is
    // the only attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceListBinding bind(@NonNull View rootView) {
    int id;
    // Search order is primaryList, rvStamps, lytContent, llCardInfo. For example, a layout lacking
    // llCardInfo passes three lookups and then throws with id = R.id.llCardInfo.
    missingId: {
      id = R.id.primaryList;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.rvStamps;
      RecyclerView rvStamps = ViewBindings.findChildViewById(rootView, id);
      if (rvStamps == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.llCardInfo;
      LinearLayout llCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCardInfo == null) {
        break missingId;
      }

      // Reached only when all four exist. The root must be a LinearLayout for this cast to pass.
      return new FragmentBalanceListBinding((LinearLayout) rootView, primaryList, rvStamps,
          lytContent, llCardInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
