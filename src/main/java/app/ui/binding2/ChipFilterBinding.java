/*
 * Holds typed references to the views of a filter layout whose root is a CustomLinearLayout, built
 * from an already-inflated view by the static bind method. bind looks up each required child by
 * resource id in a fixed order. If all fifteen are found, it passes them to the private
 * constructor; otherwise it throws at the first absent one. Every field is final and assigned
 * once, so the references stay fixed for the life of the binding object.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.eldarel.wallet.common.widget.CustomLinearLayout;

public final class ChipFilterBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it as CustomLinearLayout
   * rather than plain View.
   */
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final EditText etPriceFrom;

  @NonNull
  public final LinearLayout etPriceFromContainer;

  @NonNull
  public final EditText etPriceTo;

  @NonNull
  public final LinearLayout etPriceToContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView titleFilter;

  @NonNull
  public final TextView titleFilterItem1;

  @NonNull
  public final TextView titleFilterItem2;

  @NonNull
  public final TextView titleFilterItem3;

  @NonNull
  public final TextView titleFilterItem4;

  @NonNull
  public final TextView titleFilterItem5;

  @NonNull
  public final TextView titleFilterItem6;

  private ChipFilterBinding(@NonNull CustomLinearLayout rootView, @NonNull MaterialButton btnApply,
      @NonNull ChipGroup chipGroup, @NonNull EditText etPriceFrom,
      @NonNull LinearLayout etPriceFromContainer, @NonNull EditText etPriceTo,
      @NonNull LinearLayout etPriceToContainer, @NonNull ImageView imgClose,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView titleFilter,
      @NonNull TextView titleFilterItem1, @NonNull TextView titleFilterItem2,
      @NonNull TextView titleFilterItem3, @NonNull TextView titleFilterItem4,
      @NonNull TextView titleFilterItem5, @NonNull TextView titleFilterItem6) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.chipGroup = chipGroup;
    this.etPriceFrom = etPriceFrom;
    this.etPriceFromContainer = etPriceFromContainer;
    this.etPriceTo = etPriceTo;
    this.etPriceToContainer = etPriceToContainer;
    this.imgClose = imgClose;
    this.nestedScrollView = nestedScrollView;
    this.titleFilter = titleFilter;
    this.titleFilterItem1 = titleFilterItem1;
    this.titleFilterItem2 = titleFilterItem2;
    this.titleFilterItem3 = titleFilterItem3;
    this.titleFilterItem4 = titleFilterItem4;
    this.titleFilterItem5 = titleFilterItem5;
    this.titleFilterItem6 = titleFilterItem6;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must itself be a CustomLinearLayout, or the cast in the return throws
   * ClassCastException. ViewBindings.findChildViewById searches only the descendants of the root,
   * not the root itself. Each cast runs before its null check, so a view found under the right id
   * but of another class fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ChipFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // This is a label on a block, not a variable; a break jumps past the return to the error path
    // while id still holds the failing lookup's value. Java keeps labels apart from local names,
    // so the String missingId declared after the block does not clash with it.
    missingId: {
      // The order of these lookups decides which view is reported. For example, if both btnApply
      // and imgClose are absent, the break happens here and only btnApply's id is named.
      id = 2131362186;
      MaterialButton btnApply = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = 2131362345;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = 2131362515;
      EditText etPriceFrom = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPriceFrom == null) {
        break missingId;
      }

      id = 2131362516;
      LinearLayout etPriceFromContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (etPriceFromContainer == null) {
        break missingId;
      }

      id = 2131362547;
      EditText etPriceTo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPriceTo == null) {
        break missingId;
      }

      id = 2131362619;
      LinearLayout etPriceToContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (etPriceToContainer == null) {
        break missingId;
      }

      id = 2131363274;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = 2131363947;
      NestedScrollView nestedScrollView =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131364286;
      TextView titleFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFilter == null) {
        break missingId;
      }

      id = 2131364440;
      TextView titleFilterItem1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFilterItem1 == null) {
        break missingId;
      }

      id = 2131364447;
      TextView titleFilterItem2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFilterItem2 == null) {
        break missingId;
      }

      id = 2131364509;
      TextView titleFilterItem3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFilterItem3 == null) {
        break missingId;
      }

      id = 2131364622;
      TextView titleFilterItem4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFilterItem4 == null) {
        break missingId;
      }

      id = 2131364623;
      TextView titleFilterItem5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFilterItem5 == null) {
        break missingId;
      }

      id = 2131364624;
      TextView titleFilterItem6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFilterItem6 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ChipFilterBinding((CustomLinearLayout) rootView, btnApply, chipGroup, etPriceFrom,
          etPriceFromContainer, etPriceTo, etPriceToContainer, imgClose, nestedScrollView,
          titleFilter, titleFilterItem1, titleFilterItem2, titleFilterItem3, titleFilterItem4,
          titleFilterItem5, titleFilterItem6);
    }
    // getResourceName gives the name in package:type/entry form; an id these resources do not know
    // makes it throw Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
