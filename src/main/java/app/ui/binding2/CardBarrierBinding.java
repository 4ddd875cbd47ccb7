/*
 * Binds an already-inflated ConstraintLayout tree to sixteen typed child views, among them a
 * Barrier, two CardViews and several image and text views. There is no inflate method here, so
 * callers must supply the root view themselves and pass it to bind. bind checks ids one at a time
 * in a fixed order and stops at the first that finds nothing. The exception therefore names only
 * that first missing view, even when several are absent. A successful bind returns a binding in
 * which every field is non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class CardBarrierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivTransactionIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvStatus;

  private CardBarrierBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull CardView topCard, @NonNull CardView bottomCard,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull AppCompatTextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView priceText, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView footerText,
          @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivTransactionIcon,
          @NonNull TextView tvAmount, @NonNull TextView tvGroup, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.ivIcon = ivIcon;
    this.ivTransactionIcon = ivTransactionIcon;
    this.tvAmount = tvAmount;
    this.tvGroup = tvGroup;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBarrierBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches only the subtrees under rootView's children and returns null
      // when rootView is not a ViewGroup, so the root's own id never matches. The result is cast
      // to the declared type on assignment, so a view of another class under this id throws
      // ClassCastException rather than taking the missing-id path.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.topCard;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.bottomCard;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      // leftIcon is read from the id icon, not from an id named after the field; rightIcon below
      // uses its own id, rightIcon.
      id = R.id.icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // labelText is read from cardLabelText, so renaming the field or the id does not change the
      // other.
      id = R.id.cardLabelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // ivIcon uses iv_icon, a different id from the icon id used for leftIcon; both must be
      // present.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTransactionIcon;
      AppCompatImageView ivTransactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout; it
      // runs only after all sixteen lookups have succeeded.
      return new CardBarrierBinding((ConstraintLayout) rootView, barrier, topCard, bottomCard,
          leftIcon, rightIcon, titleText, subtitleText, priceText, labelText, valueText,
          footerText,
              ivIcon, ivTransactionIcon, tvAmount, tvGroup, tvStatus);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    // If the id has no resource entry, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
