/*
 * Wraps an app bar layout and its two required children, a title text view and a toolbar, so
 * callers reach them through final fields. The static bind method casts the root, finds each child
 * by id in a fixed order, and either returns a filled binding or throws naming the first id it
 * could not find.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarBinding(@NonNull AppBarLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull AppCompatTextView titleView, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an AppBarLayout fails with
      // ClassCastException before any child is searched; appBar and the root are the same object.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = 2131364228;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364240;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarBinding((AppBarLayout) rootView, appBar, titleView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
