/*
 * Holds typed references for the scroll_view layout, whose root is a NestedScrollView holding a
 * close button, images, a MaterialCardView and text views. inflate builds the tree and passes it
 * to bind. bind checks nine ids in order and throws naming the first missing one, so a returned
 * binding has no null fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.eldarel.wallet.R;

public final class ScrollViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final AppCompatImageView ivBarcode;

  @NonNull
  public final AppCompatImageView ivQRCode;

  private ScrollViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView imageView,
      @NonNull ImageView logoImage, @NonNull MaterialCardView card, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView bodyText,
          @NonNull AppCompatImageView ivBarcode, @NonNull AppCompatImageView ivQRCode) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.logoImage = logoImage;
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.ivBarcode = ivBarcode;
    this.ivQRCode = ivQRCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollViewBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      // closeButton must be an ImageButton; a view of another class under this id throws
      // ClassCastException on assignment.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // imageView, card, titleText and subtitleText come from scroll-prefixed ids, not from ids
      // matching their field names.
      id = R.id.scrollImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.scrollCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.scrollTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scrollSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // bodyText uses the same id name as RelativeTextBinding's valueText, but here it is typed as
      // a plain TextView.
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // ivBarcode and ivQRCode are two separate image views, and both are required for bind to
      // succeed.
      id = R.id.ivBarcode;
      AppCompatImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      AppCompatImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new ScrollViewBinding((NestedScrollView) rootView, closeButton, imageView, logoImage,
          card, titleText, subtitleText, bodyText,
              ivBarcode, ivQRCode);
    }
    // The message carries the failed id's full resource name; an id with no resource entry makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.scroll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView runs first, a layout missing any bound id throws here after the root may
    // already have been added to parent.
    return bind(root);
  }
}
