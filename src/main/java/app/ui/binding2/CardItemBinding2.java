/*
 * Holds typed references to seventeen required child views of a card layout plus its
 * RelativeLayout root, all filled once by the static bind method. bind looks up each child by id
 * beneath the root, one after another, and leaves a labelled block at the first miss. Code after
 * the block turns that id into its resource name and throws. Only when every lookup succeeds does
 * bind cast the root and call the private constructor, so a partly filled binding is never
 * returned.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.common.widget.SquareImageView;
import com.eldarel.wallet.common.widget.subscription.RibbonText;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final SquareImageView squareImageView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final RibbonText ribbonText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout clLabel;

  @NonNull
  public final AppCompatImageView ivBehind;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final RibbonText ribText;

  @NonNull
  public final TextView tvStatusDate;

  /**
   * Private, so instances come only from bind; it stores the references without checks and relies
   * on bind having found each view.
   */
  private CardItemBinding2(@NonNull RelativeLayout rootLayout,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView iconView, @NonNull SquareImageView squareImageView,
      @NonNull AppCompatImageView logoView, @NonNull AppCompatImageView badgeIcon,
      @NonNull RibbonText ribbonText, @NonNull RelativeLayout bottomLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView priceView,
      @NonNull View dividerView,
          @NonNull ConstraintLayout clLabel, @NonNull AppCompatImageView ivBehind,
          @NonNull AppCompatImageView ivImage, @NonNull RibbonText ribText,
          @NonNull TextView tvStatusDate) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.squareImageView = squareImageView;
    this.logoView = logoView;
    this.badgeIcon = badgeIcon;
    this.ribbonText = ribbonText;
    this.bottomLayout = bottomLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.dividerView = dividerView;
    this.clLabel = clLabel;
    this.ivBehind = ivBehind;
    this.ivImage = ivImage;
    this.ribText = ribText;
    this.tvStatusDate = tvStatusDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    // Each break leaves this labelled block and skips the return, so control reaches the throw
    // below only when a view is missing; lookups stop at the first miss, so views after it are
    // never searched.
    missingId: {
      id = 2131362174;
      // findChildViewById searches below rootView rather than matching rootView itself, and its
      // result is assigned to the declared type, so a view of another class under this id fails
      // with ClassCastException instead of being reported as missing.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362371;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363185;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363230;
      SquareImageView squareImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareImageView == null) {
        break missingId;
      }

      id = 2131363279;
      AppCompatImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = 2131363286;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131363880;
      RibbonText ribbonText = ViewBindings.findChildViewById(rootView, id);
      if (ribbonText == null) {
        break missingId;
      }

      id = 2131363886;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131364492;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364545;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131364546;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131364790;
      // Typed only as View, so any widget under this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // From here the ids come from R.id constants rather than literals; the lookup and the
      // failure path are the same.
      id = R.id.clLabel;
      ConstraintLayout clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
        break missingId;
      }

      id = R.id.ivBehind;
      AppCompatImageView ivBehind = ViewBindings.findChildViewById(rootView, id);
      if (ivBehind == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ribText;
      RibbonText ribText = ViewBindings.findChildViewById(rootView, id);
      if (ribText == null) {
        break missingId;
      }

      id = R.id.tvStatusDate;
      TextView tvStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDate == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of the wrong type
      // surfaces as ClassCastException even when all children exist.
      return new CardItemBinding2((RelativeLayout) rootView, actionButton, contentLayout, iconView,
          squareImageView, logoView, badgeIcon, ribbonText, bottomLayout, titleView, subtitleView,
          priceView, dividerView,
              clLabel, ivBehind, ivImage, ribText, tvStatusDate);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; if
    // the id has no resource entry, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a layout that lacks a required view, and the caller gets no
    // binding in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
