/*
 * Binds a constraint layout with three icons, a selection image and five text views. bind is the
 * only factory: it resolves nine descendants by id, stops at the first that is missing, and passes
 * them to the private constructor in that constructor's parameter order. There is no inflate
 * method, so the caller inflates the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final AppCompatImageView mainIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView tvInActive;

  /**
   * Parameters are ordered mainIcon, firstIcon, secondIcon, then the texts, which differs from the
   * field order above; bind's call follows this order. firstIcon and secondIcon are both
   * ImageView, so swapping them on either side would still compile and store the views in the
   * wrong fields.
   */
  private ConstraintIconsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView mainIcon,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView valueText,
          @NonNull AppCompatImageView ivSelected, @NonNull TextView thirdText,
          @NonNull TextView tvInActive) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.mainIcon = mainIcon;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
    this.valueText = valueText;
    this.ivSelected = ivSelected;
    this.thirdText = thirdText;
    this.tvInActive = tvInActive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintIconsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.mainIcon;
      AppCompatImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The layout id is third_text, not thirdText, so a missing view here is reported under the
      // underscore name.
      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tvInActive;
      TextView tvInActive = ViewBindings.findChildViewById(rootView, id);
      if (tvInActive == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded.
      return new ConstraintIconsBinding((ConstraintLayout) rootView, mainIcon, firstIcon,
          secondIcon, firstText, secondText, valueText,
              ivSelected, thirdText, tvInActive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
