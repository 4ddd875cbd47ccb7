/*
 * Binds the action_panel layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which looks up seven required children by id in a fixed order and hands them to the
 * private constructor, so callers reach them through the returned object instead of repeated
 * lookups. getRoot gives back the root LinearLayout, and bind casts the root to one, so the
 * layout's root must be a LinearLayout.
 */
package databinding;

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
import com.google.android.material.button.MaterialButton;

public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dismiss;

  @NonNull
  public final LinearLayout setView;

  @NonNull
  public final View show;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton confirmButton;

  private ActionPanelBinding(@NonNull LinearLayout rootView, @NonNull View dismiss,
      @NonNull LinearLayout setView, @NonNull View show, @NonNull AppCompatImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.setView = setView;
    this.show = show;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it supply layout params for the root;
    // attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.dismiss;
      View dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        // Leaving the labeled block skips the remaining lookups and the constructor and lands on
        // the throw.
        break missingId;
      }

      id = R.id.setView;
      LinearLayout setView = ViewBindings.findChildViewById(rootView, id);
      if (setView == null) {
        break missingId;
      }

      id = R.id.show;
      View show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ActionPanelBinding((LinearLayout) rootView, dismiss, setView, show, icon,
          titleText, subtitleText, confirmButton);
    }
    // The exception message carries the resource name of the missing id, e.g. one ending in
    // id/icon when the icon lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
