/*
 * Binds a summary row rooted at a ConstraintLayout, holding eleven child references, through
 * inflate or bind. contentLayout is not searched for: bind takes it as the root itself, so
 * contentLayout and getRoot() return the same object. The other ten views are required and looked
 * up in a fixed order. The first absent one aborts binding with an exception naming its id. Four
 * of those lookups use R.id constants and rely on the generic return type of findChildViewById
 * instead of an explicit cast.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind assigns the root to both, so changes made through
   * either reference affect the one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout helper; the visibility set on it is applied to the views it references,
   * which are not themselves tracked by this binding.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Typed as plain View, and its lookup has no cast, so a view of any class at this id is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDetail;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Only bind calls this, with rootView and contentLayout being the same view.
   */
  private ItemSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Group group,
      @NonNull AppCompatImageView icon, @NonNull View line, @NonNull TextView title,
      @NonNull TextView titleDetail, @NonNull TextView value,
          @NonNull TextView detailText, @NonNull View divider, @NonNull TextView titleText,
          @NonNull TextView valueText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.group = group;
    this.icon = icon;
    this.line = line;
    this.title = title;
    this.titleDetail = titleDetail;
    this.value = value;
    this.detailText = detailText;
    this.divider = divider;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   * Passing parent to inflate with false still lets that parent generate the root's layout params.
   */
  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558885, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root rather than looked up, because findChildViewById only searches
      // descendants and never returns the root. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here the first absent view in lookup order is the one reported.
      id = 2131362806;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131363288;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363311;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131364548;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364549;
      TextView titleDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleDetail == null) {
        break missingId;
      }

      id = 2131364550;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The generic return type is inferred as TextView from the assignment, so a view of another
      // class at this id fails with ClassCastException at this line, before the null check.
      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ItemSummaryBinding((ConstraintLayout) rootView, contentLayout, group, icon, line,
          title, titleDetail, value,
              detailText, divider, titleText, valueText);
    }
    // Resolves the id to its package:type/entry name; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
