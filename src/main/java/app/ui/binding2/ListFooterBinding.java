/*
 * Binds a LinearLayout root holding a RecyclerView and a footer TextView. bind looks both up by id
 * in a fixed order, then either builds the binding or throws, naming the first id it could not
 * find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView footerText;

  private ListFooterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // itemList is checked before footerText, so when both are absent the exception names the
      // list's id and the footer lookup never runs.
      id = 2131363910;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131364502;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last step; a root of another type throws
      // ClassCastException even though both children were found.
      return new ListFooterBinding((LinearLayout) rootView, itemList, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
