/*
 * Binds a ConstraintLayout row with two switches, a barrier, a shapeable image, three image views
 * and seven text views. bind is the only factory. It takes an inflated root, looks up fourteen
 * descendants by id in constructor order, and throws a NullPointerException naming the first one
 * that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of two SwitchMaterial fields. This one comes from R.id.switchMaterial, and the other from
   * R.id.bSwitch.
   */
  @NonNull
  public final SwitchMaterial switchMaterial;

  /**
   * Although Barrier is a ConstraintLayout helper, it must still exist under R.id.barrier, or bind
   * fails as it would for any other missing view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatImageView remindIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final SwitchMaterial bSwitch;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatImageView ivPaymentCheck;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPrice;

  /**
   * Parameter order matches bind's lookup order. Two parameters are SwitchMaterial and seven are
   * TextView, so swapped arguments would still compile and bind views to the wrong fields.
   */
  private SwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial switchMaterial, @NonNull Barrier barrier,
      @NonNull ShapeableImageView imageView, @NonNull AppCompatImageView remindIcon,
      @NonNull TextView primaryText, @NonNull TextView sourceText, @NonNull TextView valueText,
      @NonNull TextView timeText,
          @NonNull SwitchMaterial bSwitch, @NonNull AppCompatImageView ivCard,
          @NonNull AppCompatImageView ivPaymentCheck, @NonNull TextView titleText,
          @NonNull TextView tvError, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.switchMaterial = switchMaterial;
    this.barrier = barrier;
    this.imageView = imageView;
    this.remindIcon = remindIcon;
    this.primaryText = primaryText;
    this.sourceText = sourceText;
    this.valueText = valueText;
    this.timeText = timeText;
    this.bSwitch = bSwitch;
    this.ivCard = ivCard;
    this.ivPaymentCheck = ivPaymentCheck;
    this.titleText = titleText;
    this.tvError = tvError;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.switchMaterial;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.sourceText;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.bSwitch;
      SwitchMaterial bSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bSwitch == null) {
        break missingId;
      }

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivPaymentCheck;
      AppCompatImageView ivPaymentCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentCheck == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is checked only now; any other root type fails
      // here with ClassCastException.
      return new SwitchRowBinding((ConstraintLayout) rootView, switchMaterial, barrier, imageView,
          remindIcon, primaryText, sourceText, valueText, timeText,
              bSwitch, ivCard, ivPaymentCheck, titleText, tvError, tvPrice);
    }
    // The message uses the full resource name from getResourceName rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
