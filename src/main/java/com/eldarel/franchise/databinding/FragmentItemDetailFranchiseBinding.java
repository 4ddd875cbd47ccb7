/*
 * Ties the views of the fragment_item_detail_franchise layout to 23 typed, non-null fields, so the
 * detail screen reaches them without its own lookups. A caller gets an instance by calling
 * inflate, which inflates the layout and hands its root to bind, or by calling bind directly on a
 * root it already holds. bind looks up each required view in a fixed order and builds the object
 * only when all of them are found. If a view is missing, it throws before any object exists, so a
 * binding never holds a partial set of views.
 */
package com.eldarel.franchise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.franchise.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds its views for as long as the caller keeps the binding; it creates no views after bind
 * returns.
 */
public final class FragmentItemDetailFranchiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final LinearLayout lytReward;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout lytDiscount;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView gDescription;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView wvDescription;

  @NonNull
  public final Group groupFooter;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Group gTnc;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * Typed as a plain View, so only View methods such as visibility and click listeners are
   * reachable here without a cast.
   */
  @NonNull
  public final View itemId;

  @NonNull
  public final LinearLayout flowId;

  @NonNull
  public final AppCompatImageView imageUrl;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentItemDetailFranchiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout indicator, @NonNull ViewPager2 pager, @NonNull TextView balanceText,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvSalePrice,
      @NonNull LinearLayout lytReward, @NonNull TextView dateText,
      @NonNull LinearLayout lytDiscount, @NonNull TextView subtitleText,
      @NonNull TextView gDescription, @NonNull TextView titleText, @NonNull WebView wvDescription,
      @NonNull Group groupFooter, @NonNull MaterialButton firstButton, @NonNull TextView noteText,
      @NonNull Group gTnc, @NonNull TextView footerText, @NonNull MaterialButton backButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull View itemId, @NonNull LinearLayout flowId, @NonNull AppCompatImageView imageUrl) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.balanceText = balanceText;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSalePrice = tvSalePrice;
    this.lytReward = lytReward;
    this.dateText = dateText;
    this.lytDiscount = lytDiscount;
    this.subtitleText = subtitleText;
    this.gDescription = gDescription;
    this.titleText = titleText;
    this.wvDescription = wvDescription;
    this.groupFooter = groupFooter;
    this.firstButton = firstButton;
    this.noteText = noteText;
    this.gTnc = gTnc;
    this.footerText = footerText;
    this.backButton = backButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.itemId = itemId;
    this.flowId = flowId;
    this.imageUrl = imageUrl;
  }

  /**
   * Returns the layout's top ConstraintLayout, which a fragment returns as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static FragmentItemDetailFranchiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static FragmentItemDetailFranchiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout parameters from it, but attaching is always left
    // to the next lines, so both inflate paths end in the same bind.
    View root = inflater.inflate(R.layout.fragment_item_detail_franchise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a root inflated elsewhere, for example one from a fragment's onCreateView. The root must
   * be a ConstraintLayout holding every required id.
   */
  @NonNull
  public static FragmentItemDetailFranchiseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before the search, so a break leaves id holding the first missing
    // view's id, which the code after this block reports. Only the first missing view is named, in
    // the order the lookups appear.
    missingId: {
      // Each variable's type comes from its declaration, so a view of another class under this id
      // fails with a ClassCastException at the assignment instead of a missing-id error.
      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvSalePrice;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.lytReward;
      LinearLayout lytReward = ViewBindings.findChildViewById(rootView, id);
      if (lytReward == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.lytDiscount;
      LinearLayout lytDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lytDiscount == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.gDescription;
      TextView gDescription = ViewBindings.findChildViewById(rootView, id);
      if (gDescription == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wvDescription;
      // A WebView in the layout lets the description be shown as markup rather than plain text.
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      id = R.id.groupFooter;
      // A constraintlayout Group changes the visibility of all the views it references at once, so
      // callers show or hide the footer through this one field.
      Group groupFooter = ViewBindings.findChildViewById(rootView, id);
      if (groupFooter == null) {
        break missingId;
      }

      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.gTnc;
      // Like groupFooter, this Group shows or hides its referenced views together.
      Group gTnc = ViewBindings.findChildViewById(rootView, id);
      if (gTnc == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.itemId;
      View itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }

      id = R.id.flowId;
      LinearLayout flowId = ViewBindings.findChildViewById(rootView, id);
      if (flowId == null) {
        break missingId;
      }

      id = R.id.imageUrl;
      AppCompatImageView imageUrl = ViewBindings.findChildViewById(rootView, id);
      if (imageUrl == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The cast throws a ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentItemDetailFranchiseBinding((ConstraintLayout) rootView, indicator, pager,
          balanceText, tvOriginalPrice, tvSalePrice, lytReward, dateText, lytDiscount, subtitleText,
          gDescription, titleText, wvDescription, groupFooter, firstButton, noteText, gTnc,
          footerText, backButton, secondButton, thirdButton, itemId, flowId, imageUrl);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
