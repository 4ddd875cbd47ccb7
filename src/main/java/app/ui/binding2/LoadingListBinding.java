/*
 * Binds a list screen that has loading, refresh and shimmer views alongside a RecyclerView, a
 * button, an image and two text views. It offers only bind, which takes a view tree that already
 * exists, with a ConstraintLayout root. bind looks up ten IDs in field order and either returns a
 * binding with every field set or throws, naming the first missing view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class LoadingListBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final AppCompatImageView image;

  public final LinearLayout container;

  /**
   * Not the same view as rootView: it is looked up as a descendant, and findChildViewById never
   * returns the root itself.
   */
  public final ConstraintLayout content;

  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ShimmerLayout shimmerLayout;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Arguments follow field order; the two TextViews look the same to the compiler, so swapping
   * them would bind title and subtitle the other way round.
   */
  private LoadingListBinding(ConstraintLayout rootView, MaterialButton actionButton,
      AppCompatImageView image, LinearLayout container, ConstraintLayout content,
      ContentLoadingProgressBar progressBar, RecyclerView recyclerView, ShimmerLayout shimmerLayout,
      SwipeRefreshLayout swipeRefresh, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.image = image;
    this.container = container;
    this.content = content;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw with id already set,
    // with no flag or nested ifs.
    missingId: {
      id = 2131362125;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363246;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363416;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363528;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363767;
      ContentLoadingProgressBar progressBar =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363912;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364009;
      // ShimmerLayout comes from a third-party library but is matched and cast the same way;
      // another view type here throws ClassCastException.
      ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131364092;
      SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2131364571;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364584;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only with ten non-null views; the root cast requires a ConstraintLayout.
      return new LoadingListBinding((ConstraintLayout) rootView, actionButton, image, container,
          content, progressBar, recyclerView, shimmerLayout, swipeRefresh, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, a tree missing both shimmerLayout and titleText fails with shimmerLayout's
    // name, since shimmerLayout is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
