/*
 * Gives typed access to a search screen under a ConstraintLayout root: a toolbar, a back button, a
 * text input and its layout, a refreshable results list and an empty-state text. inflate builds
 * the tree and passes it to bind. bind looks up seven child ids in a fixed order and takes the
 * content layout from the root itself. If any child is missing, bind throws a NullPointerException
 * naming the first missing id's resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextInputEditText searchInput;

  /**
   * This is the root view itself, so contentLayout and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView resultsRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyText;

  /**
   * Private, so instances come only from bind, with every view already checked for null.
   */
  private SearchListBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextInputEditText searchInput, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView resultsRecycler, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextInputLayout searchInputLayout, @NonNull Toolbar toolbar,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.contentLayout = contentLayout;
    this.resultsRecycler = resultsRecycler;
    this.swipeRefresh = swipeRefresh;
    this.searchInputLayout = searchInputLayout;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters without attaching the view. A true attachToRoot
    // attaches it by hand and requires a non-null root.
    View root_ = inflater.inflate(2131558549, root, false);
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id. If the back button and input are found but the
    // results list is not, the break leaves the list's id for the message.
    missingId: {
      id = 2131362116;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362549;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root is cast here directly, with no
      // lookup and no null check. A root that is not a ConstraintLayout throws ClassCastException
      // at this point.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131363904;
      RecyclerView resultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecycler == null) {
        break missingId;
      }

      id = 2131364092;
      // The generic result is cast to SwipeRefreshLayout at assignment, so a view with this id of
      // another class throws ClassCastException.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2131364221;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = 2131364240;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364584;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. contentLayout and the root argument are the
      // same view.
      return new SearchListBinding2((ConstraintLayout) rootView, backButton, searchInput,
          contentLayout, resultsRecycler, swipeRefresh, searchInputLayout, toolbar, emptyText);
    }
    // Turns the failed id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
