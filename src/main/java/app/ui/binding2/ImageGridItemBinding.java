/*
 * Binds a grid card layout rooted in a ConstraintLayout and exposes thirteen child views: three
 * shapeable images, three plain badge images, two text views and five AppCompat image views.
 * inflate builds the tree from R.layout.gridcard_image, optionally adds it to parent, and passes
 * it to bind. bind requires every child; it checks ids in field order and throws a
 * NullPointerException carrying the resource name of the first one absent, so an instance never
 * holds a null field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageGridItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ShapeableImageView thumbnail;

  public final ShapeableImageView avatar;

  /**
   * The three badges are typed as plain ImageView, so any ImageView subclass is accepted at their
   * ids.
   */
  public final ImageView badgeFirst;

  public final ImageView badgeSecond;

  public final ImageView badgeThird;

  public final ShapeableImageView coverImage;

  /**
   * Filled from R.id.grid_card_title; subtitleText likewise comes from R.id.grid_card_subtitle.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final AppCompatImageView ivDeliveryProof;

  public final AppCompatImageView ivDeliverySignature;

  public final AppCompatImageView ivLineBottom;

  public final AppCompatImageView ivLineTop;

  public final AppCompatImageView ivMap;

  private ImageGridItemBinding(ConstraintLayout root, ShapeableImageView thumbnail,
      ShapeableImageView avatar, ImageView badgeFirst, ImageView badgeSecond, ImageView badgeThird,
      ShapeableImageView coverImage, TextView titleText, TextView subtitleText,
          AppCompatImageView ivDeliveryProof, AppCompatImageView ivDeliverySignature,
          AppCompatImageView ivLineBottom, AppCompatImageView ivLineTop, AppCompatImageView ivMap) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.avatar = avatar;
    this.badgeFirst = badgeFirst;
    this.badgeSecond = badgeSecond;
    this.badgeThird = badgeThird;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ivDeliveryProof = ivDeliveryProof;
    this.ivDeliverySignature = ivDeliverySignature;
    this.ivLineBottom = ivLineBottom;
    this.ivLineTop = ivLineTop;
    this.ivMap = ivMap;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflating with false and then calling addView separately gives the same attached result, and
   * it lets parent be null when attachToParent is false.
   */
  public static ImageGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gridcard_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageGridItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order only decides which error is reported: if badge_second and ivMap are both missing, the
    // search breaks at badge_second and the message names that id alone.
    missingId: {
      id = R.id.thumbnail;
      // findChildViewById returns null when the id is absent, and the assignment casts its result
      // to ShapeableImageView, so a different view class at this id throws ClassCastException
      // instead of breaking out.
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge_first;
      ImageView badgeFirst = ViewBindings.findChildViewById(rootView, id);
      if (badgeFirst == null) {
        break missingId;
      }

      id = R.id.badge_second;
      ImageView badgeSecond = ViewBindings.findChildViewById(rootView, id);
      if (badgeSecond == null) {
        break missingId;
      }

      id = R.id.badge_third;
      ImageView badgeThird = ViewBindings.findChildViewById(rootView, id);
      if (badgeThird == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.grid_card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.grid_card_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ivDeliveryProof;
      AppCompatImageView ivDeliveryProof = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryProof == null) {
        break missingId;
      }

      id = R.id.ivDeliverySignature;
      AppCompatImageView ivDeliverySignature = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliverySignature == null) {
        break missingId;
      }

      id = R.id.ivLineBottom;
      AppCompatImageView ivLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLineBottom == null) {
        break missingId;
      }

      id = R.id.ivLineTop;
      AppCompatImageView ivLineTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLineTop == null) {
        break missingId;
      }

      id = R.id.ivMap;
      AppCompatImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only now, after all thirteen lookups have passed.
      return new ImageGridItemBinding((ConstraintLayout) rootView, thumbnail, avatar, badgeFirst,
          badgeSecond, badgeThird, coverImage, titleText, subtitleText,
              ivDeliveryProof, ivDeliverySignature, ivLineBottom, ivLineTop, ivMap);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
