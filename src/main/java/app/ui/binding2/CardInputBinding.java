/*
 * Holds typed references to the views of a card-input screen whose root is a CoordinatorLayout, so
 * callers reach each child through a field instead of repeated lookups. The static bind method
 * takes a root that has already been inflated, resolves nine required descendants by resource ID,
 * and passes them with the root to the private constructor. It either returns a binding with every
 * public field set and non-null, or throws. getRoot hands back the same root view that was passed
 * to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.CardInputView;
import com.eldarel.wallet.common.widget.PermissionDeniedPlaceholderView;

public final class CardInputBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final CardInputView cardInputView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Not a separate child: bind fills this with the root view itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final PermissionDeniedPlaceholderView placeholderView;

  /**
   * Private, so instances come only from bind, which guarantees that no argument is null.
   */
  private CardInputBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull FloatingActionButton addButton, @NonNull FloatingActionButton closeButton,
      @NonNull CardInputView cardInputView, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull PermissionDeniedPlaceholderView placeholderView) {
    this.rootLayout = rootLayout;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.cardInputView = cardInputView;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.coordinatorLayout = coordinatorLayout;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CardInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path with id still holding the ID that was not found.
    missingId: {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.addButton;
      // findChildViewById searches the descendants of rootView and yields null when none of them
      // carries the ID.
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cardInputView;
      CardInputView cardInputView = ViewBindings.findChildViewById(rootView, id);
      if (cardInputView == null) {
        break missingId;
      }

      id = R.id.cardInputContainer;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.cardSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      PermissionDeniedPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      return new CardInputBinding((CoordinatorLayout) rootView, addButton, closeButton,
          cardInputView, contentLayout, linearLayout, frameLayout, subtitleText, titleText,
          coordinatorLayout, placeholderView);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
