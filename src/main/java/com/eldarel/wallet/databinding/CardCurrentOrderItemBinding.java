/*
 * Binds the card_current_order_item layout, exposing a shimmer container, a content layout, three
 * text views and an image. inflate turns the layout resource into a view tree and always hands it
 * to bind. bind resolves the six children in a fixed order and builds the binding only when all of
 * them exist. Callers keep the instance to reach those views directly and call getRoot for the top
 * LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class CardCurrentOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShimmerLayout, so the view under R.id.shimmer must be that class. Otherwise the
   * assignment in bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvOtherItems;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatImageView imageView;

  private CardCurrentOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerLayout shimmer, @NonNull LinearLayout lytContent, @NonNull TextView tvStatus,
      @NonNull TextView tvOtherItems, @NonNull TextView tvTitle,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.shimmer = shimmer;
    this.lytContent = lytContent;
    this.tvStatus = tvStatus;
    this.tvOtherItems = tvOtherItems;
    this.tvTitle = tvTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCurrentOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCurrentOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_current_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCurrentOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent id tried. For example, if shimmer and lytContent exist but
    // tvStatus does not, the break lands at the throw with id = R.id.tvStatus, and tvOtherItems,
    // tvTitle and imageView are never searched.
    missingId: {
      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvOtherItems;
      TextView tvOtherItems = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new CardCurrentOrderItemBinding((LinearLayout) rootView, shimmer, lytContent, tvStatus,
          tvOtherItems, tvTitle, imageView);
    }
    // Turns the numeric id into its resource name, so the message identifies the view by name
    // rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
