/*
 * Binds fragment_stack_evoucher_list, a LinearLayout root with a swipe-refresh container, a
 * RecyclerView and an empty-state layout, to final fields. bind checks the three children in that
 * order and builds the binding only when all are found. Otherwise it throws NullPointerException
 * naming the first absent id. Both inflate overloads end in bind.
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

public final class FragmentStackEvoucherListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as LinearLayout, so the view with this id must be one, or bind's assignment fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout lytEmptyState;

  private FragmentStackEvoucherListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout lytEmptyState) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.lytEmptyState = lytEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStackEvoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStackEvoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; the explicit addView below attaches only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_stack_evoucher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStackEvoucherListBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id still set to it; for example, with swipeRefresh
    // present and recyclerView absent, the message names R.id.recyclerView and lytEmptyState is
    // never looked up.
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      LinearLayout lytEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      return new FragmentStackEvoucherListBinding((LinearLayout) rootView, swipeRefresh,
          recyclerView, lytEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
