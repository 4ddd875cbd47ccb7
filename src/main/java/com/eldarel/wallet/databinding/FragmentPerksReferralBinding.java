/*
 * Inflates the fragment_perks_referral layout and exposes twenty-one required descendants of its
 * root LinearLayout as final fields. One of these is a binding for an included layout rather than
 * a view. inflate produces the root and passes it to bind, which looks the ids up in a fixed
 * order. Along the way bind wraps the included layout's view with
 * LayoutReferralSummaryBinding.bind, and it builds this object after the last lookup. If any id
 * has no view, bind throws a NullPointerException naming the first such id and returns no
 * instance.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPerksReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  /**
   * Found under the resource id balance_text. close_image, help_image and share_image likewise
   * differ from their field names, and missing-view messages use the resource form.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final MaterialButton btnDescription;

  @NonNull
  public final MaterialButton btnHowItWorks;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView helpImage;

  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout llReferralLink;

  @NonNull
  public final LinearLayout llReferralSMS;

  /**
   * Holds the binding built from the view found under lytReferralSummary, not that view itself.
   */
  @NonNull
  public final LayoutReferralSummaryBinding lytReferralSummary;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View dashedSMS;

  /**
   * Takes the nested binding in place of the included view. Only bind calls this, after every
   * lookup has returned non-null.
   */
  private FragmentPerksReferralBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull TextView balanceText,
      @NonNull MaterialButton btnDescription, @NonNull MaterialButton btnHowItWorks,
      @NonNull AppCompatImageView closeImage, @NonNull LinearLayout headerLayout,
      @NonNull AppCompatImageView helpImage, @NonNull AppCompatImageView infoImage,
      @NonNull TextView labelText, @NonNull LinearLayout llReferralLink,
      @NonNull LinearLayout llReferralSMS, @NonNull LayoutReferralSummaryBinding lytReferralSummary,
      @NonNull MaterialButton primaryButton, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatImageView shareImage, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvExpiredDate, @NonNull TextView tvMore, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView logoImage, @NonNull View dashedSMS) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.balanceText = balanceText;
    this.btnDescription = btnDescription;
    this.btnHowItWorks = btnHowItWorks;
    this.closeImage = closeImage;
    this.headerLayout = headerLayout;
    this.helpImage = helpImage;
    this.infoImage = infoImage;
    this.labelText = labelText;
    this.llReferralLink = llReferralLink;
    this.llReferralSMS = llReferralSMS;
    this.lytReferralSummary = lytReferralSummary;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
    this.shareImage = shareImage;
    this.swipeRefresh = swipeRefresh;
    this.tvExpiredDate = tvExpiredDate;
    this.tvMore = tvMore;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.dashedSMS = dashedSMS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerksReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the returned view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerksReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root. Attaching happens in the next
    // step only on request, and addView throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_perks_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerksReferralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set ahead of each lookup, so a break out of the block leaves id naming the first
      // view that was not found.
      id = R.id.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.btnDescription;
      MaterialButton btnDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnDescription == null) {
        break missingId;
      }

      id = R.id.btnHowItWorks;
      MaterialButton btnHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnHowItWorks == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.help_image;
      AppCompatImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.infoImage;
      AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.llReferralLink;
      LinearLayout llReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (llReferralLink == null) {
        break missingId;
      }

      id = R.id.llReferralSMS;
      LinearLayout llReferralSMS = ViewBindings.findChildViewById(rootView, id);
      if (llReferralSMS == null) {
        break missingId;
      }

      id = R.id.lytReferralSummary;
      // Found as plain View because only its presence is checked here; the typed access comes from
      // the nested binding created next.
      View lytReferralSummary = ViewBindings.findChildViewById(rootView, id);
      if (lytReferralSummary == null) {
        break missingId;
      }
      // Runs before the remaining nine lookups, so a nested binding may be built and then dropped
      // if a later view is missing. Any exception from the nested bind propagates out of this
      // method unchanged.
      LayoutReferralSummaryBinding binding_lytReferralSummary = LayoutReferralSummaryBinding.bind(lytReferralSummary);

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_image;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup is generic: a view under this id that is not an androidx Toolbar throws
      // ClassCastException at this assignment rather than taking the missing-view path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.dashedSMS;
      View dashedSMS = ViewBindings.findChildViewById(rootView, id);
      if (dashedSMS == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new FragmentPerksReferralBinding((LinearLayout) rootView, backImage, balanceText,
          btnDescription, btnHowItWorks, closeImage, headerLayout, helpImage, infoImage, labelText,
          llReferralLink, llReferralSMS, binding_lytReferralSummary, primaryButton, scrollView,
          shareImage, swipeRefresh, tvExpiredDate, tvMore, toolbar, logoImage, dashedSMS);
    }
    // Example: if every view through llReferralSMS is present but lytReferralSummary is not, id
    // holds R.id.lytReferralSummary. The nested bind is never called, and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
