/*
 * Gives typed access to six required children of the fragment_subscription_fee layout under a
 * LinearLayout root: three TextViews, an AppCompatImageView, a MaterialButton and a nested
 * LinearLayout. The one-argument inflate delegates to the three-argument one with no parent. That
 * overload inflates the tree, optionally attaches it, then hands the root to bind. bind resolves
 * the children in field order and stops at the first one that is absent.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentSubscriptionFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTermsAndPrivacy;

  @NonNull
  public final TextView tvPaymentName;

  @NonNull
  public final AppCompatImageView ivPaymentIcon;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final LinearLayout llPrices;

  @NonNull
  public final TextView tvTotalFee;

  private FragmentSubscriptionFeeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTermsAndPrivacy, @NonNull TextView tvPaymentName,
      @NonNull AppCompatImageView ivPaymentIcon, @NonNull MaterialButton btnSubscribe,
      @NonNull LinearLayout llPrices, @NonNull TextView tvTotalFee) {
    this.rootView = rootView;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.tvPaymentName = tvPaymentName;
    this.ivPaymentIcon = ivPaymentIcon;
    this.btnSubscribe = btnSubscribe;
    this.llPrices = llPrices;
    this.tvTotalFee = tvTotalFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater and honoured by the addView call instead,
    // so inflating and attaching stay two separate steps.
    View root = inflater.inflate(R.layout.fragment_subscription_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionFeeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path after the block can name whichever
    // lookup failed.
    int id;
    missingId: {
      id = R.id.tvTermsAndPrivacy;
      TextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPaymentName;
      TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = R.id.ivPaymentIcon;
      AppCompatImageView ivPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.llPrices;
      LinearLayout llPrices = ViewBindings.findChildViewById(rootView, id);
      if (llPrices == null) {
        break missingId;
      }

      id = R.id.tvTotalFee;
      TextView tvTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFee == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast assumes the layout's root is
      // a LinearLayout and throws ClassCastException if it is not.
      return new FragmentSubscriptionFeeBinding((LinearLayout) rootView, tvTermsAndPrivacy,
          tvPaymentName, ivPaymentIcon, btnSubscribe, llPrices, tvTotalFee);
    }
    // getResourceName turns the failed integer ID into its full resource name for the message. The
    // exception type is NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
