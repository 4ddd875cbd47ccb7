/*
 * Binds the fragment_transaction_detail_evoucher layout to twenty typed views under a
 * NestedScrollView root. These include brand-location and rating views, a ScaleRatingBar, back,
 * close and action MaterialButtons, a ConstraintLayout Group, several LinearLayout containers and
 * a set of TextViews. inflate creates the tree, then bind resolves each field by id in declaration
 * order. Construction happens only after all twenty lookups succeed; the first failure throws a
 * NullPointerException that names the id. getRoot returns the scroll view, which is the node
 * callers attach or return as the fragment's view.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.ScaleRatingBar;

public final class FragmentTransactionDetailEvoucherBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView rather than a LinearLayout. Such a scroll view takes a single
   * direct child, so the fields below sit deeper in the tree, and the lookups search the root's
   * descendants.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View viewBrandLocation;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tvBrandLocation;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final Group groupContact;

  @NonNull
  public final LinearLayout llVoucherInfo;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final View viewRating;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tvRatingDesc;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout lytBottom;

  private FragmentTransactionDetailEvoucherBinding(@NonNull NestedScrollView rootView,
      @NonNull View viewBrandLocation, @NonNull TextView priceText,
      @NonNull TextView tvBrandLocation, @NonNull MaterialButton backButton,
      @NonNull MaterialButton closeButton, @NonNull Group groupContact,
      @NonNull LinearLayout llVoucherInfo, @NonNull LinearLayout llDetails,
      @NonNull View viewRating, @NonNull LinearLayout container, @NonNull TextView countText,
      @NonNull TextView tvRatingDesc, @NonNull ScaleRatingBar ratingBar,
      @NonNull AppCompatImageView iconView, @NonNull TextView summaryText,
      @NonNull TextView extraText, @NonNull TextView tagText, @NonNull TextView statusText,
      @NonNull MaterialButton actionButton, @NonNull LinearLayout lytBottom) {
    this.rootView = rootView;
    this.viewBrandLocation = viewBrandLocation;
    this.priceText = priceText;
    this.tvBrandLocation = tvBrandLocation;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.groupContact = groupContact;
    this.llVoucherInfo = llVoucherInfo;
    this.llDetails = llDetails;
    this.viewRating = viewRating;
    this.container = container;
    this.countText = countText;
    this.tvRatingDesc = tvRatingDesc;
    this.ratingBar = ratingBar;
    this.iconView = iconView;
    this.summaryText = summaryText;
    this.extraText = extraText;
    this.tagText = tagText;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.lytBottom = lytBottom;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionDetailEvoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionDetailEvoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, so the scroll view is
    // never added twice.
    View root = inflater.inflate(R.layout.fragment_transaction_detail_evoucher, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionDetailEvoucherBinding bind(@NonNull View rootView) {
    int id;
    // Twenty lookups share one failure path. Because each one sets id first, the value left after
    // a break identifies the view that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.viewBrandLocation;
      // viewBrandLocation and viewRating are typed as plain View, so any widget class under those
      // ids passes this check.
      View viewBrandLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewBrandLocation == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvBrandLocation;
      TextView tvBrandLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandLocation == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.groupContact;
      // Group is a ConstraintLayout helper that sits in the hierarchy as a view, so it is found by
      // id like the visible widgets and must be present too.
      Group groupContact = ViewBindings.findChildViewById(rootView, id);
      if (groupContact == null) {
        break missingId;
      }

      id = R.id.llVoucherInfo;
      LinearLayout llVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherInfo == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.viewRating;
      View viewRating = ViewBindings.findChildViewById(rootView, id);
      if (viewRating == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvRatingDesc;
      TextView tvRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingDesc == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The lookup's generic return is cast to the variable's type, so a widget of another class
      // under ratingBar would throw a ClassCastException here rather than reach the null check.
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      LinearLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView; any other root type
      // fails here after every child was found.
      return new FragmentTransactionDetailEvoucherBinding((NestedScrollView) rootView,
          viewBrandLocation, priceText, tvBrandLocation, backButton, closeButton, groupContact,
          llVoucherInfo, llDetails, viewRating, container, countText, tvRatingDesc, ratingBar,
          iconView, summaryText, extraText, tagText, statusText, actionButton, lytBottom);
    }
    // For example, if the first six views are found but llVoucherInfo is not, id is
    // R.id.llVoucherInfo, and getResourceName gives the full name ending in id/llVoucherInfo for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
