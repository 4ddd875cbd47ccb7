/*
 * Holds typed, final references to a list screen whose root is a ConstraintLayout: an icon, a
 * title, a content LinearLayout, a RecyclerView, a SwipeRefreshLayout and a count label. bind
 * looks each child up by ID in that order, throws a NullPointerException naming the first one
 * missing, and builds the instance only when all six exist. The caller inflates the layout and
 * sets any adapter or refresh listener.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemListBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatImageView iconView;
  public final AppCompatTextView titleText;
  public final LinearLayout contentLayout;
  public final RecyclerView itemList;
  /**
   * swipeRefresh and itemList are separate references; bind does not check how they are nested,
   * only that both exist below the root.
   */
  public final SwipeRefreshLayout swipeRefresh;
  public final AppCompatTextView countText;
  private ItemListBinding(ConstraintLayout rootView, AppCompatImageView iconView,
      AppCompatTextView titleText, LinearLayout contentLayout, RecyclerView itemList,
      SwipeRefreshLayout swipeRefresh, AppCompatTextView countText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.swipeRefresh = swipeRefresh;
    this.countText = countText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Find the views by ID and bind them to this class.
   */
  public static ItemListBinding bind(View view) {
    int id;
    missingId: {
      // Each step overwrites id before searching, so when a lookup returns null and breaks out, id
      // identifies exactly that view.
      id = 2097283123;
      AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2097283124;
      AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2097283139;
      LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2097283149;
      RecyclerView itemList = ViewBindings.findChildViewById(view, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2097283155;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2097283165;
      AppCompatTextView countText = ViewBindings.findChildViewById(view, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast only after all six children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemListBinding((ConstraintLayout) view, iconView, titleText, contentLayout,
          itemList, swipeRefresh, countText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
