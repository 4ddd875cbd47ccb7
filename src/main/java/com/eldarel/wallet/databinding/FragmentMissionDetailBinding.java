/*
 * Inflates the fragment_mission_detail layout and holds final references to its root LinearLayout
 * and thirteen required descendants: a toolbar, a swipe-refresh container, and text, image,
 * progress and list views. Control always reaches the private constructor through bind, called
 * either directly or from an inflate overload. bind checks the views one at a time in field order
 * and stops at the first one it cannot find. It reports that id in a NullPointerException instead
 * of returning a partly filled object.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.LabelProgressBar;

public final class FragmentMissionDetailBinding implements ViewBinding {
  /**
   * getRoot returns this as the view a fragment shows; it is the same object bind received, only
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * A progress widget from the app's common widget package; bind finds it by id in the same way as
   * the platform views.
   */
  @NonNull
  public final LabelProgressBar labelProgressBar;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final LinearLayout lytDescription;

  @NonNull
  public final LinearLayout lytRewards;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvDescOverlay;

  /**
   * Parameter order matches the lookup order in bind, and bind has already checked every argument
   * for null.
   */
  private FragmentMissionDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView dateView,
      @NonNull AppCompatImageView ivImage, @NonNull LabelProgressBar labelProgressBar,
      @NonNull LinearLayout llRewards, @NonNull LinearLayout lytContent,
      @NonNull LinearLayout lytDescription, @NonNull LinearLayout lytRewards,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull TextView tvDescOverlay) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.dateView = dateView;
    this.ivImage = ivImage;
    this.labelProgressBar = labelProgressBar;
    this.llRewards = llRewards;
    this.lytContent = lytContent;
    this.lytDescription = lytDescription;
    this.lytRewards = lytRewards;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvDescOverlay = tvDescOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's XML params are dropped and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns the layout root rather than the
    // parent. Attaching, when requested, follows below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Writing id before each lookup means that after any break, id is the resource id of the
      // missing view.
      id = R.id.toolbar;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment rather than returning null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.labelProgressBar;
      LabelProgressBar labelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (labelProgressBar == null) {
        break missingId;
      }

      id = R.id.llRewards;
      LinearLayout llRewards = ViewBindings.findChildViewById(rootView, id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lytDescription;
      LinearLayout lytDescription = ViewBindings.findChildViewById(rootView, id);
      if (lytDescription == null) {
        break missingId;
      }

      id = R.id.lytRewards;
      LinearLayout lytRewards = ViewBindings.findChildViewById(rootView, id);
      if (lytRewards == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvDescOverlay;
      TextView tvDescOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvDescOverlay == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the root element to be a
      // LinearLayout.
      return new FragmentMissionDetailBinding((LinearLayout) rootView, toolbar, refreshLayout,
          dateView, ivImage, labelProgressBar, llRewards, lytContent, lytDescription, lytRewards,
          pbLoading, recyclerView, titleView, tvDescOverlay);
    }
    // Example: if toolbar and refreshLayout are found but dateView is not, id still holds
    // R.id.dateView here. The message names dateView, and the remaining ten views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
