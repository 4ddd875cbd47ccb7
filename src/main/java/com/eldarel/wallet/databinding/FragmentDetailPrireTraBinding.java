/*
 * Binds a screen with a collapsing app bar and a shimmer-wrapped content area, rooted in a
 * CoordinatorLayout. The views cover a toolbar with title and back button, a landing image, a
 * bottom block with an action button and info text, and a subscription block with two price texts
 * and a benefit text. inflate builds the tree from the fragment_detail_open_membership layout, and
 * bind collects fifteen children by ID in a fixed order, throwing on the first missing one.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentDetailPrireTraBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final AppCompatImageView ivLandingPage;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView tvInfoAlreadyHaveCard;

  @NonNull
  public final LinearLayout clSubscription;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvBenefit;

  private FragmentDetailPrireTraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView toolbarTitle,
      @NonNull AppCompatImageButton backButton, @NonNull ShimmerLayout shimmer,
      @NonNull LinearLayout coordinatorLayout, @NonNull AppCompatImageView ivLandingPage,
      @NonNull LinearLayout flBottom, @NonNull MaterialButton actionButton,
      @NonNull TextView tvInfoAlreadyHaveCard, @NonNull LinearLayout clSubscription,
      @NonNull TextView tvRealPrice, @NonNull TextView tvPrice, @NonNull TextView tvBenefit) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbarTitle = toolbarTitle;
    this.backButton = backButton;
    this.shimmer = shimmer;
    this.coordinatorLayout = coordinatorLayout;
    this.ivLandingPage = ivLandingPage;
    this.flBottom = flBottom;
    this.actionButton = actionButton;
    this.tvInfoAlreadyHaveCard = tvInfoAlreadyHaveCard;
    this.clSubscription = clSubscription;
    this.tvRealPrice = tvRealPrice;
    this.tvPrice = tvPrice;
    this.tvBenefit = tvBenefit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPrireTraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPrireTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the fragment_detail_open_membership layout, so changes to this binding's views are made
    // in that resource. Attaching is done by hand so that bind gets the layout root, and
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_open_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPrireTraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is app_bar_layout while the field is appBarLayout, so a missing-view error
      // reports the resource's name, not the Java field name. The same applies to toolbar_title.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // The type is checked only by the assignment: if the view at this ID is not a ShimmerLayout,
      // a ClassCastException is thrown here instead of the NullPointerException used for absent
      // views.
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      LinearLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ivLandingPage;
      AppCompatImageView ivLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingPage == null) {
        break missingId;
      }

      id = R.id.flBottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tvInfoAlreadyHaveCard;
      TextView tvInfoAlreadyHaveCard = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAlreadyHaveCard == null) {
        break missingId;
      }

      id = R.id.clSubscription;
      LinearLayout clSubscription = ViewBindings.findChildViewById(rootView, id);
      if (clSubscription == null) {
        break missingId;
      }

      id = R.id.tvRealPrice;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvBenefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast makes a root that is not
      // a CoordinatorLayout fail with ClassCastException.
      return new FragmentDetailPrireTraBinding((CoordinatorLayout) rootView, appBarLayout, toolbar,
          collapsingToolbar, toolbarTitle, backButton, shimmer, coordinatorLayout, ivLandingPage,
          flBottom, actionButton, tvInfoAlreadyHaveCard, clSubscription, tvRealPrice, tvPrice,
          tvBenefit);
    }
    // For example, a layout lacking tvPrice stops right after tvRealPrice is found, and the
    // message ends with tvPrice's resource name; tvBenefit is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
