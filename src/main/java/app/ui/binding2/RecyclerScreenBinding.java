/*
 * Binds a list screen rooted in a ConstraintLayout: an app bar, an avatar image, an inner content
 * layout, a RecyclerView, a SwipeRefreshLayout, an empty-state text, a toolbar and a title text.
 * bind works on a view that already exists, looks up all eight children by id in order, and throws
 * a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class RecyclerScreenBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  public final AppCompatImageView avatar;

  /**
   * Unlike the content fields of the card and OTP bindings, this is a separate child found by
   * R.id.content_root, not the root view itself.
   */
  public final ConstraintLayout contentRoot;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final AppCompatTextView emptyText;

  /**
   * Typed as the AppCompat Toolbar, while the same R.id.toolbar name is bound as an AppBarLayout
   * in the form screen binding, so the expected class depends on the layout being bound.
   */
  public final Toolbar toolbar;

  /**
   * Filled from R.id.toolbar_title, not from a subtitle id.
   */
  public final TextView subtitleText;

  private RecyclerScreenBinding(ConstraintLayout root, AppBarLayout appBar,
      AppCompatImageView avatar, ConstraintLayout contentRoot, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, AppCompatTextView emptyText, Toolbar toolbar,
      TextView subtitleText) {
    this.root = root;
    this.appBar = appBar;
    this.avatar = avatar;
    this.contentRoot = contentRoot;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RecyclerScreenBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failing check breaks with id still set to that lookup; if every child exists except
    // empty_text, the error names empty_text, and toolbar and toolbar_title are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast throws ClassCastException only after all
      // eight lookups have succeeded.
      return new RecyclerScreenBinding((ConstraintLayout) rootView, appBar, avatar, contentRoot,
          recyclerView, swipeRefresh, emptyText, toolbar, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
