/*
 * Collects twenty-two required child views of a screen under a LinearLayout root: layout sections,
 * a scroll view, two progress indicators, a RecyclerView with a SwipeRefreshLayout, a toolbar and
 * several text views. bind looks up each child by id in a fixed order, leaves a labelled block at
 * the first null, and reports that id's resource name in a NullPointerException. Only after every
 * lookup succeeds does it cast the root and build the binding, so the fields are never left partly
 * set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.wallet.common.widget.LabelProgressBar;

public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A custom progress widget, held apart from the plain ProgressBar field; each is found under its
   * own id.
   */
  @NonNull
  public final LabelProgressBar labelProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView codeView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView footerView;

  /**
   * Private and unchecked: it only copies references and relies on bind having located all
   * twenty-two views, passed in the same order as the parameters.
   */
  private HomeScreenBinding(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull ShapeableImageView avatarView, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout footerLayout, @NonNull ConstraintLayout summaryLayout,
      @NonNull ConstraintLayout detailsLayout, @NonNull ConstraintLayout balanceLayout,
      @NonNull ConstraintLayout emptyLayout, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar progressBar, @NonNull LabelProgressBar labelProgressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView amountView, @NonNull TextView dateView, @NonNull TextView statusView,
      @NonNull TextView codeView, @NonNull TextView noteView, @NonNull TextView footerView) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.avatarView = avatarView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.summaryLayout = summaryLayout;
    this.detailsLayout = detailsLayout;
    this.balanceLayout = balanceLayout;
    this.emptyLayout = emptyLayout;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.labelProgressBar = labelProgressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.codeView = codeView;
    this.noteView = noteView;
    this.footerView = footerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    // Every lookup below follows one pattern: set id, search beneath the root, break on null.
    // Because id is reassigned before each search, its value at the throw is exactly the view that
    // was absent, and views listed after it are not searched.
    missingId: {
      id = 2131362082;
      // findChildViewById returns null when nothing beneath rootView carries this id, including
      // when rootView is not a ViewGroup; the root itself is never matched.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131363230;
      // The assignment casts to ShapeableImageView, so a view of another class under this id
      // throws ClassCastException here rather than taking the missing-view path.
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131363447;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363518;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363521;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131363552;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131363562;
      ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = 2131363573;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131363708;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363768;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363825;
      LabelProgressBar labelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (labelProgressBar == null) {
        break missingId;
      }

      id = 2131363857;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364092;
      // Lookups run in ascending id order, not in the order of the view tree, so when several
      // views are missing, the one with the smallest id is reported. For example, if both the
      // toolbar and footerView were absent, the toolbar would be named, because its id is smaller
      // and its search comes first.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131364240;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364336;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364337;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131364338;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = 2131364494;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = 2131364520;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = 2131364521;
      TextView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = 2131364571;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = 2131364584;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast here, after all children were found, so a root that is not a LinearLayout
      // throws ClassCastException even though every child exists.
      return new HomeScreenBinding((LinearLayout) rootView, appBar, avatarView, headerLayout,
          footerLayout, summaryLayout, detailsLayout, balanceLayout, emptyLayout, scrollView,
          progressBar, labelProgressBar, recyclerView, refreshLayout, toolbar, titleView,
          subtitleView, amountView, dateView, statusView, codeView, noteView, footerView);
    }
    // If the id has no resource entry, getResourceName throws Resources.NotFoundException, and
    // that exception replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix and the resource name; the exception type marks a
    // required view as absent, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
