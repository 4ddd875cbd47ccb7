/*
 * Binds a badge layout rooted at a ConstraintLayout, made of two constraint groups, three icons, a
 * label text and a value text. inflate creates the view tree and calls bind. bind checks each
 * required child in turn, exposes the root a second time as innerLayout, and throws a
 * NullPointerException with the resource name of the first child not found.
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

public final class StatusBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so a change made through either field affects the same
   * view.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final TextView labelText;

  /**
   * The groups control visibility of the views they reference and are looked up before any icon.
   */
  @NonNull
  public final Group primaryGroup;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final TextView valueText;

  private StatusBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull TextView labelText, @NonNull Group primaryGroup, @NonNull Group secondaryGroup,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.labelText = labelText;
    this.primaryGroup = primaryGroup;
    this.secondaryGroup = secondaryGroup;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root rather than the parent.
    View root = inflater.inflate(2131559194, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves the failing identifier for the message after
      // the block.
      id = 2131362795;
      Group primaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (primaryGroup == null) {
        break missingId;
      }

      id = 2131362808;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      // The three icons are resolved in order; the first one missing is the one reported.
      id = 2131363179;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131363239;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131363293;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      // The root view itself is also exposed as the inner layout.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      // The root cast just above runs before the text lookups, so a root of another type throws
      // ClassCastException even if a text view is also missing.
      id = 2131364580;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364581;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // rootView and innerLayout receive the same object.
      return new StatusBadgeBinding((ConstraintLayout) rootView, innerLayout, iconOne, iconTwo,
          iconThree, labelText, primaryGroup, secondaryGroup, valueText);
    }
    // Reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
