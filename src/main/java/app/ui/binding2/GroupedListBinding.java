/*
 * Binds a grouped list layout to typed fields: two ConstraintLayout Groups, two icons, a title, a
 * ContentLoadingProgressBar, a RecyclerView and three text views. There is no inflate method, so
 * bind receives a view tree that already exists, with a ConstraintLayout root. Each of the ten IDs
 * is looked up in field order. The first absent one ends the search and is reported by resource
 * name; otherwise the private constructor receives all ten.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupedListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Group is a view like the rest, so it must be a descendant of rootView for the lookup to find
   * it.
   */
  public final Group groupOne;

  public final Group groupTwo;

  public final AppCompatImageView icon;

  public final TextView titleText;

  public final AppCompatImageView secondIcon;

  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  /**
   * The two Groups, the two image views and the three trailing TextViews each share a type, so
   * arguments must stay in field order or the wrong views are bound without a compile error.
   */
  private GroupedListBinding(ConstraintLayout rootView, Group groupOne, Group groupTwo,
      AppCompatImageView icon, TextView titleText, AppCompatImageView secondIcon,
      ContentLoadingProgressBar progressBar, RecyclerView recyclerView, TextView textOne,
      TextView textTwo, TextView textThree) {
    this.rootView = rootView;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.icon = icon;
    this.titleText = titleText;
    this.secondIcon = secondIcon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error.
    int id;
    // A null result at any step breaks out before the later lookups run, leaving id at the failing
    // view.
    missingId: {
      id = 2131362827;
      Group groupOne = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = 2131362831;
      Group groupTwo = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = 2131363212;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363216;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363283;
      AppCompatImageView secondIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131363767;
      // The cast expects a ContentLoadingProgressBar; a plain ProgressBar with this ID throws
      // ClassCastException.
      ContentLoadingProgressBar progressBar =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363857;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364358;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131364543;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131364544;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // Every field is non-null once this line runs; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new GroupedListBinding((ConstraintLayout) rootView, groupOne, groupTwo, icon,
          titleText, secondIcon, progressBar, recyclerView, textOne, textTwo, textThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if groupOne is found but groupTwo is not, id still equals groupTwo's ID and the
    // message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
