/*
 * Binds thirty child views of a ConstraintLayout-rooted detail screen through bind only, including
 * two ShimmerLayout views from the io.supercharge library. bind searches each child by id in a
 * fixed order. If all thirty are found, it passes them to the private constructor; otherwise it
 * stops at the first absent one and throws, naming its id. All references are final and set once,
 * and the root is reached only through getRoot. Because the constructor is private and called only
 * with checked values, every public field is non-null on any instance.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerDetailBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot as ConstraintLayout; it is the view passed to bind, not a
   * searched child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnReject;

  /**
   * Only the container is held; views that callers add to it later are not tracked by this
   * binding.
   */
  @NonNull
  public final FrameLayout cameraContainer;

  /**
   * Typed as plain View, and its lookup has no cast, so a view of any class at this id is
   * accepted.
   */
  @NonNull
  public final View dividerImportant;

  @NonNull
  public final View dividerSummary;

  @NonNull
  public final AppCompatImageView imgCar;

  @NonNull
  public final ImageView imgPerson;

  /**
   * Also plain View with an uncast lookup, so any view class at this id satisfies bind.
   */
  @NonNull
  public final View imgPlaceholder;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final ImageView logoTeman;

  /**
   * A MaterialCardView is a FrameLayout subclass, so its children are laid out as in a
   * FrameLayout.
   */
  @NonNull
  public final MaterialCardView layoutSummary;

  @NonNull
  public final LinearLayout layoutSummaryContent;

  /**
   * Found by findChildViewById, which searches only below the root, so this is a nested
   * ConstraintLayout distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutTotal;

  @NonNull
  public final LinearLayout layoutVehicleInfo;

  @NonNull
  public final MaterialCardView layoutVehicleInfoWrapper;

  /**
   * A platform ScrollView, which accepts a single direct child.
   */
  @NonNull
  public final ScrollView mainScroll;

  /**
   * Both shimmer fields hold separate ShimmerLayout instances; the binding does not start or stop
   * any animation on them.
   */
  @NonNull
  public final ShimmerLayout shimmerLayoutOne;

  @NonNull
  public final ShimmerLayout shimmerLayoutTwo;

  @NonNull
  public final TextView txtCarModel;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtFromIcon;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPlate;

  @NonNull
  public final TextView txtTo;

  @NonNull
  public final TextView txtToIcon;

  /**
   * Typed as AppCompatTextView rather than TextView, so the cast in bind passes only for that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatTextView txtTxNumber;

  @NonNull
  public final TextView txtValueTotal;

  @NonNull
  public final TextView txtVehicleType;

  /**
   * Parameters follow field declaration order, and bind passes its locals in the same order;
   * reordering one side without the other would swap views of the same type without any compile
   * error.
   */
  private ShimmerDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeText,
      @NonNull MaterialButton btnAccept, @NonNull MaterialButton btnReject,
      @NonNull FrameLayout cameraContainer, @NonNull View dividerImportant,
      @NonNull View dividerSummary, @NonNull AppCompatImageView imgCar,
      @NonNull ImageView imgPerson, @NonNull View imgPlaceholder, @NonNull TextView labelName,
      @NonNull ImageView logoTeman, @NonNull MaterialCardView layoutSummary,
      @NonNull LinearLayout layoutSummaryContent, @NonNull ConstraintLayout layoutTotal,
      @NonNull LinearLayout layoutVehicleInfo, @NonNull MaterialCardView layoutVehicleInfoWrapper,
      @NonNull ScrollView mainScroll, @NonNull ShimmerLayout shimmerLayoutOne,
      @NonNull ShimmerLayout shimmerLayoutTwo, @NonNull TextView txtCarModel,
      @NonNull TextView txtDestination, @NonNull TextView txtFrom, @NonNull TextView txtFromIcon,
      @NonNull TextView txtName, @NonNull TextView txtPlate, @NonNull TextView txtTo,
      @NonNull TextView txtToIcon, @NonNull AppCompatTextView txtTxNumber,
      @NonNull TextView txtValueTotal, @NonNull TextView txtVehicleType) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.cameraContainer = cameraContainer;
    this.dividerImportant = dividerImportant;
    this.dividerSummary = dividerSummary;
    this.imgCar = imgCar;
    this.imgPerson = imgPerson;
    this.imgPlaceholder = imgPlaceholder;
    this.labelName = labelName;
    this.logoTeman = logoTeman;
    this.layoutSummary = layoutSummary;
    this.layoutSummaryContent = layoutSummaryContent;
    this.layoutTotal = layoutTotal;
    this.layoutVehicleInfo = layoutVehicleInfo;
    this.layoutVehicleInfoWrapper = layoutVehicleInfoWrapper;
    this.mainScroll = mainScroll;
    this.shimmerLayoutOne = shimmerLayoutOne;
    this.shimmerLayoutTwo = shimmerLayoutTwo;
    this.txtCarModel = txtCarModel;
    this.txtDestination = txtDestination;
    this.txtFrom = txtFrom;
    this.txtFromIcon = txtFromIcon;
    this.txtName = txtName;
    this.txtPlate = txtPlate;
    this.txtTo = txtTo;
    this.txtToIcon = txtToIcon;
    this.txtTxNumber = txtTxNumber;
    this.txtValueTotal = txtValueTotal;
    this.txtVehicleType = txtVehicleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, or the final cast throws ClassCastException after all
   * thirty lookups have run. Each child is cast before its null check, so a view of the wrong
   * class under a listed id fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ShimmerDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break exits with id holding the failing lookup's value; Java keeps this label apart from
    // the String of the same name declared after the block.
    missingId: {
      // Lookups run in this fixed order. For example, if both badgeText and txtVehicleType are
      // absent, the break happens here and only badgeText's id appears in the message.
      id = 2131362250;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131362257;
      MaterialButton btnAccept = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = 2131362258;
      MaterialButton btnReject = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = 2131362392;
      FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = 2131362472;
      // No cast is needed because the local is typed View, so only absence can fail this step.
      View dividerImportant = ViewBindings.findChildViewById(rootView, id);
      if (dividerImportant == null) {
        break missingId;
      }

      id = 2131362474;
      View dividerSummary = ViewBindings.findChildViewById(rootView, id);
      if (dividerSummary == null) {
        break missingId;
      }

      id = 2131363199;
      // The cast requires AppCompatImageView or a subclass; a plain ImageView at this id throws
      // ClassCastException.
      AppCompatImageView imgCar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = 2131363249;
      ImageView imgPerson = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = 2131363250;
      View imgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = 2131363251;
      TextView labelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = 2131363253;
      ImageView logoTeman = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoTeman == null) {
        break missingId;
      }

      id = 2131363530;
      // The cast requires a MaterialCardView; another card or layout class at this id throws
      // ClassCastException before the null check.
      MaterialCardView layoutSummary =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = 2131363549;
      LinearLayout layoutSummaryContent =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryContent == null) {
        break missingId;
      }

      id = 2131363557;
      ConstraintLayout layoutTotal =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = 2131363587;
      LinearLayout layoutVehicleInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleInfo == null) {
        break missingId;
      }

      id = 2131363590;
      MaterialCardView layoutVehicleInfoWrapper =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleInfoWrapper == null) {
        break missingId;
      }

      id = 2131363947;
      // The cast fails with ClassCastException for any view that is not a ScrollView. This
      // includes androidx NestedScrollView, which extends FrameLayout rather than ScrollView.
      ScrollView mainScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = 2131364011;
      // The cast requires the io.supercharge ShimmerLayout class or a subclass; the next shimmer
      // lookup has the same requirement.
      ShimmerLayout shimmerLayoutOne = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutOne == null) {
        break missingId;
      }

      id = 2131364013;
      ShimmerLayout shimmerLayoutTwo = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutTwo == null) {
        break missingId;
      }

      id = 2131364328;
      TextView txtCarModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCarModel == null) {
        break missingId;
      }

      id = 2131364375;
      TextView txtDestination = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = 2131364414;
      TextView txtFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = 2131364451;
      TextView txtFromIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFromIcon == null) {
        break missingId;
      }

      id = 2131364469;
      TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = 2131364470;
      TextView txtPlate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlate == null) {
        break missingId;
      }

      id = 2131364488;
      TextView txtTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      id = 2131364599;
      TextView txtToIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtToIcon == null) {
        break missingId;
      }

      id = 2131364611;
      // The cast requires AppCompatTextView or a subclass; a view that is only a TextView fails
      // here with ClassCastException.
      AppCompatTextView txtTxNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTxNumber == null) {
        break missingId;
      }

      id = 2131364613;
      TextView txtValueTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtValueTotal == null) {
        break missingId;
      }

      id = 2131364625;
      TextView txtVehicleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleType == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned a view of the expected class.
      return new ShimmerDetailBinding((ConstraintLayout) rootView, badgeText, btnAccept, btnReject,
          cameraContainer, dividerImportant, dividerSummary, imgCar, imgPerson, imgPlaceholder,
          labelName, logoTeman, layoutSummary, layoutSummaryContent, layoutTotal,
          layoutVehicleInfo, layoutVehicleInfoWrapper, mainScroll, shimmerLayoutOne,
          shimmerLayoutTwo, txtCarModel, txtDestination, txtFrom, txtFromIcon, txtName, txtPlate,
          txtTo, txtToIcon, txtTxNumber, txtValueTotal, txtVehicleType);
    }
    // Resolves the failing id to its package:type/entry name; an id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so the absent view can be
    // identified in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
