/*
 * Inflates the fragment_onboarding layout and binds a MaterialButton, an inner LinearLayout and a
 * ViewPager to final fields next to the root LinearLayout. Both inflate overloads hand the
 * inflated root to bind. bind looks up the three views in turn and throws a NullPointerException
 * naming the first missing one.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final LinearLayout layoutInner;

  @NonNull
  public final ViewPager viewPager;

  private FragmentOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAction, @NonNull LinearLayout layoutInner,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.layoutInner = layoutInner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. The addView below attaches it
    // when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so it names the absent view when a break leaves the
      // block.
      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.layoutInner;
      LinearLayout layoutInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInner == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((LinearLayout) rootView, buttonAction, layoutInner,
          viewPager);
    }
    // Reached only through a break; getResourceName gives the id in its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
