/*
 * Binds a LinearLayout panel holding a divider, two image views and four text views. inflate
 * builds it from R.layout.linear_panel_base and delegates to bind. bind looks up the seven
 * children by id in field order and throws on the first that is absent, so a returned binding has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so this lookup accepts any view class under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView remindIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView tvMinAmount;

  private LinearPanelBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView remindIcon, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView valueText,
          @NonNull AppCompatImageView iconImage, @NonNull TextView tvMinAmount) {
    this.rootView = rootView;
    this.divider = divider;
    this.remindIcon = remindIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.valueText = valueText;
    this.iconImage = iconImage;
    this.tvMinAmount = tvMinAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the panel root instead of parent, with parent's
    // layout params still applied; adding is done separately below.
    View root = inflater.inflate(R.layout.linear_panel_base, parent, false);
    if (attachToParent) {
      // Done before bind, so a bind failure leaves the root attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearPanelBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.remindIcon;
      AppCompatImageView remindIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tvMinAmount;
      TextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, but the cast checks this only here, after all lookups.
      return new LinearPanelBinding((LinearLayout) rootView, divider, remindIcon, primaryText,
          secondaryText, valueText,
              iconImage, tvMinAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
