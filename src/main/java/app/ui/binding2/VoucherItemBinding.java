/*
 * Binds one voucher item layout: an image, title, subtitle, price and detail texts, a RibbonText
 * and a status text, all under a LinearLayout root. bind looks up all seven children in field
 * order and returns a binding only when every one is found, so the fields never need null checks.
 * The inflate overloads supply either a detached view or one added to a given parent, and always
 * pass it through bind.
 */
package app.ui.binding2;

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
import com.eldarel.wallet.common.widget.subscription.RibbonText;

public final class VoucherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView detailText;

  /**
   * RibbonText comes from the app's own widget package, so the view with this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final RibbonText ribText;

  @NonNull
  public final TextView tvStatusVoucher;

  /**
   * The constructor is private, and its parameters follow the same order as the lookups in bind.
   */
  private VoucherItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView detailText, @NonNull RibbonText ribText,
      @NonNull TextView tvStatusVoucher) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailText = detailText;
    this.ribText = ribText;
    this.tvStatusVoucher = tvStatusVoucher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView only when asked keeps the inflated root
    // as the value passed to bind; had the inflater attached it, it would return the parent
    // instead.
    View root = inflater.inflate(R.layout.voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven checks run in sequence. A layout lacking only priceText gets past ivImage, titleText
    // and subtitleText, then throws naming priceText, so detailText, ribText and tvStatusVoucher
    // are never searched.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.ribText;
      RibbonText ribText = ViewBindings.findChildViewById(rootView, id);
      if (ribText == null) {
        break missingId;
      }

      id = R.id.tvStatusVoucher;
      TextView tvStatusVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusVoucher == null) {
        break missingId;
      }

      // Every argument was checked non-null above; the only remaining way to fail is the cast of
      // the root to LinearLayout.
      return new VoucherItemBinding((LinearLayout) rootView, ivImage, titleText, subtitleText,
          priceText, detailText, ribText, tvStatusVoucher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message is the fixed prefix followed by the
    // resource name, so callers that handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
