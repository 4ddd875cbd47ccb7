/*
 * Inflates or binds a payment card layout whose root is a MaterialCardView and exposes fourteen
 * descendants as typed fields. inflate creates the tree, optionally attaches it, and passes the
 * new root to bind. bind looks up the fourteen ids in order and stops at the first absent one,
 * throwing with that id's resource name; otherwise it builds the binding. Several fields take
 * their view from an id whose name differs from the field, so the field name alone does not tell
 * which layout view it holds.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.card.MaterialCardView;

public final class PaymentCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * detailGroup is a ConstraintLayout Group, a helper that controls the visibility of the views it
   * references rather than containing them. It is found by id like the others.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final AppCompatImageView badgeIcon;

  /**
   * Filled from R.id.card_title_text.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Filled from R.id.card_content_layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from R.id.value_text, the same id that ListItemDetailBinding reads into valueText.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView priceText;

  /**
   * Filled from R.id.detail_text, the id that InfoRowBinding reads into detailText.
   */
  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final TextView lbYouGet;

  @NonNull
  public final TextView tvYourReward;

  private PaymentCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull MaterialButton actionButton, @NonNull Group detailGroup,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView subtitleText,
      @NonNull TextView priceText, @NonNull AppCompatTextView footerText,
          @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatImageView ivPhoto,
          @NonNull TextView lbYouGet, @NonNull TextView tvYourReward) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.actionButton = actionButton;
    this.detailGroup = detailGroup;
    this.badgeIcon = badgeIcon;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.footerText = footerText;
    this.appCompatImageView4 = appCompatImageView4;
    this.ivPhoto = ivPhoto;
    this.lbYouGet = lbYouGet;
    this.tvYourReward = tvYourReward;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. LayoutInflater returns
    // the parent when attaching, and bind needs the card root itself. The parent, when given,
    // still provides the layout params.
    View root = inflater.inflate(R.layout.payment_card, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // For example, if the layout lacks badge_icon, the first four lookups pass and the fifth sets
    // id to R.id.badge_icon and breaks. The exception names that id, and titleText and every view
    // after it are never searched.
    missingId: {
      id = R.id.left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.detail_group;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The local variable and the field are named subtitleText, but the view comes from
      // value_text; callers reach that view through subtitleText.
      id = R.id.value_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.lbYouGet;
      TextView lbYouGet = ViewBindings.findChildViewById(rootView, id);
      if (lbYouGet == null) {
        break missingId;
      }

      id = R.id.tvYourReward;
      TextView tvYourReward = ViewBindings.findChildViewById(rootView, id);
      if (tvYourReward == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups, so a root that is not a
      // MaterialCardView throws ClassCastException only when every child exists.
      return new PaymentCardBinding((MaterialCardView) rootView, leftIcon, rightIcon, actionButton,
          detailGroup, badgeIcon, titleText, contentLayout, subtitleText, priceText, footerText,
              appCompatImageView4, ivPhoto, lbYouGet, tvYourReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
