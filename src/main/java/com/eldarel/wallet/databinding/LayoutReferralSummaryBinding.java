/*
 * Binds the layout_referral_summary layout, a LinearLayout root with three NumberTextView counters
 * and a LoadingImageButton, both widget classes from this app. Its inflate takes an explicit
 * parent and attach flag, builds the tree and passes the root to bind. bind resolves each view by
 * ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.LoadingImageButton;
import com.eldarel.wallet.ui.home.detail.referral.NumberTextView;

public final class LayoutReferralSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberTextView ntPending;

  @NonNull
  public final NumberTextView ntRegistered;

  @NonNull
  public final NumberTextView ntPurchase;

  /**
   * Typed as the app's LoadingImageButton; bind requires a view of that class at R.id.loadingView,
   * and a view of another class fails with ClassCastException on assignment.
   */
  @NonNull
  public final LoadingImageButton loadingView;

  private LayoutReferralSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull NumberTextView ntPending, @NonNull NumberTextView ntRegistered,
      @NonNull NumberTextView ntPurchase, @NonNull LoadingImageButton loadingView) {
    this.rootView = rootView;
    this.ntPending = ntPending;
    this.ntRegistered = ntRegistered;
    this.ntPurchase = ntPurchase;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferralSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed when attachToParent is false; the view is inflated unattached, and
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_referral_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferralSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The three counters are checked before loadingView; id holds the most recently requested ID,
    // which is what the failure message reports.
    missingId: {
      id = R.id.ntPending;
      NumberTextView ntPending = ViewBindings.findChildViewById(rootView, id);
      if (ntPending == null) {
        break missingId;
      }

      id = R.id.ntRegistered;
      NumberTextView ntRegistered = ViewBindings.findChildViewById(rootView, id);
      if (ntRegistered == null) {
        break missingId;
      }

      id = R.id.ntPurchase;
      NumberTextView ntPurchase = ViewBindings.findChildViewById(rootView, id);
      if (ntPurchase == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingImageButton loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached once all four views were found under the root.
      return new LayoutReferralSummaryBinding((LinearLayout) rootView, ntPending, ntRegistered,
          ntPurchase, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
