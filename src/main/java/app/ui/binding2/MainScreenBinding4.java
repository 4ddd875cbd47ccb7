/*
 * Binds a screen layout whose root is a CoordinatorLayout. It exposes a toast view, two floating
 * action buttons, an action button, a frame container, a content layout, three text views and a
 * permission placeholder. There is no inflate method, so callers pass an already inflated root to
 * bind. bind runs ten lookups in a fixed order and either builds the object or throws a
 * NullPointerException that names the first missing view. Two of the field types are app widgets
 * whose behaviour is not defined here; they are only found and stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.PermissionDeniedPlaceholderView;
import com.eldarel.wallet.utils.view.AppToastView;

public final class MainScreenBinding4 implements ViewBinding {
  /**
   * The CoordinatorLayout passed to bind, returned as-is by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The app's own toast view; its type must match the view inflated for the id toast.
   */
  @NonNull
  public final AppToastView toast;

  @NonNull
  public final FloatingActionButton fabPrimary;

  @NonNull
  public final FloatingActionButton fabSecondary;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * The last view to be checked. Its absence is reported only if the other nine were all found.
   */
  @NonNull
  public final PermissionDeniedPlaceholderView permissionPlaceholder;

  /**
   * The constructor is private, so all eleven references come from bind and are non-null.
   */
  private MainScreenBinding4(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppToastView toast, @NonNull final FloatingActionButton fabPrimary,
      @NonNull final FloatingActionButton fabSecondary,
      @NonNull final MaterialButton actionButton, @NonNull final FrameLayout container,
      @NonNull final ConstraintLayout contentLayout, @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView subtitleText, @NonNull final AppCompatTextView footerText,
      @NonNull final PermissionDeniedPlaceholderView permissionPlaceholder) {
    this.rootView = rootView;
    this.toast = toast;
    this.fabPrimary = fabPrimary;
    this.fabSecondary = fabSecondary;
    this.actionButton = actionButton;
    this.container = container;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.permissionPlaceholder = permissionPlaceholder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding4 bind(@NonNull final View rootView) {
    // Set before each lookup, so after a failure it still holds the id that was not found.
    int id;
    // The order of the lookups decides which view is named when several are missing. For example,
    // if both fab_secondary and footer_text are absent, only fab_secondary is reported.
    missingId: {
      id = R.id.toast;
      AppToastView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.fab_primary;
      FloatingActionButton fabPrimary = ViewBindings.findChildViewById(rootView, id);
      if (fabPrimary == null) {
        break missingId;
      }

      id = R.id.fab_secondary;
      FloatingActionButton fabSecondary = ViewBindings.findChildViewById(rootView, id);
      if (fabSecondary == null) {
        break missingId;
      }

      id = R.id.main_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Looked up by container; this is a FrameLayout child, separate from the CoordinatorLayout
      // root.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The title, subtitle and footer use screen-specific ids such as screen_title_text, not the
      // shared title_text.
      id = R.id.screen_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.screen_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.permissionPlaceholder;
      PermissionDeniedPlaceholderView permissionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (permissionPlaceholder == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new MainScreenBinding4((CoordinatorLayout) rootView, toast, fabPrimary, fabSecondary,
          actionButton, container, contentLayout, titleText, subtitleText, footerText,
          permissionPlaceholder);
    }
    // The resource name gives the message a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
