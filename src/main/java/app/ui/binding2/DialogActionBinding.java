/*
 * Binds a view tree rooted at a CoordinatorLayout to four required children: an action button, an
 * image, a message and a title. bind checks them in that order and throws a NullPointerException
 * naming the first one missing; otherwise it passes them to the private constructor. The caller
 * supplies an already inflated root, since no inflate method is defined here.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DialogActionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogActionBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull MaterialButton actionButton, @NonNull ImageView image, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this block skips the return, so the throw below runs only when a lookup
    // returned null.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image;
      // The cast only checks the type; a view with this id that is not an ImageView fails with
      // ClassCastException rather than the missing-view message.
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only after all four children were found, so a wrong
      // root type surfaces after the lookups.
      return new DialogActionBinding((CoordinatorLayout) rootView, actionButton, image, message,
          title);
    }
    // With id left at the failed lookup, e.g. message when action_button and image exist but
    // message does not, the resource name of that id becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
