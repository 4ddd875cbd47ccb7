/*
 * Binds an existing ConstraintLayout-rooted view tree that holds an icon, two AppCompatTextViews,
 * a LinearLayout list container, a RecyclerView and a SwipeRefreshLayout. bind searches the root's
 * descendants for each required child in order. It returns a binding with all fields set, or
 * throws a NullPointerException naming the first child that was not found.
 */
package app.layout.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshRecyclerBinding
    implements ViewBinding
{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Private; bind constructs it only after every child lookup returned non-null.
   */
  private RefreshRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view must already be inflated. A root that is not a ViewGroup finds no children, so the
   * first lookup fails and the error names icon's ID.
   */
  @NonNull
  public static RefreshRecyclerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Each ID is stored before its lookup so that the throw after the block reports exactly the
      // lookup that broke out.
      id = 2080505890;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2080505891;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2080505902;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = 2080505918;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the same numeric ID that RefreshListBinding uses for its SwipeRefreshLayout.
      id = 2080505924;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2080505932;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeed. A root of
      // another type throws ClassCastException.
      return new RefreshRecyclerBinding((ConstraintLayout) rootView, icon, titleText, listContainer,
          recyclerView, refreshLayout, emptyText);
    }
    // Maps the last stored ID to its resource name. For example, if recyclerView is missing, the
    // message names recyclerView's resource, because refreshLayout and emptyText were never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
