/*
 * Holds typed, final references to a screen whose root is a CoordinatorLayout and whose required
 * children include an AppBarLayout, a CollapsingToolbarLayout, a Toolbar, six CountLabelView
 * counters, an AppTabLayout, three TextViews and a ViewPager2. bind searches for all fifteen
 * children by ID in a fixed order and throws a NullPointerException naming the first one missing.
 * Only then does it cast the root and build the instance. Nothing here connects tabs to pager or
 * fills the counters, so that wiring is left to the caller after bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.eldarel.wallet.common.widget.AppTabLayout;
import com.eldarel.wallet.common.widget.CountLabelView;

public final class TabbedHeaderBinding implements ViewBinding {
  private final CoordinatorLayout rootView;
  public final AppBarLayout appBar;
  /**
   * Six counters held in separate fields; bind requires every one of them, so a layout that leaves
   * out any counter cannot be bound.
   */
  public final CountLabelView countAll;
  public final CountLabelView countPending;
  public final CountLabelView countDone;
  public final CountLabelView countFailed;
  public final CountLabelView countCancelled;
  public final CountLabelView countExpired;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final ConstraintLayout headerLayout;
  public final AppTabLayout tabs;
  /**
   * This is the androidx.appcompat Toolbar, so an android.widget.Toolbar under this ID fails the
   * type check at assignment in bind.
   */
  public final Toolbar toolbar;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView hintText;
  public final ViewPager2 pager;
  private TabbedHeaderBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CountLabelView countAll, CountLabelView countPending, CountLabelView countDone,
      CountLabelView countFailed, CountLabelView countCancelled, CountLabelView countExpired,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout headerLayout, AppTabLayout tabs,
      Toolbar toolbar, TextView titleText, TextView subtitleText, TextView hintText,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.countAll = countAll;
    this.countPending = countPending;
    this.countDone = countDone;
    this.countFailed = countFailed;
    this.countCancelled = countCancelled;
    this.countExpired = countExpired;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.pager = pager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Find the views by ID and bind them to this class.
   */
  public static TabbedHeaderBinding bind(View view) {
    // Kept outside the labeled block so the ID of the failed lookup is still available for the
    // exception message.
    int id;
    missingId: {
      id = 2097283079;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2097283101;
      // The counters are searched in the order all, pending, done, failed, cancelled, expired; if
      // several are absent, the earliest in this order is the one reported.
      CountLabelView countAll = ViewBindings.findChildViewById(view, id);
      if (countAll == null) {
        break missingId;
      }

      id = 2097283102;
      CountLabelView countPending = ViewBindings.findChildViewById(view, id);
      if (countPending == null) {
        break missingId;
      }

      id = 2097283103;
      CountLabelView countDone = ViewBindings.findChildViewById(view, id);
      if (countDone == null) {
        break missingId;
      }

      id = 2097283104;
      CountLabelView countFailed = ViewBindings.findChildViewById(view, id);
      if (countFailed == null) {
        break missingId;
      }

      id = 2097283105;
      CountLabelView countCancelled = ViewBindings.findChildViewById(view, id);
      if (countCancelled == null) {
        break missingId;
      }

      id = 2097283106;
      CountLabelView countExpired = ViewBindings.findChildViewById(view, id);
      if (countExpired == null) {
        break missingId;
      }

      id = 2097283107;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2097283138;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2097283156;
      AppTabLayout tabs = ViewBindings.findChildViewById(view, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2097283159;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2097283162;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2097283168;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2097283184;
      TextView hintText = ViewBindings.findChildViewById(view, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2097283190;
      ViewPager2 pager = ViewBindings.findChildViewById(view, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; a root that is not a CoordinatorLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new TabbedHeaderBinding((CoordinatorLayout) view, appBar, countAll, countPending,
          countDone, countFailed, countCancelled, countExpired, collapsingToolbar, headerLayout,
          tabs, toolbar, titleText, subtitleText, hintText, pager);
    }
    // getResourceName maps the failing ID to its resource name; an ID with no entry makes it throw
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
