/*
 * Binds the fragment_open_membership_home layout, whose root is a LinearLayout, to nine views: a
 * MotionLayout, a search text field, three buttons, a ViewPager2, a TabLayout, a shimmer layout
 * and a plain View. The inflate overloads inflate that layout and pass the result to bind. bind
 * finds each child by ID in order and builds the binding only when all nine exist. A missing child
 * ends in an exception naming its resource.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentPrireTraHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton btScan;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Held as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View searchFragment;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * ShimmerLayout comes from the io.supercharge.shimmerlayout library, not from the platform or
   * AndroidX.
   */
  @NonNull
  public final ShimmerLayout shimmer;

  /**
   * Private; only bind calls it, after each argument has passed a null check.
   */
  private FragmentPrireTraHomeBinding(@NonNull LinearLayout rootView,
      @NonNull MotionLayout motionLayout, @NonNull TextInputEditText etSearch,
      @NonNull MaterialButton backButton, @NonNull MaterialButton actionButton,
      @NonNull MaterialButton btScan, @NonNull ViewPager2 viewPager, @NonNull View searchFragment,
      @NonNull TabLayout tabLayout, @NonNull ShimmerLayout shimmer) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.etSearch = etSearch;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.btScan = btScan;
    this.viewPager = viewPager;
    this.searchFragment = searchFragment;
    this.tabLayout = tabLayout;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrireTraHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_* attributes on the XML root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrireTraHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_open_membership_home. The parent is supplied only for
    // layout params, and attaching is left to the branch below. That branch calls addView on
    // parent, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_open_membership_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrireTraHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in this order: motionLayout, et_search, backButton, actionButton, btScan,
    // viewPager, searchFragment, tabLayout, shimmer. The first null breaks out with id still set
    // to that view's ID. If only tabLayout is missing, the message names tabLayout and shimmer is
    // never looked up.
    missingId: {
      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btScan;
      MaterialButton btScan = ViewBindings.findChildViewById(rootView, id);
      if (btScan == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      View searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentPrireTraHomeBinding((LinearLayout) rootView, motionLayout, etSearch,
          backButton, actionButton, btScan, viewPager, searchFragment, tabLayout, shimmer);
    }
    // The resource name of the failing ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
