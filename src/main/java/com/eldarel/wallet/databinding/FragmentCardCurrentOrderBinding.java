/*
 * Binds the fragment_card_current_order layout: a RecyclerView, a ShimmerLayout and two inner
 * LinearLayouts under a LinearLayout root. inflate produces the tree, and bind resolves the four
 * children in order, so a binding is built only when all are present.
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
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentCardCurrentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view under R.id.frameLayout must be a LinearLayout, since bind casts it to that type.
   */
  @NonNull
  public final LinearLayout frameLayout;

  /**
   * Likewise, the view under R.id.shimmer must be a ShimmerLayout.
   */
  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final LinearLayout content;

  private FragmentCardCurrentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout frameLayout,
      @NonNull ShimmerLayout shimmer, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.shimmer = shimmer;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout parameters come from parent, then attaches only when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_card_current_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardCurrentOrderBinding bind(@NonNull View rootView) {
    int id;
    // The break target is the throw below, with id still set to the first child not found. For
    // example, if recyclerView is absent, none of the other three is searched.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Built only after all four lookups pass. The cast needs the layout root to be a
      // LinearLayout.
      return new FragmentCardCurrentOrderBinding((LinearLayout) rootView, recyclerView, frameLayout,
          shimmer, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
