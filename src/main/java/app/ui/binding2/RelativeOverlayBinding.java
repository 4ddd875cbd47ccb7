/*
 * Gives typed access to ten views under a RelativeLayout root: an overlay, a frame, a divider, a
 * drag handle, a line, a content layout, two titles or messages, a caption and an image. Two
 * inflate overloads build the tree, and the short one delegates to the long one with no parent.
 * Both pass the result to bind, which looks up all ten ids in a fixed order. bind builds the
 * binding only when every view is found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted. The same holds for
   * dividerView, viewDrag and lineGrey.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final View viewDrag;

  @NonNull
  public final View lineGrey;

  /**
   * Only bind calls this private constructor, after each of the ten views has passed a null check.
   */
  private RelativeOverlayBinding(@NonNull RelativeLayout rootView, @NonNull View overlayView,
      @NonNull FrameLayout frameContainer, @NonNull TextView messageText,
      @NonNull View dividerView,
          @NonNull TextView tvTitle, @NonNull LinearLayout lytContent,
          @NonNull TextView captionText, @NonNull AppCompatImageView secondImage, @NonNull View viewDrag, @NonNull View lineGrey) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.frameContainer = frameContainer;
    this.messageText = messageText;
    this.dividerView = dividerView;
    this.tvTitle = tvTitle;
    this.lytContent = lytContent;
    this.captionText = captionText;
    this.secondImage = secondImage;
    this.viewDrag = viewDrag;
    this.lineGrey = lineGrey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is never
    // attached. This is the same as the three-argument form called with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A given parent supplies layout parameters without attaching the view. When attachToRoot is
    // true, addView attaches it, and root must be non-null.
    View root_ = inflater.inflate(2131558462, root, false);
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static RelativeOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the current lookup. For example, if the first four succeed and the
    // title lookup returns null, the break leaves the title's id, and the later six views are not
    // searched.
    missingId: {
      id = 2131363377;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131363518;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131364584;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364814;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.secondImage;
      // The generic result is cast to AppCompatImageView here, so a view with this id of another
      // class fails with ClassCastException.
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.viewDrag;
      View viewDrag = ViewBindings.findChildViewById(rootView, id);
      if (viewDrag == null) {
        break missingId;
      }

      id = R.id.lineGrey;
      View lineGrey = ViewBindings.findChildViewById(rootView, id);
      if (lineGrey == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root must be a RelativeLayout, or the cast
      // throws.
      return new RelativeOverlayBinding((RelativeLayout) rootView, overlayView, frameContainer,
          messageText, dividerView,
              tvTitle, lytContent,
              captionText, secondImage, viewDrag, lineGrey);
    }
    // Runs only after a break, naming the failed id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
