/*
 * Binds a view tree rooted at a LinearLayout to five required children: a search icon, a text
 * input, a RecyclerView, a SwipeRefreshLayout and a Toolbar. bind looks them up in that order,
 * throws a NullPointerException naming the first one missing and otherwise passes all five to the
 * private constructor. The root must be inflated by the caller, since there is no inflate method.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchScreenBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are positional; the order here matches the lookup order in bind, which keeps the
   * return statement easy to check.
   */
  private SearchScreenBinding2(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
      @NonNull EditText searchInput, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.searchInput = searchInput;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchScreenBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The icon field is filled from the search_icon id, so the field name and the resource id
      // differ; a rename in the layout has to be made here.
      id = R.id.search_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // A RecyclerView found here is returned as is; bind sets no adapter or layout manager.
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Looked up after list, so when both are absent the message names list.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws ClassCastException after all
      // lookups have succeeded.
      return new SearchScreenBinding2((LinearLayout) rootView, icon, searchInput, list,
          refreshLayout, toolbar);
    }
    // The message carries the full resource name of the first id that was not found, e.g. the
    // search_input id when the icon exists but the input does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
