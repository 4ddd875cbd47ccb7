/*
 * Wraps a view tree whose root is a LinearLayout and exposes six required children as final
 * fields: two buttons, an image, a title, a subtitle and a divider. The static bind method looks
 * each child up by resource id in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names it. Only when all six lookups succeed does it build an instance
 * through the private constructor. There is no inflate method here, so the caller inflates the
 * layout and hands its root to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and every field is set from a lookup that
   * bind has already checked for null.
   */
  private ActionPanelBinding(@NonNull LinearLayout rootLayout,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull AppCompatImageView image, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind cast from rootView, so this is the view to attach to a
    // hierarchy or hand to a host.
    return rootLayout;
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // A break from this labelled block skips the return and lands on the throw below, with id
    // still holding the id of the lookup that came back null.
    missingId: {
      id = R.id.primary_button;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.panel_image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.panel_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another type; it runs
      // only after all six children were found.
      return new ActionPanelBinding((LinearLayout) rootView, primaryButton, secondaryButton, image,
          title, subtitle, divider);
    }
    // id is the first missing id; for example, if primary_button is found but secondary_button is
    // not, the message names secondary_button and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
