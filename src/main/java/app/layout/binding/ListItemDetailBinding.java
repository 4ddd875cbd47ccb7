/*
 * Binds an already inflated list item layout rooted in a ConstraintLayout and exposes eleven of
 * its descendants as typed, non-null fields. bind checks the ids one after another, from
 * leading_icon to tvUsername. On the first failed lookup it leaves the labelled block with that id
 * still stored, and the id is turned into a resource name for the exception. When every lookup
 * succeeds, the root is cast and all views go to the private constructor in the same order as its
 * parameters.
 */
package app.layout.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * imageView3, ivImageItem, lytReward and tvUsername are filled from ids of the same names.
   * Renaming one of those ids in the layout means changing both its lookup in bind and the field
   * here.
   */
  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView ivImageItem;

  @NonNull
  public final LinearLayout lytReward;

  @NonNull
  public final TextView tvUsername;

  private ListItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leadingIcon, @NonNull AppCompatImageView trailingIcon,
      @NonNull ShapeableImageView thumbnail, @NonNull LinearLayout textContainer,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView captionText,
          @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView ivImageItem,
          @NonNull LinearLayout lytReward, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.thumbnail = thumbnail;
    this.textContainer = textContainer;
    this.labelText = labelText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.imageView3 = imageView3;
    this.ivImageItem = ivImageItem;
    this.lytReward = lytReward;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDetailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A missing view late in the list is reported only after all earlier lookups pass. For
    // instance, with every view present except lytReward, nine lookups succeed and the tenth break
    // leaves id as R.id.lytReward. tvUsername is then never checked.
    missingId: {
      id = R.id.leading_icon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.text_container;
      // Each lookup searches from rootView, so a view is found whether it sits directly under the
      // root or inside a nested container such as textContainer.
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ivImageItem;
      AppCompatImageView ivImageItem = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem == null) {
        break missingId;
      }

      id = R.id.lytReward;
      LinearLayout lytReward = ViewBindings.findChildViewById(rootView, id);
      if (lytReward == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new ListItemDetailBinding((ConstraintLayout) rootView, leadingIcon, trailingIcon,
          thumbnail, textContainer, labelText, valueText, captionText,
              imageView3, ivImageItem, lytReward, tvUsername);
    }
    // The exception is a NullPointerException carrying the resource name, which in the case traced
    // above ends in id/lytReward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
