/*
 * Binds the layout_distribution layout, whose LinearLayout root holds a RecyclerView, a
 * NestedScrollView, a button, two nested LinearLayouts and a ShimmerLayout. inflate creates the
 * tree, and bind finds the six views by ID in declaration order, building the binding only if
 * every one exists. The fields are final and public, so callers read and configure the widgets
 * directly but cannot swap them.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class LayoutDistributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDistributionChannel;

  @NonNull
  public final NestedScrollView isNestedScrollingEnabled;

  @NonNull
  public final MaterialButton bSeeAll;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final LinearLayout llDistributionChannel;

  /**
   * The ShimmerLayout type comes from the io.supercharge shimmer library; this binding only holds
   * the reference and never starts or stops it.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  private LayoutDistributionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDistributionChannel,
      @NonNull NestedScrollView isNestedScrollingEnabled, @NonNull MaterialButton bSeeAll,
      @NonNull LinearLayout clContent, @NonNull LinearLayout llDistributionChannel,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.rvDistributionChannel = rvDistributionChannel;
    this.isNestedScrollingEnabled = isNestedScrollingEnabled;
    this.bSeeAll = bSeeAll;
    this.clContent = clContent;
    this.llDistributionChannel = llDistributionChannel;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root is inflated without parent-derived layout params and
    // is not attached; attachToParent false keeps the null parent from being touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so this returns the layout's root view; passing true would
    // return parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.layout_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDistributionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, so a break at any of the six checks
    // leaves id on the failed view; if rvDistributionChannel is absent, nothing after it is
    // searched.
    missingId: {
      id = R.id.rvDistributionChannel;
      RecyclerView rvDistributionChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvDistributionChannel == null) {
        break missingId;
      }

      id = R.id.isNestedScrollingEnabled;
      NestedScrollView isNestedScrollingEnabled = ViewBindings.findChildViewById(rootView, id);
      if (isNestedScrollingEnabled == null) {
        break missingId;
      }

      id = R.id.bSeeAll;
      MaterialButton bSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (bSeeAll == null) {
        break missingId;
      }

      id = R.id.clContent;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.llDistributionChannel;
      LinearLayout llDistributionChannel = ViewBindings.findChildViewById(rootView, id);
      if (llDistributionChannel == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // All six lookups succeeded here; the cast to LinearLayout still fails with
      // ClassCastException if the layout root has another type.
      return new LayoutDistributionBinding((LinearLayout) rootView, rvDistributionChannel,
          isNestedScrollingEnabled, bSeeAll, clContent, llDistributionChannel, shimmerLayout);
    }
    // getResourceName turns the int ID back into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
