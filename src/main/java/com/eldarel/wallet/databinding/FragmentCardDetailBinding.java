/*
 * Binds the fragment_card_detail layout, whose single required child is a ShimmerLayout under a
 * LinearLayout root. bind checks both the root and that child before building the binding.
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

import com.eldarel.wallet.R;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  private FragmentCardDetailBinding(@NonNull LinearLayout rootView, @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDetailBinding bind(@NonNull View rootView) {
    // The @NonNull annotation alone does not stop a null argument at run time. This check throws
    // with the message rootView before any lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is filled from the id shimmer_layout. A missing view throws with that id's
    // resource name, and a view of another class throws ClassCastException.
    ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmer_layout);
    if (shimmerLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.shimmer_layout)));
    }
    return new FragmentCardDetailBinding((LinearLayout) rootView, shimmerLayout);
  }
}
