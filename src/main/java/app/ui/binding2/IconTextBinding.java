/*
 * Binds a row with start and end icons, a text label and two more icons found through R.id names.
 * inflate builds the layout and passes the root to bind. bind requires all five views in order and
 * throws with the first missing view's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding implements ViewBinding {
  /**
   * Exposed as a ConstraintLayout through getRoot.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView startIcon;

  public final AppCompatImageView endIcon;

  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivIconStart;

  /**
   * The four AppCompatImageView parameters share a type, so their order must match the call in
   * bind.
   */
  private IconTextBinding(ConstraintLayout rootView, AppCompatImageView startIcon,
      AppCompatImageView endIcon, AppCompatTextView label,
          @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivIconStart) {
    this.rootView = rootView;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.label = label;
    this.ivIcon = ivIcon;
    this.ivIconStart = ivIconStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens afterwards,
    // and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(2131559185, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131363225;
      AppCompatImageView startIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = 2131363227;
      AppCompatImageView endIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131364578;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The generic lookup assigns straight to AppCompatImageView; a different view type with this
      // ID throws ClassCastException here.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconStart;
      AppCompatImageView ivIconStart = ViewBindings.findChildViewById(rootView, id);
      if (ivIconStart == null) {
        break missingId;
      }

      // All five lookups succeeded, so every field is non-null, including the three not marked
      // @NonNull.
      return new IconTextBinding((ConstraintLayout) rootView, startIcon, endIcon, label,
              ivIcon, ivIconStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id ends as the failing lookup's ID, whether that ID came from a literal or from R.id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
