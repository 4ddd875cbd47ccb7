/*
 * Binds a ConstraintLayout screen with six required children, one of them an included app bar
 * whose title and toolbar become a nested AppBarBinding. bind looks up the children in a fixed
 * order and stops at the first one missing. A missing view, whether here or inside the app bar,
 * ends binding with a NullPointerException naming its id. The root itself is also exposed as
 * contentLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ListScreenBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppBarBinding headerBinding;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private ListScreenBinding3(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton button, @NonNull AppBarBinding headerBinding, @NonNull CardView cardView, @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.headerBinding = headerBinding;
    this.cardView = cardView;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListScreenBinding3 bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = 2131362181;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363005;
      // Typed as View because only AppBarBinding.bind needs its real class, and that method casts
      // it to AppBarLayout.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // If the included view lacks its title or toolbar, AppBarBinding.bind throws with the nested
      // id's name, and the card, scroll view, progress bar and list are never searched.
      AppBarBinding binding_headerBinding = AppBarBinding.bind(headerBinding);

      id = 2131363513;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363708;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363825;
      // Assigned as a plain ProgressBar, so any ProgressBar subclass under this id also passes the
      // assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363857;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // contentLayout is the root itself, so this field and getRoot return the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The cast of the root to ConstraintLayout happens here, after every lookup has succeeded.
      return new ListScreenBinding3((ConstraintLayout) rootView, button, binding_headerBinding,
          cardView, scrollView, progressBar, recyclerView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
