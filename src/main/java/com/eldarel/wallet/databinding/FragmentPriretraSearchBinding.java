/*
 * Binds the fragment_priretra_search layout, whose root is a ConstraintLayout, to a RecyclerView,
 * a ProgressBar and two Groups. inflate builds the tree and passes it to bind. bind finds the four
 * children in order and returns a binding only if all are present. Otherwise it throws, naming the
 * first missing resource.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FragmentPriretraSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar pbLoadMore;

  /**
   * A ConstraintLayout Group, like groupEmptyState, applies the visibility set on it to the views
   * it references by ID.
   */
  @NonNull
  public final Group groupStartSearch;

  @NonNull
  public final Group groupEmptyState;

  /**
   * Private; bind calls it only once all four lookups have returned non-null views.
   */
  private FragmentPriretraSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar pbLoadMore,
      @NonNull Group groupStartSearch, @NonNull Group groupEmptyState) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.pbLoadMore = pbLoadMore;
    this.groupStartSearch = groupStartSearch;
    this.groupEmptyState = groupEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriretraSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its XML layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriretraSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attaching is done by
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_priretra_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriretraSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing view's ID in it. For example, a
    // missing groupStartSearch is reported after recyclerView and pbLoadMore were found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pbLoadMore;
      ProgressBar pbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMore == null) {
        break missingId;
      }

      id = R.id.groupStartSearch;
      Group groupStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupStartSearch == null) {
        break missingId;
      }

      id = R.id.groupEmptyState;
      Group groupEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyState == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentPriretraSearchBinding((ConstraintLayout) rootView, recyclerView,
          pbLoadMore, groupStartSearch, groupEmptyState);
    }
    // The failing ID's resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
