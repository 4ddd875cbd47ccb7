/*
 * Holds typed references for the ribbon_item layout: a ConstraintLayout root with a close button,
 * an inner container, images, two RibbonText views, a divider, text views and a MaterialButton.
 * inflate builds the tree and hands it to bind. bind checks eighteen ids in a fixed order and
 * stops at the first one it cannot find. A returned binding therefore has every field set, and a
 * layout missing any of these ids yields a NullPointerException that names the first absent one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.subscription.RibbonText;

public final class RibbonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final RibbonText ribbon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final MaterialButton bOptionVoucher;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final RibbonText ribText;

  @NonNull
  public final TextView tvMinTransaction;

  @NonNull
  public final TextView tvStatusVoucher;

  private RibbonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull ConstraintLayout container,
      @NonNull ShapeableImageView thumbnail, @NonNull AppCompatImageView badgeIcon,
      @NonNull AppCompatImageView checkIcon, @NonNull View divider, @NonNull RibbonText ribbon,
      @NonNull TextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull TextView priceText, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView actionText,
          @NonNull MaterialButton bOptionVoucher, @NonNull AppCompatImageView ivImage,
          @NonNull AppCompatImageView ivSelected, @NonNull RibbonText ribText,
          @NonNull TextView tvMinTransaction,
          @NonNull TextView tvStatusVoucher) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.thumbnail = thumbnail;
    this.badgeIcon = badgeIcon;
    this.checkIcon = checkIcon;
    this.divider = divider;
    this.ribbon = ribbon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailText = detailText;
    this.actionText = actionText;
    this.bOptionVoucher = bOptionVoucher;
    this.ivImage = ivImage;
    this.ivSelected = ivSelected;
    this.ribText = ribText;
    this.tvMinTransaction = tvMinTransaction;
    this.tvStatusVoucher = tvStatusVoucher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibbonItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the throw after the labeled block names the exact id
    // that came back null.
    int id;
    missingId: {
      // closeButton is read from ribbonCloseButton.
      id = R.id.ribbonCloseButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // container is a ConstraintLayout found among the root's descendants, so it is never the
      // root itself, even though both have the same class.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed only as View, so any view class under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // ribbon and ribText below are two RibbonText views under different ids; both are required.
      id = R.id.ribbon;
      RibbonText ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // The title, subtitle and price texts use ribbon-prefixed ids. Their types differ: TextView
      // for the title and price, AppCompatTextView for the subtitle. A view of the wrong class
      // under one of these ids throws ClassCastException on assignment.
      id = R.id.ribbonTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ribbonSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ribbonPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.bOptionVoucher;
      MaterialButton bOptionVoucher = ViewBindings.findChildViewById(rootView, id);
      if (bOptionVoucher == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ribText;
      RibbonText ribText = ViewBindings.findChildViewById(rootView, id);
      if (ribText == null) {
        break missingId;
      }

      id = R.id.tvMinTransaction;
      TextView tvMinTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTransaction == null) {
        break missingId;
      }

      id = R.id.tvStatusVoucher;
      TextView tvStatusVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusVoucher == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all eighteen lookups succeed.
      return new RibbonItemBinding((ConstraintLayout) rootView, closeButton, container, thumbnail,
          badgeIcon, checkIcon, divider, ribbon, titleText, subtitleText, priceText, detailText,
          actionText,
              bOptionVoucher, ivImage, ivSelected, ribText, tvMinTransaction,
              tvStatusVoucher);
    }
    // getResourceName gives the failed id's full package:type/entry name; an id with no resource
    // entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RibbonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ribbon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so a layout missing any bound id throws here after the root may
    // already be inside parent.
    return bind(root);
  }
}
