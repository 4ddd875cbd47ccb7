/*
 * Binds a list screen made of an included bar and a RecyclerView under a ConstraintLayout root.
 * bind finds the bar's root view by id and wraps it with AppBarBinding.bind, so the bar's own
 * children are resolved by that nested binding. It then finds the RecyclerView and builds the
 * object.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class RecyclerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding object rather than a view. Its views are reached through this field's own
   * fields.
   */
  @NonNull
  public final AppBarBinding searchBar;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarBinding searchBar, @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding2 bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.searchBar;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // comes next.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // This runs before the RecyclerView lookup, so a failure inside the nested bind surfaces
      // before recyclerView is checked, and it is not caught here.
      AppBarBinding binding_searchBar = AppBarBinding.bind(searchBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed.
      return new RecyclerBinding2((ConstraintLayout) rootView, binding_searchBar, recyclerView);
    }
    // Names the missing view; this covers only the two lookups in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
