/*
 * Holds typed references to thirty children of a layout rooted at a CoordinatorLayout. The
 * children are an app bar with a collapsing toolbar and a toolbar, two images, several container
 * layouts, a scroll view, a progress bar, a RecyclerView, a shimmer layout, a set of text views
 * and a divider. bind looks up each child by ID in a fixed order, casts it to its expected type
 * and passes them all to the private constructor. If a lookup returns null, construction stops and
 * a NullPointerException names the resource of the first missing ID.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.eldarel.wallet.common.widget.LabelProgressBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Every field is final and is set once in the constructor. Because the constructor is private,
 * bind is the only way to obtain an instance.
 */
public final class CollapsingDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView imageHeader;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutCardOne;

  @NonNull
  public final ConstraintLayout layoutCardTwo;

  @NonNull
  public final ConstraintLayout layoutCardThree;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LabelProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textExtraOne;

  @NonNull
  public final TextView textExtraTwo;

  @NonNull
  public final TextView textExtraThree;

  @NonNull
  public final TextView textExtraFour;

  /**
   * Declared as a plain View, so bind needs no cast for it and accepts a view of any class that
   * has this ID.
   */
  @NonNull
  public final View divider;

  /**
   * Stores each argument unchanged and does no null checks of its own. It relies on bind having
   * already turned every null lookup into an exception.
   */
  private CollapsingDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatImageView imageHeader, @NonNull AppCompatImageView imageLogo,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout layoutBottom,
      @NonNull ConstraintLayout layoutCardOne, @NonNull ConstraintLayout layoutCardTwo,
      @NonNull ConstraintLayout layoutCardThree, @NonNull LinearLayout layoutSummary,
      @NonNull ConstraintLayout layoutFooter, @NonNull NestedScrollView scrollView,
      @NonNull LabelProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerLayout shimmerLayout, @NonNull TextView textTitle,
      @NonNull TextView textSubtitle, @NonNull TextView textHeader, @NonNull Toolbar toolbar,
      @NonNull TextView textAmount, @NonNull TextView textDate, @NonNull TextView textStatus,
      @NonNull TextView textName, @NonNull TextView textCode, @NonNull TextView textNote,
      @NonNull TextView textExtraOne, @NonNull TextView textExtraTwo,
      @NonNull TextView textExtraThree, @NonNull TextView textExtraFour, @NonNull View divider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.imageHeader = imageHeader;
    this.imageLogo = imageLogo;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.layoutCardOne = layoutCardOne;
    this.layoutCardTwo = layoutCardTwo;
    this.layoutCardThree = layoutCardThree;
    this.layoutSummary = layoutSummary;
    this.layoutFooter = layoutFooter;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textHeader = textHeader;
    this.toolbar = toolbar;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textStatus = textStatus;
    this.textName = textName;
    this.textCode = textCode;
    this.textNote = textNote;
    this.textExtraOne = textExtraOne;
    this.textExtraTwo = textExtraTwo;
    this.textExtraThree = textExtraThree;
    this.textExtraFour = textExtraFour;
    this.divider = divider;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view that is already inflated, which must be this layout's CoordinatorLayout root.
   * Each child is cast right after it is found, so a child of the wrong class throws
   * ClassCastException at that point, before any later ID is checked.
   */
  @NonNull
  public static CollapsingDetailBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that was not
    // found. For example, if appBar and collapsingToolbar are found but imageHeader is not, id
    // keeps the third value and the error names that resource.
    missingId: {
      id = 2131362063;
      // findChildViewById searches the root's children for this ID and returns null when nothing
      // matches. That null is the only condition that triggers a break.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362398;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131362990;
      // The cast runs before the null check. A view of the wrong type therefore fails with
      // ClassCastException and never reaches the missing-view message.
      AppCompatImageView imageHeader =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = 2131363281;
      AppCompatImageView imageLogo =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = 2131363382;
      LinearLayout layoutTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = 2131363383;
      LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131363521;
      ConstraintLayout layoutCardOne =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCardOne == null) {
        break missingId;
      }

      id = 2131363548;
      ConstraintLayout layoutCardTwo =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCardTwo == null) {
        break missingId;
      }

      id = 2131363561;
      ConstraintLayout layoutCardThree =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCardThree == null) {
        break missingId;
      }

      id = 2131363567;
      LinearLayout layoutSummary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = 2131363572;
      ConstraintLayout layoutFooter =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = 2131363708;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363825;
      // The cast requires the LabelProgressBar widget class itself, so a view with this ID of any
      // other progress bar class throws.
      LabelProgressBar progressBar =
          (LabelProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363917;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364012;
      ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131364172;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131364173;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = 2131364174;
      TextView textHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The import makes this the AndroidX appcompat Toolbar, so a platform android.widget.Toolbar
      // with this ID would fail the cast.
      id = 2131364240;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364242;
      TextView textAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = 2131364276;
      TextView textDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = 2131364340;
      TextView textStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = 2131364400;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = 2131364408;
      TextView textCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = 2131364417;
      TextView textNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = 2131364422;
      TextView textExtraOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textExtraOne == null) {
        break missingId;
      }

      id = 2131364477;
      TextView textExtraTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textExtraTwo == null) {
        break missingId;
      }

      id = 2131364575;
      TextView textExtraThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textExtraThree == null) {
        break missingId;
      }

      id = 2131364584;
      TextView textExtraFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textExtraFour == null) {
        break missingId;
      }

      id = 2131364783;
      // No cast, because the field type is View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All thirty lookups succeeded. The root is cast to CoordinatorLayout only here, so a root
      // of another type throws ClassCastException even after every child was found.
      return new CollapsingDetailBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, imageHeader, imageLogo, layoutTop, layoutBottom, layoutCardOne,
          layoutCardTwo, layoutCardThree, layoutSummary, layoutFooter, scrollView, progressBar,
          recyclerView, shimmerLayout, textTitle, textSubtitle, textHeader, toolbar, textAmount,
          textDate, textStatus, textName, textCode, textNote, textExtraOne, textExtraTwo,
          textExtraThree, textExtraFour, divider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout mismatch have to catch NullPointerException; the
    // message ends with the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
