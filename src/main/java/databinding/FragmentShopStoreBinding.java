/*
 * Gives typed access to the fragment_shop_store layout, rooted in a CoordinatorLayout with a
 * Toolbar, an EditText, a RecyclerView, a SwipeRefreshLayout, an AppBarLayout and a
 * ConstraintLayout Group. Callers get an instance from inflate, which inflates the layout and then
 * calls bind, or from bind on an existing view. bind resolves all six children in a fixed order
 * and throws on the first one it cannot find, so every field of a returned binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentShopStoreBinding implements ViewBinding {
  /**
   * Root view, a CoordinatorLayout as required by the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under R.id.et_search; the field name differs from the resource id name.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppBarLayout appBarLayout3;

  /**
   * Resolved by id like the other children, so bind fails if the layout lacks it.
   */
  @NonNull
  public final Group groupEmptyState;

  /**
   * Reached only through bind, after each child was found.
   */
  private FragmentShopStoreBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull EditText etSearch, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppBarLayout appBarLayout3,
      @NonNull Group groupEmptyState) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.appBarLayout3 = appBarLayout3;
    this.groupEmptyState = groupEmptyState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root rather than parent; parent
    // only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_shop_store, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written just before its lookup, so on a break id names the missing view; for
    // example, a layout lacking only the AppBarLayout exits with id equal to R.id.appBarLayout3.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.appBarLayout3;
      AppBarLayout appBarLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout3 == null) {
        break missingId;
      }

      id = R.id.groupEmptyState;
      Group groupEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentShopStoreBinding((CoordinatorLayout) rootView, toolbar, etSearch,
          recyclerView, swipeRefresh, appBarLayout3, groupEmptyState);
    }
    // The resource name, such as one ending in id/appBarLayout3, makes the failure message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
