/*
 * Gives typed access to the ambassador layout's list, its pull-to-refresh container and its
 * empty-state panel. Both inflate overloads build the view and pass its root to bind. bind finds
 * each child by id in a fixed order and creates the holder only when all three are present; the
 * first absent id ends the search and is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.franchise.R;

public final class AmbassadorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout lytEmpty;

  private AmbassadorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvItem,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout lytEmpty) {
    this.rootView = rootView;
    this.rvItem = rvItem;
    this.swipeRefresh = swipeRefresh;
    this.lytEmpty = lytEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind receives the layout root rather than the parent;
    // attaching, when asked for, happens through addView.
    View root = inflater.inflate(R.layout.ambassador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbassadorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves the failing id for the
    // message below.
    missingId: {
      id = R.id.rvItem;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.lytEmpty;
      LinearLayout lytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lytEmpty == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so bind throws a ClassCastException on a root of
      // any other type.
      return new AmbassadorBinding((LinearLayout) rootView, rvItem, swipeRefresh, lytEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
