/*
 * Binds a search screen under a ConstraintLayout root: a back button, a search button, a text
 * input with its TextInputLayout, a search icon and a result RecyclerView. inflate builds the tree
 * from a fixed layout resource and passes its root to bind. bind looks up the six children in
 * order and either returns the binding or throws, naming the first id it could not resolve.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchListBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageButton, so the view at this id must be an ImageButton or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextInputLayout searchLayout;

  private SearchListBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull MaterialButton searchButton, @NonNull TextInputEditText searchInput,
      @NonNull ImageView searchIcon, @NonNull RecyclerView resultList,
      @NonNull TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.resultList = resultList;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params but returns the new
    // root, which is what bind needs.
    View root = inflater.inflate(2131558613, parent, false);
    // Adding the root here, instead of through inflate, keeps the return value of inflate the root
    // view in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding3 bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups are independent and stop at the first null; if backButton is missing, none of the
      // five later ids are tried.
      id = 2131362105;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362245;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = 2131362549;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131363223;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131363918;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131364132;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all lookups, so a root of another type fails as
      // ClassCastException.
      return new SearchListBinding3((ConstraintLayout) rootView, backButton, searchButton,
          searchInput, searchIcon, resultList, searchLayout);
    }
    // id holds the value set before the failed lookup; for example, if only searchLayout is
    // absent, the message names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
