/*
 * Binds fragment_target_achievement_detail to seventeen final fields. Its CoordinatorLayout root
 * contains an app bar, a collapsing toolbar, a toolbar, a title, an image, a nested scroll view, a
 * shimmer layout, several text views, a labeled progress bar, reward, statistic and description
 * layouts, and a RecyclerView. Both inflate overloads end in bind, which searches the root's
 * descendants for each id in declaration order. It returns a binding only when all seventeen are
 * found, and otherwise throws NullPointerException naming the first missing id.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.LabelProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentTargetAchievementDetailBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to CoordinatorLayout there; getRoot returns it with that type, so
   * the layout's top element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The AppCompat Toolbar class; a framework android.widget.Toolbar under this id fails bind's
   * assignment with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView textExtraFour;

  /**
   * Typed as the app's LabelProgressBar, so the view under R.id.progressBar in this layout must be
   * that widget or a subclass.
   */
  @NonNull
  public final LabelProgressBar progressBar;

  @NonNull
  public final TextView textExtraTwo;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textExtraThree;

  @NonNull
  public final LinearLayout lytReward;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout lytStatistic;

  @NonNull
  public final LinearLayout lytDescription;

  @NonNull
  public final TextView textStatus;

  /**
   * Six parameters are TextViews and three are LinearLayouts, so the argument order in bind must
   * follow this parameter order exactly; a swap compiles but binds fields to the wrong views.
   */
  private FragmentTargetAchievementDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView imageView,
      @NonNull AppBarLayout appBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull ShimmerLayout shimmerLayout, @NonNull TextView textExtraFour,
      @NonNull LabelProgressBar progressBar, @NonNull TextView textExtraTwo,
      @NonNull TextView textDate, @NonNull TextView textExtraThree, @NonNull LinearLayout lytReward,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout lytStatistic,
      @NonNull LinearLayout lytDescription, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.collapsingToolbar = collapsingToolbar;
    this.imageView = imageView;
    this.appBar = appBar;
    this.nestedScrollView = nestedScrollView;
    this.shimmerLayout = shimmerLayout;
    this.textExtraFour = textExtraFour;
    this.progressBar = progressBar;
    this.textExtraTwo = textExtraTwo;
    this.textDate = textDate;
    this.textExtraThree = textExtraThree;
    this.lytReward = lytReward;
    this.recyclerView = recyclerView;
    this.lytStatistic = lytStatistic;
    this.lytDescription = lytDescription;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetAchievementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root lacks container layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetAchievementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the fixed false leaves attaching to addView
    // below.
    View root = inflater.inflate(R.layout.fragment_target_achievement_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetAchievementDetailBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a failed lookup it still names that view for the
    // message below.
    int id;
    // The first missing id in lookup order ends the search; for example, if textDate and
    // textStatus were both absent, the eleventh lookup breaks with id set to R.id.textDate, and
    // textStatus is never checked.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id is toolbar_title while the field is toolbarTitle; layout lookups must use the id
      // form.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.textExtraFour;
      TextView textExtraFour = ViewBindings.findChildViewById(rootView, id);
      if (textExtraFour == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LabelProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textExtraTwo;
      TextView textExtraTwo = ViewBindings.findChildViewById(rootView, id);
      if (textExtraTwo == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textExtraThree;
      TextView textExtraThree = ViewBindings.findChildViewById(rootView, id);
      if (textExtraThree == null) {
        break missingId;
      }

      id = R.id.lytReward;
      LinearLayout lytReward = ViewBindings.findChildViewById(rootView, id);
      if (lytReward == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lytStatistic;
      LinearLayout lytStatistic = ViewBindings.findChildViewById(rootView, id);
      if (lytStatistic == null) {
        break missingId;
      }

      id = R.id.lytDescription;
      LinearLayout lytDescription = ViewBindings.findChildViewById(rootView, id);
      if (lytDescription == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so none of these arguments is null.
      return new FragmentTargetAchievementDetailBinding((CoordinatorLayout) rootView, toolbar,
          toolbarTitle, collapsingToolbar, imageView, appBar, nestedScrollView, shimmerLayout,
          textExtraFour, progressBar, textExtraTwo, textDate, textExtraThree, lytReward,
          recyclerView, lytStatistic, lytDescription, textStatus);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
