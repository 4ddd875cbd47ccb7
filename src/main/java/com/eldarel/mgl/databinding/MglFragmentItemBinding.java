/*
 * Binds the mgl_fragment_item layout to typed fields: an empty-state text, a not-found container,
 * a list and the pull-to-refresh container around it. inflate builds the views and hands the root
 * to bind. bind finds each of the four required views in order and returns a complete binding, or
 * throws and names the first id it could not find.
 */
package com.eldarel.mgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.mgl.R;

public final class MglFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyState;

  /**
   * A LinearLayout, separate from tvEmptyState, so the screen can show the not-found and empty
   * states independently.
   */
  @NonNull
  public final LinearLayout lytNotFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private MglFragmentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyState,
      @NonNull LinearLayout lytNotFound, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.tvEmptyState = tvEmptyState;
    this.lytNotFound = lytNotFound;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MglFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MglFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done on the next lines when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.mgl_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MglFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id holding the first missing view's id
    // for the error below.
    missingId: {
      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.lytNotFound;
      LinearLayout lytNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lytNotFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new MglFragmentItemBinding((LinearLayout) rootView, tvEmptyState, lytNotFound,
          recyclerView, refreshLayout);
    }
    // The numeric id becomes its resource name, so the thrown message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
