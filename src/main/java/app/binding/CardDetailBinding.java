/*
 * Holds direct, typed references to every view of a card-detail layout whose root is a
 * MaterialCardView, so callers read fields instead of calling findViewById. inflate builds the
 * view tree from a layout resource and passes it to bind. bind looks up each child by ID in a
 * fixed order and calls the private constructor only after all twenty-seven children were found.
 * getRoot hands back the root card so the caller can place it in a parent. Every field is final
 * and set once, so an instance is a read-only map from names to views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.franchise.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardDetailBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, whose return type is narrowed from View
   * to MaterialCardView so callers need no cast.
   */
  private final MaterialCardView rootView;
  public final AppCompatImageView thumbnailView;
  public final AppCompatImageView logoView;
  public final AppCompatImageView badgeView;
  public final MaterialButton primaryButton;
  public final AppCompatImageView closeIcon;
  public final MaterialButton secondaryButton;
  /**
   * A ConstraintLayout Group draws nothing of its own; changing its visibility changes the
   * visibility of the views it references in the layout, and this class does not list those views.
   */
  public final Group detailGroup;
  public final AppCompatImageView arrowIcon;
  public final AppCompatImageView statusIcon;
  public final AppCompatTextView nameText;
  public final ConstraintLayout infoLayout;
  public final AppCompatTextView priceText;
  public final AppCompatTextView dateText;
  public final AppCompatTextView codeText;
  public final TextView noteText;
  public final AppCompatTextView quantityText;
  public final AppCompatTextView totalText;
  public final AppCompatTextView feeText;
  public final AppCompatTextView taxText;

  public final AppCompatImageView ivPhoto;

  public final AppCompatImageView ivYouGet;

  public final TextView lbYouGet;

  public final TextView tvFriendReward;

  public final TextView tvOriginalPrice;

  public final TextView tvSalePrice;

  public final TextView tvYourFriendGet;

  public final TextView tvYourReward;
  /**
   * Private, so the only way to get an instance is bind, which passes each child here only after
   * checking it is non-null.
   */
  private CardDetailBinding(MaterialCardView rootView, AppCompatImageView thumbnailView,
      AppCompatImageView logoView, AppCompatImageView badgeView, MaterialButton primaryButton,
      AppCompatImageView closeIcon, MaterialButton secondaryButton, Group detailGroup,
      AppCompatImageView arrowIcon, AppCompatImageView statusIcon, AppCompatTextView nameText,
      ConstraintLayout infoLayout, AppCompatTextView priceText, AppCompatTextView dateText,
      AppCompatTextView codeText, TextView noteText, AppCompatTextView quantityText,
      AppCompatTextView totalText, AppCompatTextView feeText, AppCompatTextView taxText,
          AppCompatImageView ivPhoto, AppCompatImageView ivYouGet, TextView lbYouGet,
          TextView tvFriendReward, TextView tvOriginalPrice, TextView tvSalePrice,
          TextView tvYourFriendGet, TextView tvYourReward) {
    this.rootView = rootView;
    this.thumbnailView = thumbnailView;
    this.logoView = logoView;
    this.badgeView = badgeView;
    this.primaryButton = primaryButton;
    this.closeIcon = closeIcon;
    this.secondaryButton = secondaryButton;
    this.detailGroup = detailGroup;
    this.arrowIcon = arrowIcon;
    this.statusIcon = statusIcon;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.priceText = priceText;
    this.dateText = dateText;
    this.codeText = codeText;
    this.noteText = noteText;
    this.quantityText = quantityText;
    this.totalText = totalText;
    this.feeText = feeText;
    this.taxText = taxText;
    this.ivPhoto = ivPhoto;
    this.ivYouGet = ivYouGet;
    this.lbYouGet = lbYouGet;
    this.tvFriendReward = tvFriendReward;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvYourFriendGet = tvYourFriendGet;
    this.tvYourReward = tvYourReward;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Find the views by ID and bind them to this class.
   */
  public static CardDetailBinding bind(View view) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed and can be named in the exception.
    int id;
    // Each step sets id first and then searches; the first lookup that returns null breaks out, so
    // later views are not searched and only the first missing ID in this order is reported.
    missingId: {
      id = 2097283080;
      // findChildViewById searches below view rather than view itself, and its result is cast to
      // the declared type on assignment, so a view of another class under this ID throws
      // ClassCastException instead of reaching the missing-ID path.
      AppCompatImageView thumbnailView = ViewBindings.findChildViewById(view, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = 2097283082;
      AppCompatImageView logoView = ViewBindings.findChildViewById(view, id);
      if (logoView == null) {
        break missingId;
      }

      id = 2097283083;
      AppCompatImageView badgeView = ViewBindings.findChildViewById(view, id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2097283086;
      MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2097283087;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(view, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2097283089;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2097283117;
      Group detailGroup = ViewBindings.findChildViewById(view, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = 2097283130;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(view, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2097283133;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(view, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = 2097283135;
      AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2097283137;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(view, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2097283167;
      AppCompatTextView priceText = ViewBindings.findChildViewById(view, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2097283169;
      AppCompatTextView dateText = ViewBindings.findChildViewById(view, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2097283173;
      AppCompatTextView codeText = ViewBindings.findChildViewById(view, id);
      if (codeText == null) {
        break missingId;
      }

      id = 2097283176;
      TextView noteText = ViewBindings.findChildViewById(view, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2097283178;
      AppCompatTextView quantityText = ViewBindings.findChildViewById(view, id);
      if (quantityText == null) {
        break missingId;
      }

      id = 2097283180;
      AppCompatTextView totalText = ViewBindings.findChildViewById(view, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2097283187;
      AppCompatTextView feeText = ViewBindings.findChildViewById(view, id);
      if (feeText == null) {
        break missingId;
      }

      id = 2097283188;
      AppCompatTextView taxText = ViewBindings.findChildViewById(view, id);
      if (taxText == null) {
        break missingId;
      }

      // From here on the IDs come from R.id constants instead of numeric literals; the lookup, the
      // break and the reported name work the same way.
      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(view, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivYouGet;
      AppCompatImageView ivYouGet = ViewBindings.findChildViewById(view, id);
      if (ivYouGet == null) {
        break missingId;
      }

      id = R.id.lbYouGet;
      TextView lbYouGet = ViewBindings.findChildViewById(view, id);
      if (lbYouGet == null) {
        break missingId;
      }

      id = R.id.tvFriendReward;
      TextView tvFriendReward = ViewBindings.findChildViewById(view, id);
      if (tvFriendReward == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(view, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvSalePrice;
      TextView tvSalePrice = ViewBindings.findChildViewById(view, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tvYourFriendGet;
      TextView tvYourFriendGet = ViewBindings.findChildViewById(view, id);
      if (tvYourFriendGet == null) {
        break missingId;
      }

      id = R.id.tvYourReward;
      TextView tvYourReward = ViewBindings.findChildViewById(view, id);
      if (tvYourReward == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast of view to MaterialCardView comes
      // last, so a root of another type throws ClassCastException only after every child was
      // found.
      return new CardDetailBinding((MaterialCardView) view, thumbnailView, logoView, badgeView,
          primaryButton, closeIcon, secondaryButton, detailGroup, arrowIcon, statusIcon, nameText,
          infoLayout, priceText, dateText, codeText, noteText, quantityText, totalText, feeText,
          taxText,
              ivPhoto, ivYouGet, lbYouGet, tvFriendReward, tvOriginalPrice, tvSalePrice,
              tvYourFriendGet, tvYourReward);
    }
    // getResourceName turns the failing numeric ID into its full resource name for the message; an
    // ID with no resource entry makes it throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = view.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so callers that want to recover must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout, attaches it to {@code parent} if {@code attachToParent} is set, and
   * binds it.
   */
  public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout params and
    // the inflated root itself is returned; parent may be null when attachToParent is false.
    View view = inflater.inflate(2097348617, parent, false);
    // Attaching is done by hand with addView, which calls a method on parent, so attachToParent
    // true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    // bind runs after any attach, so a missing child throws after the tree has already been added
    // to parent.
    return bind(view);
  }
}
