/*
 * Keeps the check_icon_button layout's LinearLayout root with one label and two image views for
 * direct access. Inflation always goes through bind, which resolves the three children in order.
 * bind fails fast with a NullPointerException naming the first absent ID instead of returning a
 * partly filled holder.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class CheckIconButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivCheck;

  private CheckIconButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivCheck) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.ivIcon = ivIcon;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. The view is never
    // attached here, so the explicit addView is the only attachment, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.check_icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckIconButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that breaking out reports the exact view that was
    // missing. Views after the first missing one are not looked up at all.
    missingId: {
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The layout ID is the snake_case iv_icon, while the field is named ivIcon.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view tree whose root has another type
      // throws ClassCastException.
      return new CheckIconButtonBinding((LinearLayout) rootView, tvLabel, ivIcon, ivCheck);
    }
    // Resolves the numeric id to its resource name so that the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
