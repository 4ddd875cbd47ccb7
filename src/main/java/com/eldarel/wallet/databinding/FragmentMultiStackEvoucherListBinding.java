/*
 * Inflates the fragment_multi_stack_evoucher_list layout and binds three required children, a
 * RecyclerView, a SwipeRefreshLayout and a LinearLayout, to final fields beside the root
 * LinearLayout. inflate feeds bind, which either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentMultiStackEvoucherListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the resource id list_view, so a missing-view error for this field names list_view
   * rather than listView.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout lytEmptyState;

  private FragmentMultiStackEvoucherListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout lytEmptyState) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.lytEmptyState = lytEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiStackEvoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiStackEvoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout root is returned. It is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_multi_stack_evoucher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiStackEvoucherListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves the missing view's id for
      // the message below.
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      LinearLayout lytEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element; any other root throws ClassCastException.
      return new FragmentMultiStackEvoucherListBinding((LinearLayout) rootView, listView,
          refreshLayout, lytEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
