/*
 * Gives typed access to the views of a screen built around a scrollable list, rooted in a
 * CoordinatorLayout. bind resolves five required descendants from a root that has already been
 * inflated and passes them to the private constructor, so a returned binding never holds a null
 * field. getRoot returns that same root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;

public final class RecyclerScreenBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Resolved from the listTitleText ID and typed as a plain TextView, while the subtitle is an
   * AppCompatTextView.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private RecyclerScreenBinding2(@NonNull CoordinatorLayout rootLayout,
      @NonNull MaterialButton button, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerScreenBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out here past the return, with id holding the ID that was not found,
    // for example R.id.recycler_view if the list is absent.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.listTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.listSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new RecyclerScreenBinding2((CoordinatorLayout) rootView, button, scrollView,
          recyclerView, titleText, subtitleText);
    }
    // getResourceName makes the message show the resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
