/*
 * Holds typed references to the twelve required children of a card-detail layout whose root is a
 * MaterialCardView. The static bind method looks up each child by resource id under the given
 * root, in a fixed order. It either builds an instance holding every view or throws, naming the
 * first id it could not find. Callers then read the public fields directly, and reach the card
 * itself through getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.LabelProgressBar;

public final class CardDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final LabelProgressBar progressBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so bind is the only way to get an instance, and bind passes a view it has already
   * null-checked for every argument.
   */
  private CardDetailBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull ShapeableImageView productImage, @NonNull LabelProgressBar progressBar,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView dateText,
      @NonNull TextView typeText, @NonNull TextView countText, @NonNull TextView noteText,
          @NonNull AppCompatImageView imageView, @NonNull TextView tvReward,
          @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.productImage = productImage;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.typeText = typeText;
    this.countText = countText;
    this.noteText = noteText;
    this.imageView = imageView;
    this.tvReward = tvReward;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a MaterialCardView whose subtree holds all twelve ids. A missing child
   * ends in a NullPointerException naming it; a root of another type ends in a ClassCastException
   * at construction.
   */
  @NonNull
  public static CardDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, and at
    // that point id still holds the id that failed. For example, if barrier and productImage are
    // found but progressBar is not, id is R.id.progressBar when control leaves the block.
    missingId: {
      id = R.id.barrier;
      // Casting null succeeds, so a missing view reaches the null check. A view present under this
      // id but of another type fails the cast with ClassCastException instead of the message
      // below.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.productImage;
      ShapeableImageView productImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LabelProgressBar progressBar =
          (LabelProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.imageView;
      // No explicit cast here: findChildViewById is generic, so the type is inferred from the
      // variable, and a mismatch still surfaces as ClassCastException on this assignment.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a missing child is reported
      // before a wrong root type would be.
      return new CardDetailBinding((MaterialCardView) rootView, barrier, productImage, progressBar,
          nameText, priceText, dateText, typeText, countText, noteText,
              imageView, tvReward, tvStatus);
    }
    // getResourceName turns the int id into text of the form package:id/name, for example a
    // message ending in :id/progressBar for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
