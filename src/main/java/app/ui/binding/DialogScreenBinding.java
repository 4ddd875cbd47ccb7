/*
 * Binds a dialog layout whose root is a RelativeLayout. bind resolves ten required children by ID
 * in sequence and hands them, with the cast root, to a private constructor that only stores them,
 * and getRoot returns that root. Two RecyclerViews, contentList and recyclerView, and two plain
 * View dividers are held as separate fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogScreenBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageButton backButton;

  public final ConstraintLayout container;

  public final TextView subtitleView;

  public final LinearLayout contentLayout;

  public final RecyclerView contentList;

  public final TextView titleView;

  public final View listDivider;

  public final View titleDivider;

  public final LinearLayout llTotalFee;

  public final RecyclerView recyclerView;

  private DialogScreenBinding(RelativeLayout rootView, ImageButton backButton,
      ConstraintLayout container, TextView subtitleView, LinearLayout contentLayout,
      RecyclerView contentList, TextView titleView, View listDivider, View titleDivider,
          LinearLayout llTotalFee, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.contentList = contentList;
    this.titleView = titleView;
    this.listDivider = listDivider;
    this.titleDivider = titleDivider;
    this.llTotalFee = llTotalFee;
    this.recyclerView = recyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Performs no inflation; callers pass a root that already contains all ten children.
   */
  public static DialogScreenBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks here with id still holding its ID, so the throw after the block
    // reports that view and the later lookups are skipped.
    missingId: {
      // DetailScreenBinding and ListScreenBinding resolve this same ID as image views; here it
      // must be an ImageButton.
      id = 2114322543;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2114322649;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2114322842;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2114322872;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Shares its ID with ListScreenBinding.contentList, which is also a RecyclerView.
      id = 2114322978;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = 2114323225;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2114323245;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = 2114323246;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // These last two IDs come from named R.id constants rather than literals; on failure they
      // are reported by resource name just the same.
      id = R.id.llTotalFee;
      LinearLayout llTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (llTotalFee == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all ten lookups, so a wrong root type
      // surfaces as ClassCastException only once every child has been found.
      return new DialogScreenBinding((RelativeLayout) rootView, backButton, container,
          subtitleView, contentLayout, contentList, titleView, listDivider, titleDivider,
              llTotalFee, recyclerView);
    }
    // Reached only through a break; getResourceName throws Resources.NotFoundException if the ID
    // is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
