/*
 * Binds the fragment_voucher_redeem_detail layout, rooted at a CoordinatorLayout, to forty views.
 * Among them are an AppBarLayout and CollapsingToolbarLayout, a ViewPager2, a NestedScrollView,
 * two WebViews, two RecyclerViews, a ChipGroup, a ConstraintLayout Group and a CounterButton.
 * inflate builds the tree and passes it to bind. bind checks each id in field order and either
 * constructs the binding with every view non-null or throws naming the first id it could not find.
 * The constructor is private and the fields are final, so each instance maps one tree.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.catalog.R;
import com.eldarel.wallet.common.widget.CounterButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class FragmentVoucherRedeemDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it receives, so the layout's outermost element
   * must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed LinearLayout as it stands, so bind's lookup fails with ClassCastException if the view
   * under this id is any other class.
   */
  @NonNull
  public final LinearLayout squareConstraintLayout;

  /**
   * The ViewPager2 itself; its adapter is set on this object, not on the RecyclerView it uses
   * internally.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton btAddCart;

  @NonNull
  public final MaterialButton btBuyNow;

  /**
   * A ConstraintLayout Group is a helper view that changes the visibility of the views it
   * references; it is found by id like any other view.
   */
  @NonNull
  public final Group gTotal;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Typed TextView, so any TextView subclass, buttons included, matches this id.
   */
  @NonNull
  public final TextView button1;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * CollapsingToolbarLayout only collapses when its parent is an AppBarLayout; bind checks that
   * both are present, not how they are nested.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorText;

  /**
   * Typed LinearLayout, so the view under priceButton must be a LinearLayout or a subclass, while
   * the other buttons here are MaterialButtons.
   */
  @NonNull
  public final LinearLayout priceButton;

  @NonNull
  public final TextView totalPriceText;

  /**
   * Two RecyclerViews are bound, this one and recyclerView; each needs its own adapter and layout
   * manager.
   */
  @NonNull
  public final RecyclerView ineligibleCardsRecyclerView;

  @NonNull
  public final TextView tvLabelCantRedeemItem;

  @NonNull
  public final TextView remainingCountText;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final LinearLayout lytOverview;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView emailText;

  /**
   * A ChipGroup; chips added to it at runtime are not fields here and must be read through the
   * group.
   */
  @NonNull
  public final ChipGroup chipSelection;

  @NonNull
  public final LinearLayout lytSelectVariant;

  @NonNull
  public final TextView tvVariantTitle;

  @NonNull
  public final LinearLayout lytTnc;

  @NonNull
  public final WebView secondWebView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final LinearLayout lytStoreAcceptence;

  @NonNull
  public final TextView tvStoreNearSeeAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBuylimit;

  /**
   * CounterButton is imported from another package of this program; bind only requires the view
   * under this id to be that class or a subclass.
   */
  @NonNull
  public final CounterButton counterButton;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only bind calls this, after all forty lookups succeed; the arguments arrive in the same order
   * the fields are declared.
   */
  private FragmentVoucherRedeemDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout squareConstraintLayout, @NonNull ViewPager2 pager,
      @NonNull TextView priceText, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton btAddCart, @NonNull MaterialButton btBuyNow, @NonNull Group gTotal,
      @NonNull NestedScrollView scroll, @NonNull TextView button1, @NonNull LinearLayout infoLayout,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView toolbarTitle, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatImageView closeImage, @NonNull LinearLayout llWarning,
      @NonNull TextView emptyText, @NonNull TextView errorText, @NonNull LinearLayout priceButton,
      @NonNull TextView totalPriceText, @NonNull RecyclerView ineligibleCardsRecyclerView,
      @NonNull TextView tvLabelCantRedeemItem, @NonNull TextView remainingCountText,
      @NonNull TextView limitText, @NonNull LinearLayout lytOverview, @NonNull WebView webView,
      @NonNull TextView emailText, @NonNull ChipGroup chipSelection,
      @NonNull LinearLayout lytSelectVariant, @NonNull TextView tvVariantTitle,
      @NonNull LinearLayout lytTnc, @NonNull WebView secondWebView, @NonNull TextView nameText,
      @NonNull TextView tvStock, @NonNull LinearLayout lytStoreAcceptence,
      @NonNull TextView tvStoreNearSeeAll, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBuylimit, @NonNull CounterButton counterButton,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.squareConstraintLayout = squareConstraintLayout;
    this.pager = pager;
    this.priceText = priceText;
    this.progressBar = progressBar;
    this.btAddCart = btAddCart;
    this.btBuyNow = btBuyNow;
    this.gTotal = gTotal;
    this.scroll = scroll;
    this.button1 = button1;
    this.infoLayout = infoLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbarTitle = toolbarTitle;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.llWarning = llWarning;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.priceButton = priceButton;
    this.totalPriceText = totalPriceText;
    this.ineligibleCardsRecyclerView = ineligibleCardsRecyclerView;
    this.tvLabelCantRedeemItem = tvLabelCantRedeemItem;
    this.remainingCountText = remainingCountText;
    this.limitText = limitText;
    this.lytOverview = lytOverview;
    this.webView = webView;
    this.emailText = emailText;
    this.chipSelection = chipSelection;
    this.lytSelectVariant = lytSelectVariant;
    this.tvVariantTitle = tvVariantTitle;
    this.lytTnc = lytTnc;
    this.secondWebView = secondWebView;
    this.nameText = nameText;
    this.tvStock = tvStock;
    this.lytStoreAcceptence = lytStoreAcceptence;
    this.tvStoreNearSeeAll = tvStoreNearSeeAll;
    this.recyclerView = recyclerView;
    this.tvBuylimit = tvBuylimit;
    this.counterButton = counterButton;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Always returns the CoordinatorLayout that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static FragmentVoucherRedeemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent drops the root's XML layout_width and layout_height, since
    // LayoutInflater needs a parent to build LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherRedeemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's CoordinatorLayout and not
    // parent.
    View root = inflater.inflate(R.layout.fragment_voucher_redeem_detail, parent, false);
    // Attaching here with a null parent throws NullPointerException, so attachToParent set to true
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only within root, so the outcome is the same whether or not it was just
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherRedeemDetailBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried; after a break it names the view that was not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below; no lookup after the first
    // failure is attempted.
    missingId: {
      // Lookups follow field order, so when several views are absent only the earliest one in this
      // sequence is reported.
      id = R.id.squareConstraintLayout;
      LinearLayout squareConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareConstraintLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btAddCart;
      MaterialButton btAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btAddCart == null) {
        break missingId;
      }

      id = R.id.btBuyNow;
      MaterialButton btBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btBuyNow == null) {
        break missingId;
      }

      // The Group only needs to exist under this id; bind does not check which views it
      // references.
      id = R.id.gTotal;
      Group gTotal = ViewBindings.findChildViewById(rootView, id);
      if (gTotal == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // The resource id is info_layout while the field is infoLayout; searching the layout files
      // for the field name will not find it.
      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Another id that differs from its field: toolbar_title backs toolbarTitle.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // close_image backs closeImage; renaming the id in the layout without changing this line
      // makes every bind throw.
      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.priceButton;
      LinearLayout priceButton = ViewBindings.findChildViewById(rootView, id);
      if (priceButton == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.ineligibleCardsRecyclerView;
      RecyclerView ineligibleCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ineligibleCardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvLabelCantRedeemItem;
      TextView tvLabelCantRedeemItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCantRedeemItem == null) {
        break missingId;
      }

      id = R.id.remainingCountText;
      TextView remainingCountText = ViewBindings.findChildViewById(rootView, id);
      if (remainingCountText == null) {
        break missingId;
      }

      // limit_text backs limitText, the last of the underscored ids in this lookup sequence.
      id = R.id.limit_text;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.lytOverview;
      LinearLayout lytOverview = ViewBindings.findChildViewById(rootView, id);
      if (lytOverview == null) {
        break missingId;
      }

      // webView and secondWebView, looked up further down, are distinct ids; both must be present.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.chipSelection;
      ChipGroup chipSelection = ViewBindings.findChildViewById(rootView, id);
      if (chipSelection == null) {
        break missingId;
      }

      id = R.id.lytSelectVariant;
      LinearLayout lytSelectVariant = ViewBindings.findChildViewById(rootView, id);
      if (lytSelectVariant == null) {
        break missingId;
      }

      id = R.id.tvVariantTitle;
      TextView tvVariantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantTitle == null) {
        break missingId;
      }

      id = R.id.lytTnc;
      LinearLayout lytTnc = ViewBindings.findChildViewById(rootView, id);
      if (lytTnc == null) {
        break missingId;
      }

      id = R.id.secondWebView;
      WebView secondWebView = ViewBindings.findChildViewById(rootView, id);
      if (secondWebView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // The id keeps the spelling lytStoreAcceptence; a lookup with any other spelling finds
      // nothing.
      id = R.id.lytStoreAcceptence;
      LinearLayout lytStoreAcceptence = ViewBindings.findChildViewById(rootView, id);
      if (lytStoreAcceptence == null) {
        break missingId;
      }

      id = R.id.tvStoreNearSeeAll;
      TextView tvStoreNearSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNearSeeAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBuylimit;
      TextView tvBuylimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuylimit == null) {
        break missingId;
      }

      // If only counterButton were absent, thirty-eight lookups pass, id is left at
      // R.id.counterButton, and tvPrice is never looked up.
      id = R.id.counterButton;
      CounterButton counterButton = ViewBindings.findChildViewById(rootView, id);
      if (counterButton == null) {
        break missingId;
      }

      // Final lookup; success falls through to the constructor with all forty views in hand.
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every child is found, so a wrong root class
      // shows up as ClassCastException rather than as the missing-id message.
      return new FragmentVoucherRedeemDetailBinding((CoordinatorLayout) rootView,
          squareConstraintLayout, pager, priceText, progressBar, btAddCart, btBuyNow, gTotal,
          scroll, button1, infoLayout, appBar, collapsingToolbar, toolbarTitle, backImage,
          closeImage, llWarning, emptyText, errorText, priceButton, totalPriceText,
          ineligibleCardsRecyclerView, tvLabelCantRedeemItem, remainingCountText, limitText,
          lytOverview, webView, emailText, chipSelection, lytSelectVariant, tvVariantTitle, lytTnc,
          secondWebView, nameText, tvStock, lytStoreAcceptence, tvStoreNearSeeAll, recyclerView,
          tvBuylimit, counterButton, tvPrice);
    }
    // getResourceName maps the int id to its full package:type/entry name, one ending in
    // id/counterButton for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps bind from ever returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
