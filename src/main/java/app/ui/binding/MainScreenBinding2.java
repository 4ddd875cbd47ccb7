/*
 * Holds typed references to the views of one inflated screen layout, so callers use fields instead
 * of repeated id searches. The static bind method looks up twenty-nine required children by id in
 * a fixed order, takes the root itself as a CoordinatorLayout, and passes everything to the
 * private constructor. If any lookup returns null, bind stops at that point and throws, naming the
 * resource of the id that was missing, so an instance exists only with every field set. getRoot
 * returns the same object that is also exposed as mainScreenRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.wallet.common.widget.AppTabLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Instances cannot change after creation: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class MainScreenBinding2 implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; it is the same object as mainScreenRoot.
   */
  private final CoordinatorLayout rootView;

  public final AppCompatImageButton accountButton;

  public final AppCompatImageButton actionButton;

  public final AppCompatImageButton clearButton;

  public final AppCompatImageButton menuButton;

  public final CollapsingToolbarLayout headerContainer;

  /**
   * Not found by id: bind assigns the root view itself here, so this field always equals rootView
   * and getRoot().
   */
  public final CoordinatorLayout mainScreenRoot;

  public final EditText inputField;

  public final ShimmerLayout walletLoadingShimmerLayout;

  public final FragmentContainerView statementFragmentContainer;

  public final MaterialCardView cardFirst;

  public final MaterialCardView cardSecond;

  public final MaterialCardView cardThird;

  public final MaterialCardView cardFourth;

  public final AppCompatImageView primaryImage;

  public final AppCompatImageView secondaryImage;

  /**
   * Declared as a plain View, so bind does no cast on it and a view of any class with that id is
   * accepted.
   */
  public final View dividerLine;

  public final LinearLayout contentLayout;

  public final ConstraintLayout headerLayout;

  public final LinearLayout emptyStatePanel;

  public final AppBarLayout appBar;

  public final RecyclerView itemList;

  public final MaterialCardView walletSummaryCard;

  public final ShimmerLayout walletSummaryShimmerLayout;

  public final AppTabLayout tabLayout;

  public final TextView balanceText;

  public final TextView dateText;

  public final TextView headerInfoText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final ViewPager2 pager;

  /**
   * Stores its arguments as given, with no checks; bind has already ensured none are null. The
   * parameter order must match the call in bind exactly, because many parameters share a type
   * (four MaterialCardView, four AppCompatImageButton, five TextView), so a swapped pair would
   * still compile but put the wrong view in a field.
   */
  private MainScreenBinding2(CoordinatorLayout rootView,
      AppCompatImageButton accountButton, AppCompatImageButton actionButton,
      AppCompatImageButton clearButton, AppCompatImageButton menuButton,
      CollapsingToolbarLayout headerContainer, CoordinatorLayout mainScreenRoot,
      EditText inputField, ShimmerLayout walletLoadingShimmerLayout,
      FragmentContainerView statementFragmentContainer, MaterialCardView cardFirst,
      MaterialCardView cardSecond, MaterialCardView cardThird,
      MaterialCardView cardFourth, AppCompatImageView primaryImage,
      AppCompatImageView secondaryImage, View dividerLine,
      LinearLayout contentLayout, ConstraintLayout headerLayout,
      LinearLayout emptyStatePanel, AppBarLayout appBar, RecyclerView itemList,
      MaterialCardView walletSummaryCard, ShimmerLayout walletSummaryShimmerLayout,
      AppTabLayout tabLayout, TextView balanceText, TextView dateText,
      TextView headerInfoText, TextView subtitleText, TextView titleText,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.actionButton = actionButton;
    this.clearButton = clearButton;
    this.menuButton = menuButton;
    this.headerContainer = headerContainer;
    this.mainScreenRoot = mainScreenRoot;
    this.inputField = inputField;
    this.walletLoadingShimmerLayout = walletLoadingShimmerLayout;
    this.statementFragmentContainer = statementFragmentContainer;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.cardFourth = cardFourth;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.dividerLine = dividerLine;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.emptyStatePanel = emptyStatePanel;
    this.appBar = appBar;
    this.itemList = itemList;
    this.walletSummaryCard = walletSummaryCard;
    this.walletSummaryShimmerLayout = walletSummaryShimmerLayout;
    this.tabLayout = tabLayout;
    this.balanceText = balanceText;
    this.dateText = dateText;
    this.headerInfoText = headerInfoText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a tree that is already inflated and whose root is a CoordinatorLayout; it does not
   * inflate anything. ViewBindings.findChildViewById searches below the root, not the root itself,
   * and returns null when rootView is not a ViewGroup, which would make the first lookup fail.
   */
  public static MainScreenBinding2 bind(View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A break from any null check skips the return at the end of this block and lands on the error
    // lines after it; the block can only finish normally through that return.
    missingId: {
      id = 2114322543;
      // Lookups run in the order written, and only the first missing view is reported even if
      // several are absent. Each result is cast to its field type, so a view of another class
      // carrying that id throws ClassCastException instead of reaching the missing-view path.
      AppCompatImageButton accountButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = 2114322570;
      AppCompatImageButton actionButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2114322572;
      AppCompatImageButton clearButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2114322598;
      AppCompatImageButton menuButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = 2114322651;
      CollapsingToolbarLayout headerContainer =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of another type throws
      // ClassCastException here, after the first five lookups have already succeeded.
      CoordinatorLayout mainScreenRoot = (CoordinatorLayout) rootView;

      id = 2114322721;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2114322739;
      ShimmerLayout walletLoadingShimmerLayout =
          (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (walletLoadingShimmerLayout == null) {
        break missingId;
      }

      id = 2114322745;
      FragmentContainerView statementFragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (statementFragmentContainer == null) {
        break missingId;
      }

      id = 2114322787;
      MaterialCardView cardFirst = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = 2114322788;
      MaterialCardView cardSecond = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = 2114322789;
      MaterialCardView cardThird = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardThird == null) {
        break missingId;
      }

      id = 2114322790;
      MaterialCardView cardFourth = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardFourth == null) {
        break missingId;
      }

      id = 2114322810;
      AppCompatImageView primaryImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = 2114322822;
      AppCompatImageView secondaryImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = 2114322827;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = 2114322871;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2114322908;
      ConstraintLayout headerLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2114322910;
      LinearLayout emptyStatePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStatePanel == null) {
        break missingId;
      }

      id = 2114322937;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2114322987;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2114323017;
      MaterialCardView walletSummaryCard =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (walletSummaryCard == null) {
        break missingId;
      }

      id = 2114323018;
      ShimmerLayout walletSummaryShimmerLayout =
          (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (walletSummaryShimmerLayout == null) {
        break missingId;
      }

      id = 2114323053;
      AppTabLayout tabLayout = (AppTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2114323073;
      TextView balanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2114323109;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2114323117;
      TextView headerInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerInfoText == null) {
        break missingId;
      }

      id = 2114323124;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2114323214;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2114323253;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // mainScreenRoot is passed twice, once as the private root and once as the public field, so
      // both refer to one view.
      return new MainScreenBinding2(mainScreenRoot, accountButton, actionButton, clearButton,
          menuButton, headerContainer, mainScreenRoot, inputField, walletLoadingShimmerLayout,
          statementFragmentContainer, cardFirst, cardSecond, cardThird, cardFourth,
          primaryImage, secondaryImage, dividerLine, contentLayout, headerLayout,
          emptyStatePanel, appBar, itemList, walletSummaryCard, walletSummaryShimmerLayout,
          tabLayout, balanceText, dateText, headerInfoText, subtitleText, titleText, pager);
    }
    // Worked case: if the four buttons resolve but headerContainer does not, id is still
    // 2114322651 here and the message ends with that resource's name. getResourceName throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
