/*
 * Binds a screen rooted at a ConstraintLayout that holds four CheckIconButton controls, an image,
 * an inner ConstraintLayout, a LinearLayout list area, a progress bar, a RecyclerView, a
 * SwipeRefreshLayout, two text views and a LinearLayout empty-state area. Only bind creates
 * instances: it finds the thirteen children by ID in a fixed order, then casts the root and calls
 * the private constructor. The first missing child ends binding with a NullPointerException naming
 * that resource.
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

import com.eldarel.wallet.common.widget.CheckIconButton;

public final class RefreshListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckIconButton buttonOne;

  @NonNull
  public final CheckIconButton buttonTwo;

  @NonNull
  public final CheckIconButton buttonThree;

  @NonNull
  public final CheckIconButton buttonFour;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Found by ID among the root's children. This differs from PagerBinding, where the field of the
   * same name is the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final LinearLayout lytEmptyState;

  /**
   * Stores the references as given. Nulls have already been rejected by bind.
   */
  private RefreshListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CheckIconButton buttonOne, @NonNull CheckIconButton buttonTwo,
      @NonNull CheckIconButton buttonThree, @NonNull CheckIconButton buttonFour,
      @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout layoutContainer,
      @NonNull LinearLayout layoutList, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textOne, @NonNull TextView textTwo,
          @NonNull LinearLayout lytEmptyState) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.imageView = imageView;
    this.layoutContainer = layoutContainer;
    this.layoutList = layoutList;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.lytEmptyState = lytEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view must be this layout's ConstraintLayout root. Each child's class is checked by its
   * cast as soon as it is found, so a wrong type stops binding before later IDs are tried.
   */
  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    // id is assigned before every lookup, so after a break it holds the ID that failed. For
    // example, if all four buttons are found but imageView is not, the message names the fifth
    // resource checked.
    missingId: {
      id = 2131362230;
      CheckIconButton buttonOne = (CheckIconButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = 2131362246;
      CheckIconButton buttonTwo = (CheckIconButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = 2131362255;
      CheckIconButton buttonThree = (CheckIconButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = 2131362261;
      CheckIconButton buttonFour = (CheckIconButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = 2131363212;
      AppCompatImageView imageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363527;
      ConstraintLayout layoutContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = 2131363529;
      LinearLayout layoutList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = 2131363767;
      // The cast requires the AndroidX ContentLoadingProgressBar class, so a plain ProgressBar
      // with this ID throws ClassCastException.
      ContentLoadingProgressBar progressBar =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363857;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364093;
      // The cast requires a SwipeRefreshLayout; only a null result leads to the missing-view
      // error.
      SwipeRefreshLayout refreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131364353;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131364354;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      // The generic lookup takes LinearLayout from the assignment, so a view of another type
      // throws ClassCastException here.
      LinearLayout lytEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen lookups have succeeded.
      return new RefreshListBinding2((ConstraintLayout) rootView, buttonOne, buttonTwo, buttonThree,
          buttonFour, imageView, layoutContainer, layoutList, progressBar, recyclerView,
          refreshLayout, textOne, textTwo,
              lytEmptyState);
    }
    // Reached only through a break. The failing id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
