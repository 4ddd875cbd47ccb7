/*
 * Binds fragment_store_list, a LinearLayout root holding a RecyclerView, a swipe-refresh layout, a
 * search field, a shimmer layout, two text views and a toolbar, to seven final fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks the children up in
 * declaration order and returns a binding only when all seven exist. Otherwise it throws naming
 * the first missing id, so callers may use every field without null checks.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentStoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvStoreList;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefersh;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView tvResultCount;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes tvResultCount before tvError; both are TextViews, so swapping them at the call in bind
   * would compile yet bind each field to the other's view.
   */
  private FragmentStoreListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvStoreList, @NonNull SwipeRefreshLayout srlSwipeRefersh,
      @NonNull EditText searchEditText, @NonNull ShimmerLayout shimmerLayout,
      @NonNull TextView tvResultCount, @NonNull TextView tvError, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvStoreList = rvStoreList;
    this.srlSwipeRefersh = srlSwipeRefersh;
    this.searchEditText = searchEditText;
    this.shimmerLayout = shimmerLayout;
    this.tvResultCount = tvResultCount;
    this.tvError = tvError;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; attaching happens below, only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreListBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this block with id naming that view; for example, if only the
    // toolbar is absent, the first six lookups pass, the seventh breaks, and the message names
    // R.id.toolbar.
    missingId: {
      id = R.id.rvStoreList;
      RecyclerView rvStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreList == null) {
        break missingId;
      }

      id = R.id.srlSwipeRefersh;
      SwipeRefreshLayout srlSwipeRefersh = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipeRefersh == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under this id must be the AppCompat Toolbar class or a subclass, not the
      // framework android.widget.Toolbar, or the assignment fails with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentStoreListBinding((LinearLayout) rootView, rvStoreList, srlSwipeRefersh,
          searchEditText, shimmerLayout, tvResultCount, tvError, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
