/*
 * Binds the search_list_3 layout, whose LinearLayout root holds a result RecyclerView, a
 * TextInputEditText for the query, and back and search buttons. Both inflate overloads end in
 * bind, which looks up the four children by id. bind builds a holder with final fields only when
 * all four exist; otherwise it throws with the name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SearchList3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton searchButton;

  private SearchList3Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView resultList,
      @NonNull TextInputEditText etSearch, @NonNull MaterialButton backButton,
      @NonNull MaterialButton searchButton) {
    this.rootView = rootView;
    this.resultList = resultList;
    this.etSearch = etSearch;
    this.backButton = backButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchList3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchList3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The layout id is et_search, while the field is named etSearch.
      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null views, and the root must
      // also be a LinearLayout for the cast to succeed.
      return new SearchList3Binding((LinearLayout) rootView, resultList, etSearch, backButton,
          searchButton);
    }
    // The exception is raised after the block rather than inside it, so every missing-view case
    // shares this one message path, using the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
