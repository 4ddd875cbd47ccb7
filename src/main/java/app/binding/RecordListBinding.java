/*
 * Holds final references to a screen whose FrameLayout root contains a RecyclerView, a
 * SwipeRefreshLayout and a TextView named emptyText. bind finds the three children by ID in that
 * order and throws a NullPointerException naming the first missing one; otherwise it builds the
 * instance.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordListBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView emptyText;
  private RecordListBinding(FrameLayout rootView, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Find the views by ID and bind them to this class.
   */
  public static RecordListBinding bind(View view) {
    int id;
    missingId: {
      id = 2097283151;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2097283155;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2097283166;
      TextView emptyText = ViewBindings.findChildViewById(view, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all three children exist; the FrameLayout cast comes last, so a root of
      // another type fails with ClassCastException.
      return new RecordListBinding((FrameLayout) view, recyclerView, refreshLayout, emptyText);
    }
    // id keeps the failing ID after the break, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
