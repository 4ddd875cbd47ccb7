/*
 * Binds a list screen under a ConstraintLayout root that holds a retry button, a RecyclerView, a
 * ShimmerLayout, two text views and an AppCompatTextView. bind takes an already inflated view,
 * resolves the six children by id in a fixed order, and throws at the first missing one, naming it
 * by its resource name. Callers then use the public fields and getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerListBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RecyclerView itemList;

  /**
   * ShimmerLayout comes from the io.supercharge shimmerlayout library; bind finds it by id like
   * any other child view.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final AppCompatTextView actionText;

  private ShimmerListBinding3(@NonNull ConstraintLayout rootView, @NonNull Button retryButton,
      @NonNull RecyclerView itemList, @NonNull ShimmerLayout shimmerLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.itemList = itemList;
    this.shimmerLayout = shimmerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The class has no inflate method, so rootView must already be the inflated root of the matching
   * layout.
   */
  @NonNull
  public static ShimmerListBinding3 bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = 2131362256;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = 2131363906;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131364014;
      // The generic lookup is assigned to ShimmerLayout, so a view of another class at this id
      // throws ClassCastException here instead of returning null.
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131364513;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131364514;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131364577;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast can still throw
      // ClassCastException if it is not a ConstraintLayout.
      return new ShimmerListBinding3((ConstraintLayout) rootView, retryButton, itemList,
          shimmerLayout, primaryText, secondaryText, actionText);
    }
    // If only actionText is absent, id still holds its value and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
