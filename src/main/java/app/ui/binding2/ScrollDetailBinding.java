/*
 * Binds the view_scroll_detail layout to twenty-six typed child views under a CoordinatorLayout
 * root. The one-argument inflate delegates to the three-argument form with no parent, which
 * inflates, optionally attaches, and passes the root to bind. bind finds every child by id in a
 * fixed order and calls the private constructor only if all of them exist. Any missing child
 * aborts with a NullPointerException naming the first absent id, so every public field of a
 * returned binding refers to a real view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ScrollDetailBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a CoordinatorLayout. bind supplies it through a cast
   * that runs only after every child lookup succeeds.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  /**
   * Found by id like the other children, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final AppCompatTextView labelSix;

  @NonNull
  public final AppCompatTextView labelSeven;

  @NonNull
  public final MaterialButton bOpenVoucher;

  @NonNull
  public final LinearLayout lytStatus;

  @NonNull
  public final LinearLayout lytTotalPayment;

  @NonNull
  public final LinearLayout lytTotalReceived;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this. Many parameters share a type (eleven TextView or AppCompatTextView
   * labels and values, six LinearLayout rows, three MaterialButton fields), so the order of
   * arguments in bind must match this list exactly, because a swap would compile and bind the
   * wrong view.
   */
  private ScrollDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
      @NonNull ConstraintLayout cardLayout, @NonNull LinearLayout rowThree,
      @NonNull LinearLayout rowFour, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView valueOne, @NonNull TextView valueTwo,
      @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour,
      @NonNull TextView valueThree, @NonNull AppCompatTextView labelFive,
      @NonNull TextView valueFour, @NonNull AppCompatTextView labelSix,
      @NonNull AppCompatTextView labelSeven,
          @NonNull MaterialButton bOpenVoucher, @NonNull LinearLayout lytStatus,
          @NonNull LinearLayout lytTotalPayment, @NonNull LinearLayout lytTotalReceived,
          @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.cardLayout = cardLayout;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.valueThree = valueThree;
    this.labelFive = labelFive;
    this.valueFour = valueFour;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.bOpenVoucher = bOpenVoucher;
    this.lytStatus = lytStatus;
    this.lytTotalPayment = lytTotalPayment;
    this.lytTotalReceived = lytTotalReceived;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout params declared on the root in the XML are
   * not applied until some parent adds the view.
   */
  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the add separate from inflation, while a non-null parent still lets
    // the inflater derive layout params for the root.
    View root = inflater.inflate(R.layout.view_scroll_detail, parent, false);
    // A true attachToParent with a null parent would reach addView on null, so callers that pass
    // true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every exit by break assigns id beforehand, which is what lets the code after the block read
    // id. A normal exit is impossible because the block ends in a return.
    missingId: {
      // Lookups run top to bottom and stop at the first null, so the error names one id only, the
      // earliest absent one in this order, even if several are missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primary_button);
      if (primaryButton == null) {
        id = R.id.primary_button;
        break missingId;
      }
      MaterialButton secondaryButton =
          ViewBindings.findChildViewById(rootView, R.id.secondary_button);
      if (secondaryButton == null) {
        id = R.id.secondary_button;
        break missingId;
      }
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, R.id.label_one);
      if (labelOne == null) {
        id = R.id.label_one;
        break missingId;
      }
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.label_two);
      if (labelTwo == null) {
        id = R.id.label_two;
        break missingId;
      }
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, R.id.row_one);
      if (rowOne == null) {
        id = R.id.row_one;
        break missingId;
      }
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, R.id.row_two);
      if (rowTwo == null) {
        id = R.id.row_two;
        break missingId;
      }
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, R.id.card_layout);
      if (cardLayout == null) {
        id = R.id.card_layout;
        break missingId;
      }
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, R.id.row_three);
      if (rowThree == null) {
        id = R.id.row_three;
        break missingId;
      }
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, R.id.row_four);
      if (rowFour == null) {
        id = R.id.row_four;
        break missingId;
      }
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      TextView valueOne = ViewBindings.findChildViewById(rootView, R.id.value_one);
      if (valueOne == null) {
        id = R.id.value_one;
        break missingId;
      }
      TextView valueTwo = ViewBindings.findChildViewById(rootView, R.id.value_two);
      if (valueTwo == null) {
        id = R.id.value_two;
        break missingId;
      }
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, R.id.label_three);
      if (labelThree == null) {
        id = R.id.label_three;
        break missingId;
      }
      AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, R.id.label_four);
      if (labelFour == null) {
        id = R.id.label_four;
        break missingId;
      }
      TextView valueThree = ViewBindings.findChildViewById(rootView, R.id.value_three);
      if (valueThree == null) {
        id = R.id.value_three;
        break missingId;
      }
      AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, R.id.label_five);
      if (labelFive == null) {
        id = R.id.label_five;
        break missingId;
      }
      TextView valueFour = ViewBindings.findChildViewById(rootView, R.id.value_four);
      if (valueFour == null) {
        id = R.id.value_four;
        break missingId;
      }
      AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, R.id.label_six);
      if (labelSix == null) {
        id = R.id.label_six;
        break missingId;
      }
      AppCompatTextView labelSeven = ViewBindings.findChildViewById(rootView, R.id.label_seven);
      if (labelSeven == null) {
        id = R.id.label_seven;
        break missingId;
      }
      // From here, id is assigned before the lookup and the null check only breaks. For example,
      // if every view through label_seven is found but bOpenVoucher is missing, id already holds
      // R.id.bOpenVoucher when the break runs.
      id = R.id.bOpenVoucher;
      MaterialButton bOpenVoucher = ViewBindings.findChildViewById(rootView, id);
      if (bOpenVoucher == null) {
        break missingId;
      }

      id = R.id.lytStatus;
      LinearLayout lytStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytStatus == null) {
        break missingId;
      }

      id = R.id.lytTotalPayment;
      LinearLayout lytTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (lytTotalPayment == null) {
        break missingId;
      }

      id = R.id.lytTotalReceived;
      LinearLayout lytTotalReceived = ViewBindings.findChildViewById(rootView, id);
      if (lytTotalReceived == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. Only then is the root cast, so a root
      // that is not a CoordinatorLayout throws ClassCastException instead of the missing-view
      // error.
      return new ScrollDetailBinding((CoordinatorLayout) rootView, appBar, primaryButton,
          secondaryButton, labelOne, labelTwo, rowOne, rowTwo, cardLayout, rowThree, rowFour,
          scrollView, toolbar, valueOne, valueTwo, labelThree, labelFour, valueThree, labelFive,
          valueFour, labelSix, labelSeven,
              bOpenVoucher, lytStatus, lytTotalPayment, lytTotalReceived, tvStatus);
    }
    // getResourceName gives the package:id/name form of the stored id, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
