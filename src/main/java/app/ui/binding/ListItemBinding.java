/*
 * Binds a list row whose ConstraintLayout root holds a shapeable image, three image views and
 * eight text views. inflate creates it from R.layout.list_item_base, attaches it to parent if
 * asked, and then calls bind. bind resolves the twelve descendants by id in the constructor's
 * order and throws on the first that is missing, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatImageView remindIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvMinAmount;

  /**
   * Parameter order matches the order in which bind looks up views and passes them. Several
   * neighbouring parameters are TextView, so a reordering would still compile and store views in
   * the wrong fields.
   */
  private ListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull AppCompatImageView remindIcon,
      @NonNull TextView primaryText, @NonNull TextView infoText, @NonNull TextView secondaryText,
      @NonNull TextView valueText,
          @NonNull TextView amountText, @NonNull AppCompatImageView iconImage,
          @NonNull AppCompatImageView ivCard, @NonNull TextView subtitleText,
          @NonNull TextView titleText, @NonNull TextView tvMinAmount) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.remindIcon = remindIcon;
    this.primaryText = primaryText;
    this.infoText = infoText;
    this.secondaryText = secondaryText;
    this.valueText = valueText;
    this.amountText = amountText;
    this.iconImage = iconImage;
    this.ivCard = ivCard;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tvMinAmount = tvMinAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row's root rather than parent, while parent's layout params
    // are still applied.
    View root = inflater.inflate(R.layout.list_item_base, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a bind exception leaves the root already added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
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

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvMinAmount;
      TextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then fails this cast with
      // ClassCastException.
      return new ListItemBinding((ConstraintLayout) rootView, imageView, remindIcon, primaryText,
          infoText, secondaryText, valueText,
              amountText, iconImage, ivCard, subtitleText, titleText, tvMinAmount);
    }
    // getResourceName expands the integer id into the "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
