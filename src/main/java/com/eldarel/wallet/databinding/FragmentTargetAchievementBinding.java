/*
 * Binds fragment_target_achievement, a LinearLayout root with a header, a ViewPager2, an
 * empty-state layout, a TabLayout, a progress bar and a period button, to six final fields.
 * Inflation passes the root to bind, which checks each id in declaration order and throws naming
 * the first one missing. A returned binding therefore has every field non-null.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTargetAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both lytHeader and lytEmptyState are typed LinearLayout, so the views under those ids must be
   * LinearLayouts or subclasses.
   */
  @NonNull
  public final LinearLayout lytHeader;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout lytEmptyState;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton bSelectPeriod;

  /**
   * lytHeader and lytEmptyState share a type, so bind must pass them in this order; swapping them
   * would compile and bind each field to the other's view.
   */
  private FragmentTargetAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytHeader, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout lytEmptyState, @NonNull TabLayout tabLayout,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton bSelectPeriod) {
    this.rootView = rootView;
    this.lytHeader = lytHeader;
    this.viewPager = viewPager;
    this.lytEmptyState = lytEmptyState;
    this.tabLayout = tabLayout;
    this.progressBar = progressBar;
    this.bSelectPeriod = bSelectPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never attaches here; attaching is done below,
    // only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_target_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetAchievementBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id naming it; for example, with header and pager found
    // but lytEmptyState absent, the third check breaks and tabLayout, progressBar and
    // bSelectPeriod are never looked up.
    missingId: {
      id = R.id.lytHeader;
      LinearLayout lytHeader = ViewBindings.findChildViewById(rootView, id);
      if (lytHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      LinearLayout lytEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Typed as the framework ProgressBar, so any subclass under this id is accepted by the
      // assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.bSelectPeriod;
      MaterialButton bSelectPeriod = ViewBindings.findChildViewById(rootView, id);
      if (bSelectPeriod == null) {
        break missingId;
      }

      return new FragmentTargetAchievementBinding((LinearLayout) rootView, lytHeader, viewPager,
          lytEmptyState, tabLayout, progressBar, bSelectPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
