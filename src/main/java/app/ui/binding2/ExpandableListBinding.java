/*
 * Binds an expandable list layout to typed fields: a header, a body, a RecyclerView, nine text
 * views, a divider and three more views found through R.id names instead of numeric literals.
 * inflate builds the layout and hands its root to bind. bind checks all sixteen IDs in order and
 * constructs the binding only if each one is present; otherwise it throws, naming the first
 * missing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandableListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout header;

  public final LinearLayout body;

  public final RecyclerView recyclerView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  /**
   * Declared as a plain View, so a view of any type with this ID is accepted without a cast.
   */
  public final View divider;

  @NonNull
  public final LinearLayout lytDiscount;

  @NonNull
  public final LinearLayout lytRoundingAdjustment;

  @NonNull
  public final View viewDividerTop;

  /**
   * The last three parameters must stay in the same order as the constructor call in bind; two are
   * LinearLayouts, so swapping them would still compile.
   */
  private ExpandableListBinding(LinearLayout rootView, RelativeLayout header, LinearLayout body,
      RecyclerView recyclerView, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight,
      TextView textNine, View divider,
          @NonNull LinearLayout lytDiscount, @NonNull LinearLayout lytRoundingAdjustment,
          @NonNull View viewDividerTop) {
    this.rootView = rootView;
    this.header = header;
    this.body = body;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.divider = divider;
    this.lytDiscount = lytDiscount;
    this.lytRoundingAdjustment = lytRoundingAdjustment;
    this.viewDividerTop = viewDividerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate and attaching by hand keeps the returned view equal to the layout's
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558876, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131363597;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131363599;
      LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = 2131363926;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The nine TextView lookups run in field order, so with textThree and textSeven both absent
      // the error names textThree.
      id = 2131364667;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131364668;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131364669;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131364670;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131364717;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131364728;
      TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = 2131364729;
      TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131364730;
      TextView textEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = 2131364731;
      TextView textNine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = 2131364825;
      // No cast is needed because the field type is View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // These IDs come from R by name, not from numeric literals, but they go through the same id
      // variable, so a failure still names them in the error.
      id = R.id.lytDiscount;
      // findChildViewById is generic, so its result is assigned to LinearLayout without an
      // explicit cast; a view of another type with this ID still throws ClassCastException at this
      // assignment.
      LinearLayout lytDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lytDiscount == null) {
        break missingId;
      }

      id = R.id.lytRoundingAdjustment;
      LinearLayout lytRoundingAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (lytRoundingAdjustment == null) {
        break missingId;
      }

      id = R.id.viewDividerTop;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      // Reached only with all sixteen views found; the root itself must be a LinearLayout for this
      // cast.
      return new ExpandableListBinding((LinearLayout) rootView, header, body, recyclerView, textOne,
          textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, divider,
              lytDiscount, lytRoundingAdjustment, viewDividerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName handles the literal and the R.id lookups the same way, since id is a plain
    // int in both cases.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
