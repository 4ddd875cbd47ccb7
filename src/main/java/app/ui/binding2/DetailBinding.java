/*
 * Binds a detail screen's sixteen views to typed fields: an app bar and toolbar, list, refresh and
 * status containers, and four text views. It has no inflate method, so callers hand bind a view
 * tree that already exists, whose root must be a CoordinatorLayout. bind looks each ID up in
 * declaration order, stops at the first absent one and throws with its resource name. Otherwise it
 * passes all sixteen views to the private constructor in field order.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.wallet.common.widget.StatusLayout;

public final class DetailBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it as a CoordinatorLayout rather than a plain
   * View.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final MaterialButton actionButton;

  /**
   * A ConstraintLayout Group is itself a View, so bind finds it by ID like the other children.
   */
  public final Group group;

  public final ShapeableImageView avatar;

  public final LinearLayout firstPanel;

  public final LinearLayout secondPanel;

  public final ConstraintLayout content;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final StatusLayout statusLayout;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView footerText;

  /**
   * Parameter order must match the argument order in bind. Several neighbours share a type (two
   * LinearLayouts, four TextViews), so a swap would compile and bind the wrong views.
   */
  private DetailBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      MaterialButton actionButton, Group group, ShapeableImageView avatar,
      LinearLayout firstPanel, LinearLayout secondPanel, ConstraintLayout content,
      ProgressBar progressBar, RecyclerView recyclerView, StatusLayout statusLayout,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView titleText, TextView subtitleText,
      TextView detailText, TextView footerText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.group = group;
    this.avatar = avatar;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.content = content;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error.
    int id;
    // Every lookup below follows the same pattern: set id, search, break on null. A break leaves
    // the later locals unassigned, which is why the constructor call sits inside the block and the
    // throw sits outside it.
    missingId: {
      id = 2131362062;
      // The cast throws ClassCastException when the view carrying this ID has another type; a null
      // result is reported through the break instead.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362181;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362807;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362990;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131363447;
      LinearLayout firstPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = 2131363455;
      LinearLayout secondPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = 2131363518;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363825;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363909;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364026;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = 2131364093;
      SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2131364240;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364340;
      // The four TextView lookups differ only by ID; their order here decides which missing one is
      // reported first.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364399;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364517;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131364584;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // All sixteen checks passed by this point, so each field is non-null; the root cast throws
      // ClassCastException if the tree's top view is not a CoordinatorLayout.
      return new DetailBinding((CoordinatorLayout) rootView, appBar, actionButton, group, avatar,
          firstPanel, secondPanel, content, progressBar, recyclerView, statusLayout, swipeRefresh,
          toolbar, titleText, subtitleText, detailText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing view: a tree without the toolbar, but with every
    // view looked up before it, fails with the toolbar's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
