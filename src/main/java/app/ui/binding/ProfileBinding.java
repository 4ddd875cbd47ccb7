/*
 * Binds a profile section whose ConstraintLayout root also serves as contentLayout, alongside a
 * shapeable image and six text views. bind is the only factory. It looks up detailText first, then
 * casts the root, then finds the remaining views by id, throwing on the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailText;

  /**
   * Same object as the root; bind gets it by a cast, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView noteText;

  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailText,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView profileImage,
      @NonNull TextView footerText, @NonNull TextView headerText, @NonNull TextView labelText,
      @NonNull TextView captionText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.contentLayout = contentLayout;
    this.profileImage = profileImage;
    this.footerText = footerText;
    this.headerText = headerText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // This step sets no id and cannot break out of the block, so id still holds R.id.detailText
      // until the next lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.profileImage;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // contentLayout is passed both as rootView and as contentLayout, so getRoot() and the
      // contentLayout field return one object.
      return new ProfileBinding(contentLayout, detailText, contentLayout, profileImage, footerText, headerText, labelText, captionText, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
