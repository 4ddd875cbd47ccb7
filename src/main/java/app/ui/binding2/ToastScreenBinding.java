/*
 * Gives typed access to a CoordinatorLayout-rooted screen with a toast view, buttons, floating
 * action buttons, a fragment container, header texts and a permission placeholder. bind resolves
 * twelve required descendants by ID and passes them with the root to the private constructor, so a
 * returned binding has all fields set and non-null. getRoot returns that root. Several fields have
 * names that differ from their IDs, as noted on each.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.PermissionDeniedPlaceholderView;
import com.eldarel.wallet.utils.view.AppToastView;

public final class ToastScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Resolved from the appToastView ID.
   */
  @NonNull
  public final AppToastView toastView;

  /**
   * Resolved from the actionButton ID.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * Resolved from the headerImageView ID.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Resolved from the addFab ID.
   */
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final FloatingActionButton closeButton;

  /**
   * Resolved from the fragment_container ID.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Resolved from the label ID.
   */
  @NonNull
  public final TextView textView;

  /**
   * Resolved from the screenTitleText ID; the subtitle below comes from screenSubtitleText.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final PermissionDeniedPlaceholderView placeholderView;

  /**
   * Arguments are positional. button and secondaryButton share a type, as do addButton and
   * closeButton, and titleText and subtitleText, so swapping them still compiles. Keep the call in
   * bind aligned with this order.
   */
  private ToastScreenBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppToastView toastView, @NonNull MaterialButton button,
      @NonNull ImageView imageView, @NonNull MaterialButton secondaryButton,
      @NonNull FloatingActionButton addButton, @NonNull FloatingActionButton closeButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout frameLayout,
      @NonNull TextView textView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText,
      @NonNull PermissionDeniedPlaceholderView placeholderView) {
    this.rootLayout = rootLayout;
    this.toastView = toastView;
    this.button = button;
    this.imageView = imageView;
    this.secondaryButton = secondaryButton;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToastScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out past the return, with id still holding the ID that was not found.
    missingId: {
      id = R.id.appToastView;
      AppToastView toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.addFab;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.screenTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.screenSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      PermissionDeniedPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      return new ToastScreenBinding((CoordinatorLayout) rootView, toastView, button, imageView,
          secondaryButton, addButton, closeButton, fragmentContainer, frameLayout, textView,
          titleText, subtitleText, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only placeholderView is absent, all eleven earlier lookups succeed and the
    // message names the resource behind R.id.placeholderView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
