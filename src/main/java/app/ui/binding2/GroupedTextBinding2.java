/*
 * Wraps a ConstraintLayout-rooted layout that holds two Group helpers, three labels, two values
 * and a divider. inflate builds the view tree from a fixed layout resource and passes its root to
 * bind. bind looks up eight required children in order and either builds the binding or throws,
 * naming the first absent id. A caller that already has the inflated view can skip inflate and
 * call bind directly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupedTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper that is itself a View, so it is found by id through the
   * same lookup as the text views.
   */
  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final View divider;

  private GroupedTextBinding2(@NonNull ConstraintLayout rootView, @NonNull Group groupOne,
      @NonNull Group groupTwo, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView value1, @NonNull TextView value2,
      @NonNull View divider) {
    this.rootView = rootView;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.value1 = value1;
    this.value2 = value2;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * With false, parent may be null and the root is returned unattached.
   */
  @NonNull
  public static GroupedTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. It also returns the new root itself; with true, the inflater would return
    // parent instead, which bind could not use.
    View root = inflater.inflate(2131558913, parent, false);
    // Attaching by hand keeps the returned binding wrapping the new root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static GroupedTextBinding2 bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = 2131362804;
      Group groupOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = 2131362809;
      Group groupTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = 2131363351;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131363352;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131363353;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131364594;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = 2131364595;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = 2131364794;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast runs only once every child is found; a root that is not a ConstraintLayout fails
      // with ClassCastException here.
      return new GroupedTextBinding2((ConstraintLayout) rootView, groupOne, groupTwo, label1,
          label2, label3, value1, value2, divider);
    }
    // id holds the last value assigned before the failed lookup; for example, if only value2 is
    // absent, the message names value2's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
