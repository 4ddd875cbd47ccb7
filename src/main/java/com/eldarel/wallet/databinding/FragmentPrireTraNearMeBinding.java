/*
 * Binds the fragment_open_membership_near_me layout, whose root is a LinearLayout, to nine views:
 * a RecyclerView, a SwipeRefreshLayout, a shimmer layout, a ProgressBar, title and subtitle texts,
 * a button and two LinearLayouts. inflate creates the tree and hands it to bind. bind resolves the
 * nine child IDs one by one and constructs the binding only if none is missing. Otherwise it
 * throws, naming the first absent ID. The binding stores the views and adds no behaviour of its
 * own.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentPrireTraNearMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytErrorRequest;

  @NonNull
  public final RecyclerView rvPrireTra;

  /**
   * Its resource ID, R.id.shimmer, is also used in FragmentPrireTraHomeBinding; IDs only need to
   * be unique within the tree being searched.
   */
  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; the only caller is bind, which has already rejected any null view.
   */
  private FragmentPrireTraNearMeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytErrorRequest, @NonNull RecyclerView rvPrireTra,
      @NonNull ShimmerLayout shimmer, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull MaterialButton actionButton, @NonNull LinearLayout llEmptyState,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.lytErrorRequest = lytErrorRequest;
    this.rvPrireTra = rvPrireTra;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.llEmptyState = llEmptyState;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrireTraNearMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose XML layout_* attributes are ignored for lack of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrireTraNearMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_open_membership_near_me. attachToRoot is false, so the
    // root gets parent-specific layout params without being attached. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_open_membership_near_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrireTraNearMeBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id records the ID about to be searched, so a null result leaves it
    // pointing at the culprit. With lytErrorRequest through titleText present but actionButton
    // absent, id is R.id.actionButton, and llEmptyState and progressBar are skipped.
    missingId: {
      id = R.id.lytErrorRequest;
      LinearLayout lytErrorRequest = ViewBindings.findChildViewById(rootView, id);
      if (lytErrorRequest == null) {
        break missingId;
      }

      id = R.id.rvPrireTra;
      RecyclerView rvPrireTra = ViewBindings.findChildViewById(rootView, id);
      if (rvPrireTra == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new FragmentPrireTraNearMeBinding((LinearLayout) rootView, lytErrorRequest, rvPrireTra,
          shimmer, swipeRefresh, subtitleText, titleText, actionButton, llEmptyState, progressBar);
    }
    // getResourceName converts the failing ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
