/*
 * Binds the distribution-channel screen: a LinearLayout root with two views typed only as View and
 * a RecyclerView. bind finds the three by ID in order and throws NullPointerException naming the
 * first one missing, so a returned binding has all three set.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FragmentDistributionChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any widget carrying this ID passes the check. Callers must cast to use
   * anything beyond the View API.
   */
  @NonNull
  public final View titleRes;

  @NonNull
  public final View enableBack;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDistributionChannelBinding(@NonNull LinearLayout rootView, @NonNull View titleRes,
      @NonNull View enableBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleRes = titleRes;
    this.enableBack = enableBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistributionChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistributionChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root is returned. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_distribution_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistributionChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for reporting: with both enableBack and recyclerView absent, the
      // message names enableBack, the first one checked.
      id = R.id.titleRes;
      View titleRes = ViewBindings.findChildViewById(rootView, id);
      if (titleRes == null) {
        break missingId;
      }

      id = R.id.enableBack;
      View enableBack = ViewBindings.findChildViewById(rootView, id);
      if (enableBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentDistributionChannelBinding((LinearLayout) rootView, titleRes, enableBack,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
