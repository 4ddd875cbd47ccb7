/*
 * Binds the fragment_task_detail layout, a LinearLayout root, to thirteen typed views. These
 * include a Toolbar, a SwipeRefreshLayout, a RecyclerView, several text and container views, the
 * project's StatusLayout, a submit MaterialButton and an image view. inflate creates the tree from
 * the layout and bind walks it, resolving each field by id in declaration order. If any lookup
 * fails, construction stops and a NullPointerException names that id. A successful bind therefore
 * guarantees all thirteen references are non-null for the life of the object.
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
import com.eldarel.wallet.common.widget.StatusLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentTaskDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final LinearLayout lytForm;

  @NonNull
  public final StatusLayout slStatus;

  @NonNull
  public final MaterialButton bSubmit;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRequiredLabel;

  private FragmentTaskDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle, @NonNull LinearLayout llRewards, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout lytContent, @NonNull LinearLayout lytForm, @NonNull StatusLayout slStatus,
      @NonNull MaterialButton bSubmit, @NonNull AppCompatImageView imageView,
      @NonNull TextView tvDescription, @NonNull TextView tvRequiredLabel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.llRewards = llRewards;
    this.progressBar = progressBar;
    this.lytContent = lytContent;
    this.lytForm = lytForm;
    this.slStatus = slStatus;
    this.bSubmit = bSubmit;
    this.imageView = imageView;
    this.tvDescription = tvDescription;
    this.tvRequiredLabel = tvRequiredLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only shapes the layout params
    // here, and attaching, if asked for, happens below with addView.
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    // A true attachToParent with a null parent fails on the addView call, so callers asking to
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path. Because id is reassigned
    // just before each search, the value left after a break always matches the view that came back
    // null.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.llRewards;
      LinearLayout llRewards = ViewBindings.findChildViewById(rootView, id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lytForm;
      LinearLayout lytForm = ViewBindings.findChildViewById(rootView, id);
      if (lytForm == null) {
        break missingId;
      }

      id = R.id.slStatus;
      // findChildViewById returns its result typed to the variable, so if the layout put a
      // different widget class under slStatus, the assignment itself would throw a
      // ClassCastException instead of reaching the null check.
      StatusLayout slStatus = ViewBindings.findChildViewById(rootView, id);
      if (slStatus == null) {
        break missingId;
      }

      id = R.id.bSubmit;
      MaterialButton bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // tvRequiredLabel is the last of thirteen checks. A layout lacking several ids reports only
      // the earliest one in this order; for example, toolbar is reported before tvTitle, and the
      // others surface only once it is restored.
      id = R.id.tvRequiredLabel;
      TextView tvRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredLabel == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so this binding only accepts a tree whose top
      // element is a LinearLayout.
      return new FragmentTaskDetailBinding((LinearLayout) rootView, toolbar, swipeRefresh,
          recyclerView, tvTitle, llRewards, progressBar, lytContent, lytForm, slStatus, bSubmit,
          imageView, tvDescription, tvRequiredLabel);
    }
    // For example, if toolbar, swipeRefresh and recyclerView are found but tvTitle is not, id is
    // R.id.tvTitle and the thrown message ends with id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
