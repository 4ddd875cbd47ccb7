/*
 * Binds the fragment_item_redeem_detail layout, rooted at a CoordinatorLayout, to 31 typed view
 * fields. Either inflate method inflates the layout and hands the root to bind. bind looks up the
 * 31 ids in field order and calls the private constructor only after every one has been found. A
 * failed lookup ends the search at once and throws a NullPointerException naming that id, so the
 * order of the lookups decides which view is reported when several are missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.catalog.R;
import com.eldarel.wallet.common.widget.CounterButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds plain references to views owned by the inflated hierarchy; the binding adds no listeners
 * or state of its own.
 */
public final class FragmentItemRedeemDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found independently of appBar; bind checks only that each id exists somewhere below the root,
   * not how the two are nested.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final MaterialButton btBuyNow;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MaterialButton btAddCart;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references, so the set
   * can be shown or hidden with one call.
   */
  @NonNull
  public final Group gTotal;

  @NonNull
  public final LinearLayout squareConstraintLayout;

  /**
   * Not the root; code that scrolls the detail content must use this field, since getRoot returns
   * the CoordinatorLayout.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * A ViewPager2 shows nothing until an adapter is set; the binding only supplies the widget.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * A widget from com.eldarel.wallet.common.widget; bind only checks that a view with this id
   * exists and can be returned as that type.
   */
  @NonNull
  public final CounterButton counterButton;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final TextView tvLabelCantRedeemItem;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final TextView tvStockWeight;

  /**
   * Found separately from inputLayout; reading or setting the entered text goes through this
   * field.
   */
  @NonNull
  public final TextInputEditText etAmountCustom;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout lytQty;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final LinearLayout lytDesc;

  /**
   * A WebView is bound like any other view; whatever it displays must be loaded into it by the
   * code that holds the binding.
   */
  @NonNull
  public final WebView webDescription;

  /**
   * A ChipGroup, whose checked chips can be read or tracked through this one field.
   */
  @NonNull
  public final ChipGroup chipSelection;

  @NonNull
  public final LinearLayout lytSelectVariant;

  @NonNull
  public final TextView tvVariantTitle;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvBuylimit;

  /**
   * Private and reached only from bind; the 31 view parameters follow the field order, which bind
   * repeats in its final call.
   */
  private FragmentItemRedeemDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView toolbarTitle,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView logoView,
      @NonNull MaterialButton btBuyNow, @NonNull ProgressBar loadingBar,
      @NonNull MaterialButton btAddCart, @NonNull Group gTotal,
      @NonNull LinearLayout squareConstraintLayout, @NonNull NestedScrollView scroll,
      @NonNull ViewPager2 pager, @NonNull CounterButton counterButton,
      @NonNull LinearLayout llWarning, @NonNull TextView tvLabelCantRedeemItem,
      @NonNull LinearLayout lytBottom, @NonNull TextView tvStockWeight,
      @NonNull TextInputEditText etAmountCustom, @NonNull TextInputLayout inputLayout,
      @NonNull LinearLayout lytQty, @NonNull TextView noteView, @NonNull LinearLayout lytDesc,
      @NonNull WebView webDescription, @NonNull ChipGroup chipSelection,
      @NonNull LinearLayout lytSelectVariant, @NonNull TextView tvVariantTitle,
      @NonNull TextView valueView, @NonNull TextView tvItemPrice, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvBuylimit) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbarTitle = toolbarTitle;
    this.iconView = iconView;
    this.logoView = logoView;
    this.btBuyNow = btBuyNow;
    this.loadingBar = loadingBar;
    this.btAddCart = btAddCart;
    this.gTotal = gTotal;
    this.squareConstraintLayout = squareConstraintLayout;
    this.scroll = scroll;
    this.pager = pager;
    this.counterButton = counterButton;
    this.llWarning = llWarning;
    this.tvLabelCantRedeemItem = tvLabelCantRedeemItem;
    this.lytBottom = lytBottom;
    this.tvStockWeight = tvStockWeight;
    this.etAmountCustom = etAmountCustom;
    this.inputLayout = inputLayout;
    this.lytQty = lytQty;
    this.noteView = noteView;
    this.lytDesc = lytDesc;
    this.webDescription = webDescription;
    this.chipSelection = chipSelection;
    this.lytSelectVariant = lytSelectVariant;
    this.tvVariantTitle = tvVariantTitle;
    this.valueView = valueView;
    this.tvItemPrice = tvItemPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.tvBuylimit = tvBuylimit;
  }

  /**
   * Narrows the return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root's layout_*
   * attributes are dropped.
   */
  @NonNull
  public static FragmentItemRedeemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemRedeemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; any attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.fragment_item_redeem_detail, parent, false);
    // With attachToParent true, parent must not be null, or addView throws after the layout has
    // been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemRedeemDetailBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that the error path can name it; it is always assigned
    // before any break can happen.
    int id;
    // The label lets any failed check jump past the constructor call to the error lines after the
    // block.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      // If appBar is absent, control breaks here with id still set to R.id.appBar, so the message
      // names appBar even if later views are missing too.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The resource name is toolbar_title, while the field is toolbarTitle; the lookup uses the
      // R.id value.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.logoView;
      AppCompatImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.btBuyNow;
      MaterialButton btBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btBuyNow == null) {
        break missingId;
      }

      // This id is looked up only below this layout's root, so a view with the same id in another
      // layout does not affect this lookup.
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.btAddCart;
      MaterialButton btAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btAddCart == null) {
        break missingId;
      }

      id = R.id.gTotal;
      Group gTotal = ViewBindings.findChildViewById(rootView, id);
      if (gTotal == null) {
        break missingId;
      }

      id = R.id.squareConstraintLayout;
      LinearLayout squareConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareConstraintLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.counterButton;
      CounterButton counterButton = ViewBindings.findChildViewById(rootView, id);
      if (counterButton == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.tvLabelCantRedeemItem;
      TextView tvLabelCantRedeemItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCantRedeemItem == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      LinearLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.tvStockWeight;
      TextView tvStockWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvStockWeight == null) {
        break missingId;
      }

      id = R.id.etAmountCustom;
      TextInputEditText etAmountCustom = ViewBindings.findChildViewById(rootView, id);
      if (etAmountCustom == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.lytQty;
      LinearLayout lytQty = ViewBindings.findChildViewById(rootView, id);
      if (lytQty == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.lytDesc;
      LinearLayout lytDesc = ViewBindings.findChildViewById(rootView, id);
      if (lytDesc == null) {
        break missingId;
      }

      id = R.id.webDescription;
      WebView webDescription = ViewBindings.findChildViewById(rootView, id);
      if (webDescription == null) {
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

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvBuylimit;
      TextView tvBuylimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuylimit == null) {
        break missingId;
      }

      // Runs only after all 31 lookups succeed; it then casts rootView, which must be a
      // CoordinatorLayout or the cast throws ClassCastException.
      return new FragmentItemRedeemDetailBinding((CoordinatorLayout) rootView, headerLayout, appBar,
          collapsingToolbar, toolbarTitle, iconView, logoView, btBuyNow, loadingBar, btAddCart,
          gTotal, squareConstraintLayout, scroll, pager, counterButton, llWarning,
          tvLabelCantRedeemItem, lytBottom, tvStockWeight, etAmountCustom, inputLayout, lytQty,
          noteView, lytDesc, webDescription, chipSelection, lytSelectVariant, tvVariantTitle,
          valueView, tvItemPrice, tvTotalPrice, tvBuylimit);
    }
    // getResourceName yields the full package:type/entry name of the missing id; an id the
    // resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so a layout that lacks a required view fails at bind time, not
    // later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
