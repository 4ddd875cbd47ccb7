/*
 * Binds the view_swipe_recycler layout, with a FrameLayout root, to five typed children, including
 * a RecyclerView and a SwipeRefreshLayout. inflate creates the tree, attaches it when requested,
 * and calls bind, which looks up each child by id and builds the binding only when all five are
 * found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

public final class SwipeRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialCardView lyEmptyHiddenCard;

  private SwipeRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RelativeLayout emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
          @NonNull MaterialCardView lyEmptyHiddenCard) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.lyEmptyHiddenCard = lyEmptyHiddenCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is decided by the flag on the next
    // line.
    View root = inflater.inflate(R.layout.view_swipe_recycler, parent, false);
    // Needs a non-null parent when attachToParent is true, since the add is done directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Field names and ids differ here (imageView uses swipe_image, recyclerView uses
      // swipe_recycler_view), so the error message shows the id name, not the field name.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.swipe_image);
      if (imageView == null) {
        id = R.id.swipe_image;
        break missingId;
      }
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        id = R.id.empty_layout;
        break missingId;
      }
      RecyclerView recyclerView =
          ViewBindings.findChildViewById(rootView, R.id.swipe_recycler_view);
      if (recyclerView == null) {
        id = R.id.swipe_recycler_view;
        break missingId;
      }
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
      if (swipeRefresh == null) {
        id = R.id.swipe_refresh;
        break missingId;
      }
      // The id is set before the lookup, so the break leaves R.id.lyEmptyHiddenCard in id without
      // a separate assignment.
      id = R.id.lyEmptyHiddenCard;
      MaterialCardView lyEmptyHiddenCard = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyHiddenCard == null) {
        break missingId;
      }

      // The FrameLayout cast happens only once all five children are present. A root of another
      // type fails here with ClassCastException.
      return new SwipeRecyclerBinding((FrameLayout) rootView, imageView, emptyLayout, recyclerView,
          swipeRefresh,
              lyEmptyHiddenCard);
    }
    // Reports only the first missing id in lookup order. For example, if both empty_layout and
    // swipe_refresh are absent, the message names empty_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
