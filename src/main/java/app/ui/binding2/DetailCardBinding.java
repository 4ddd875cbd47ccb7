/*
 * Binds the view_card_detail layout to typed fields for its sixteen required child views and its
 * ConstraintLayout root. inflate builds the hierarchy, adds it to the parent only when asked, and
 * passes the root to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only when every lookup succeeds. The first missing child stops bind with a
 * NullPointerException that names that id, so a returned binding never holds a null field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class DetailCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers can use layout-specific methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Group groupPrimary;

  @NonNull
  public final Group groupSecondary;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final Group gBenefit;

  @NonNull
  public final Group gDistance;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Private, so bind is the only way to get an instance. Several parameters share a type, such as
   * the three AppCompatImageView icons and the TextView fields, so swapping two of them in the
   * call below would still compile and would bind the wrong views.
   */
  private DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull Group groupPrimary, @NonNull Group groupSecondary,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull ShapeableImageView avatarImage,
      @NonNull LinearLayout infoLayout, @NonNull TextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull TextView valueText,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView footerText,
          @NonNull Group gBenefit, @NonNull Group gDistance, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.groupPrimary = groupPrimary;
    this.groupSecondary = groupSecondary;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.avatarImage = avatarImage;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerText = footerText;
    this.gBenefit = gBenefit;
    this.gDistance = gDistance;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent, while the add itself stays under this method's control.
    View root = inflater.inflate(R.layout.view_card_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    // With false, a null parent is accepted and the root gets no parent-derived layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the root is already attached when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block ends either at the return or at a break. Every break path assigns id first, which
    // meets Java's definite-assignment rule for the code after the block, and that code runs only
    // when a view is missing.
    missingId: {
      // Lookups stop at the first null, so only one id is ever reported. For example, if
      // action_button and group_primary are found but group_secondary is not, id becomes
      // R.id.group_secondary and no later view is searched.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        id = R.id.action_button;
        break missingId;
      }
      Group groupPrimary = ViewBindings.findChildViewById(rootView, R.id.group_primary);
      if (groupPrimary == null) {
        id = R.id.group_primary;
        break missingId;
      }
      Group groupSecondary = ViewBindings.findChildViewById(rootView, R.id.group_secondary);
      if (groupSecondary == null) {
        id = R.id.group_secondary;
        break missingId;
      }
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, R.id.icon_one);
      if (iconOne == null) {
        id = R.id.icon_one;
        break missingId;
      }
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, R.id.icon_two);
      if (iconTwo == null) {
        id = R.id.icon_two;
        break missingId;
      }
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, R.id.icon_three);
      if (iconThree == null) {
        id = R.id.icon_three;
        break missingId;
      }
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatar_image);
      if (avatarImage == null) {
        id = R.id.avatar_image;
        break missingId;
      }
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, R.id.info_layout);
      if (infoLayout == null) {
        id = R.id.info_layout;
        break missingId;
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.card_title);
      if (titleText == null) {
        id = R.id.card_title;
        break missingId;
      }
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.card_subtitle);
      if (subtitleText == null) {
        id = R.id.card_subtitle;
        break missingId;
      }
      TextView valueText = ViewBindings.findChildViewById(rootView, R.id.value_text);
      if (valueText == null) {
        id = R.id.value_text;
        break missingId;
      }
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, R.id.label_text);
      if (labelText == null) {
        id = R.id.label_text;
        break missingId;
      }
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, R.id.footer_text);
      if (footerText == null) {
        id = R.id.footer_text;
        break missingId;
      }
      // From here on, id is set before each lookup instead of inside the null check. The value on
      // break is the same: the id of the view that was not found.
      id = R.id.gBenefit;
      Group gBenefit = ViewBindings.findChildViewById(rootView, id);
      if (gBenefit == null) {
        break missingId;
      }

      id = R.id.gDistance;
      Group gDistance = ViewBindings.findChildViewById(rootView, id);
      if (gDistance == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new DetailCardBinding((ConstraintLayout) rootView, actionButton, groupPrimary,
          groupSecondary, iconOne, iconTwo, iconThree, avatarImage, infoLayout, titleText,
          subtitleText, valueText, labelText, footerText,
              gBenefit, gDistance, ivImage);
    }
    // getResourceName returns the package:type/entry form, so the group_secondary case above
    // produces a message ending in id/group_secondary after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
