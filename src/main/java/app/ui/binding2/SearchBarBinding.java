/*
 * Binds a LinearLayout-rooted search bar with six child references, built through bind only.
 * searchBar is not looked up: bind assigns it the root, so searchBar and getRoot() return the same
 * object. The other five are searched in a fixed order, and the first absent one aborts binding
 * with an exception naming its id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatImageView imgSearchIcon;

  @NonNull
  public final ImageView imgSearchInputClear;

  @NonNull
  public final EditText imgSearchInputText;

  /**
   * The same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextView txtSearchHint;

  /**
   * Only bind calls this, passing the root twice, as rootView and as searchBar.
   */
  private SearchBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull AppCompatImageView imgSearchIcon,
      @NonNull ImageView imgSearchInputClear, @NonNull EditText imgSearchInputText,
      @NonNull LinearLayout searchBar, @NonNull TextView txtSearchHint) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imgSearchIcon = imgSearchIcon;
    this.imgSearchInputClear = imgSearchInputClear;
    this.imgSearchInputText = imgSearchInputText;
    this.searchBar = searchBar;
    this.txtSearchHint = txtSearchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is cast before its null check, so a wrong-class view under a listed id fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break exits with id holding the failing lookup; the label is separate from the String of
    // the same name below.
    missingId: {
      id = 2131362124;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362159;
      AppCompatImageView imgSearchIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      id = 2131362181;
      ImageView imgSearchInputClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSearchInputClear == null) {
        break missingId;
      }

      id = 2131362546;
      EditText imgSearchInputText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (imgSearchInputText == null) {
        break missingId;
      }

      // The root is cast here, between lookups, because findChildViewById never returns the root
      // itself. If the root is not a LinearLayout, ClassCastException is thrown here, only after
      // the first four lookups succeeded.
      LinearLayout searchBar = (LinearLayout) rootView;

      // Still part of the ordered checks; if this is the only absent view, its id is the one
      // reported.
      id = 2131364323;
      TextView txtSearchHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSearchHint == null) {
        break missingId;
      }

      // Reached only when all five searched views were found.
      return new SearchBarBinding((LinearLayout) rootView, containerLayout, imgSearchIcon,
          imgSearchInputClear, imgSearchInputText, searchBar, txtSearchHint);
    }
    // Gives the package:type/entry name for the message; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
