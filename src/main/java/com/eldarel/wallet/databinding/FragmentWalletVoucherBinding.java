/*
 * Binds the fragment_wallet_voucher layout into six final fields around a LinearLayout root: three
 * LinearLayout sections, a back button, a list and a swipe-refresh container. inflate builds the
 * tree and hands it to bind. bind looks up each id in order and either constructs the object or
 * throws, naming the first id it could not find.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentWalletVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytEmptyState;

  @NonNull
  public final LinearLayout containerSecond;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private constructor, reached only from bind after all six views have been found.
   */
  private FragmentWalletVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytEmptyState, @NonNull LinearLayout containerSecond,
      @NonNull MaterialButton backButton, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.lytEmptyState = lytEmptyState;
    this.containerSecond = containerSecond;
    this.backButton = backButton;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, which equals the overload below called with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached at inflation so that root is the layout's top view; attaching, if requested,
    // happens next.
    View root = inflater.inflate(R.layout.fragment_wallet_voucher, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletVoucherBinding bind(@NonNull View rootView) {
    // Survives the labeled block so that the throw can report which lookup failed.
    int id;
    missingId: {
      id = R.id.lytEmptyState;
      LinearLayout lytEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      id = R.id.containerSecond;
      LinearLayout containerSecond = ViewBindings.findChildViewById(rootView, id);
      if (containerSecond == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // Each direct child's whole subtree is searched, so this list is found even when it sits
      // inside another bound view.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if everything up to recyclerView is present and refreshLayout is missing, id
      // stays R.id.refreshLayout and the message ends with id/refreshLayout.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentWalletVoucherBinding((LinearLayout) rootView, lytEmptyState,
          containerSecond, backButton, llSearch, recyclerView, refreshLayout);
    }
    // Builds the message from the full resource name of the id left by the failing check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
