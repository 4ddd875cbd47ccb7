/*
 * Binds a coordinator layout that holds an included header and a RecyclerView. bind finds the
 * header's container by id and hands it to HeaderBinding.bind to get a nested binding, then finds
 * the list. The first missing id is named in a NullPointerException.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  private CoordinatorBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull HeaderBinding headerBinding, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CoordinatorBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = 2131363527;
      // Typed as plain View because it only serves as the container passed on to the nested
      // binding, which does its own lookups inside it.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs before the RecyclerView lookup, so any exception thrown by HeaderBinding.bind
      // propagates first and the list is never searched.
      HeaderBinding binding_headerBinding = HeaderBinding.bind(headerBinding);

      id = 2131363857;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CoordinatorBinding((CoordinatorLayout) rootView, binding_headerBinding,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
