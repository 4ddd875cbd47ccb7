/*
 * Binds a FrameLayout-rooted layout holding an icon, a list container, a RecyclerView inside a
 * SwipeRefreshLayout and an empty-state layout. inflate creates the tree and passes it to bind.
 * bind then requires every listed child, returning a fully populated binding or throwing with the
 * first missing view's resource name.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRefreshBinding
    implements ViewBinding
{
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout lytEmpty;

  /**
   * Private; reachable only through bind after all five children have been found non-null.
   */
  private RecyclerRefreshBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout,
          @NonNull LinearLayout lytEmpty) {
    this.rootView = rootView;
    this.icon = icon;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.lytEmpty = lytEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params, since attachToRoot is false. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2080571397, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each break leaves id set to the child that was not found, and the throw below reports it.
    // The return is the only successful exit.
    missingId: {
      id = 2080505862;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2080505905;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = 2080505919;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2080505924;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // lytEmpty is looked up through an R.id constant, but it is as required as the numeric-ID
      // views above.
      id = R.id.lytEmpty;
      LinearLayout lytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lytEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new RecyclerRefreshBinding((FrameLayout) rootView, icon, listContainer, recyclerView,
          refreshLayout,
              lytEmpty);
    }
    // Resolves the failing ID to its resource name for the exception message. For example, if
    // recyclerView is absent, its name is reported and refreshLayout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
