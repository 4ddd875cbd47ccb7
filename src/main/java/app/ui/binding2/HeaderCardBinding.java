/*
 * Binds a header layout with an icon, three text views, a location icon and a distance text. bind
 * receives an inflated root, looks up each child by id and stops at the first one that is absent.
 * The container field is the root itself rather than a child, so container and getRoot refer to
 * the same object.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

/**
 * Заголовок с картинкой и текстом
 */
public final class HeaderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Filled from the view whose id is ivLocation; required like every other field.
   */
  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final TextView tvDistance;

  /**
   * The constructor is private; bind is the only caller.
   */
  private HeaderCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView iconImage, @NonNull final ConstraintLayout container,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final AppCompatTextView captionText,
          @NonNull AppCompatImageView ivLocation, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.ivLocation = ivLocation;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCardBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id still holds header_icon_image, and the message below names that
      // view.
      id = R.id.header_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // No lookup happens here, and id is left unchanged. The root is cast and reused as the
      // container, so this cast throws ClassCastException before any text lookup when the root is
      // not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is filled from the view whose id is label_text.
      id = R.id.label_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.header_caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The root is cast again for rootView, and the same object is passed a second time as
      // container.
      return new HeaderCardBinding((ConstraintLayout) rootView, iconImage, container, titleText,
          subtitleText, captionText,
              ivLocation, tvDistance);
    }
    // Builds the error message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
