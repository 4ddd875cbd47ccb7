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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Binding for a layout whose root is a ConstraintLayout. Every public field is assigned once in
 * the constructor and is non-null whenever bind returns.
 */
public final class ShimmerDetailBinding implements H1.a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnReject;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final View dividerImportant;

  @NonNull
  public final View dividerSummary;

  @NonNull
  public final AppCompatImageView imgCar;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final View imgPlaceholder;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final ImageView logoTeman;

  @NonNull
  public final MaterialCardView layoutSummary;

  @NonNull
  public final LinearLayout layoutSummaryContent;

  @NonNull
  public final ConstraintLayout layoutTotal;

  @NonNull
  public final LinearLayout layoutVehicleInfo;

  @NonNull
  public final MaterialCardView layoutVehicleInfoWrapper;

  @NonNull
  public final ScrollView mainScroll;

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

  @NonNull
  public final AppCompatTextView txtTxNumber;

  @NonNull
  public final TextView txtValueTotal;

  @NonNull
  public final TextView txtVehicleType;

  /**
   * Private, so instances come only from bind, and only after every one of the 30 views has been
   * found.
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

  /**
   * Returns the view passed to bind. The cast there guarantees it is a ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must give a non-null view of the cast type for each of the 30 ids below. A null
   * result throws NullPointerException naming that id. A view of another type throws
   * ClassCastException at its cast instead.
   */
  @NonNull
  public static ShimmerDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the throw, with
    // id still holding the id that failed.
    missingId: {
      // Lookups run in this written order. If several views are missing, the message names only
      // the first one in this order.
      id = 2131362250;
      TextView badgeText = (TextView) H1.b_2.a(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131362257;
      MaterialButton btnAccept = (MaterialButton) H1.b_2.a(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = 2131362258;
      MaterialButton btnReject = (MaterialButton) H1.b_2.a(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = 2131362392;
      FrameLayout cameraContainer = (FrameLayout) H1.b_2.a(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = 2131362472;
      // Taken as a plain View with no cast, so any view type under this id is accepted. The same
      // holds for dividerSummary and imgPlaceholder.
      View dividerImportant = H1.b_2.a(rootView, id);
      if (dividerImportant == null) {
        break missingId;
      }

      id = 2131362474;
      View dividerSummary = H1.b_2.a(rootView, id);
      if (dividerSummary == null) {
        break missingId;
      }

      id = 2131363199;
      AppCompatImageView imgCar = (AppCompatImageView) H1.b_2.a(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = 2131363249;
      ImageView imgPerson = (ImageView) H1.b_2.a(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = 2131363250;
      View imgPlaceholder = H1.b_2.a(rootView, id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = 2131363251;
      TextView labelName = (TextView) H1.b_2.a(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = 2131363253;
      ImageView logoTeman = (ImageView) H1.b_2.a(rootView, id);
      if (logoTeman == null) {
        break missingId;
      }

      id = 2131363530;
      MaterialCardView layoutSummary = (MaterialCardView) H1.b_2.a(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = 2131363549;
      LinearLayout layoutSummaryContent = (LinearLayout) H1.b_2.a(rootView, id);
      if (layoutSummaryContent == null) {
        break missingId;
      }

      id = 2131363557;
      ConstraintLayout layoutTotal = (ConstraintLayout) H1.b_2.a(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = 2131363587;
      LinearLayout layoutVehicleInfo = (LinearLayout) H1.b_2.a(rootView, id);
      if (layoutVehicleInfo == null) {
        break missingId;
      }

      id = 2131363590;
      MaterialCardView layoutVehicleInfoWrapper = (MaterialCardView) H1.b_2.a(rootView, id);
      if (layoutVehicleInfoWrapper == null) {
        break missingId;
      }

      id = 2131363947;
      ScrollView mainScroll = (ScrollView) H1.b_2.a(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = 2131364011;
      // Both shimmer layouts are checked separately. A layout that has only one of them fails at
      // the missing one.
      ShimmerLayout shimmerLayoutOne = (ShimmerLayout) H1.b_2.a(rootView, id);
      if (shimmerLayoutOne == null) {
        break missingId;
      }

      id = 2131364013;
      ShimmerLayout shimmerLayoutTwo = (ShimmerLayout) H1.b_2.a(rootView, id);
      if (shimmerLayoutTwo == null) {
        break missingId;
      }

      id = 2131364328;
      TextView txtCarModel = (TextView) H1.b_2.a(rootView, id);
      if (txtCarModel == null) {
        break missingId;
      }

      id = 2131364375;
      TextView txtDestination = (TextView) H1.b_2.a(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = 2131364414;
      TextView txtFrom = (TextView) H1.b_2.a(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = 2131364451;
      TextView txtFromIcon = (TextView) H1.b_2.a(rootView, id);
      if (txtFromIcon == null) {
        break missingId;
      }

      id = 2131364469;
      TextView txtName = (TextView) H1.b_2.a(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = 2131364470;
      TextView txtPlate = (TextView) H1.b_2.a(rootView, id);
      if (txtPlate == null) {
        break missingId;
      }

      id = 2131364488;
      TextView txtTo = (TextView) H1.b_2.a(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      id = 2131364599;
      TextView txtToIcon = (TextView) H1.b_2.a(rootView, id);
      if (txtToIcon == null) {
        break missingId;
      }

      id = 2131364611;
      AppCompatTextView txtTxNumber = (AppCompatTextView) H1.b_2.a(rootView, id);
      if (txtTxNumber == null) {
        break missingId;
      }

      id = 2131364613;
      TextView txtValueTotal = (TextView) H1.b_2.a(rootView, id);
      if (txtValueTotal == null) {
        break missingId;
      }

      id = 2131364625;
      TextView txtVehicleType = (TextView) H1.b_2.a(rootView, id);
      if (txtVehicleType == null) {
        break missingId;
      }

      // The root cast runs only after all 30 lookups succeed. A root of another type with every id
      // present fails here with ClassCastException, not the missing-view message.
      return new ShimmerDetailBinding((ConstraintLayout) rootView, badgeText, btnAccept, btnReject,
          cameraContainer, dividerImportant, dividerSummary, imgCar, imgPerson, imgPlaceholder,
          labelName, logoTeman, layoutSummary, layoutSummaryContent, layoutTotal,
          layoutVehicleInfo, layoutVehicleInfoWrapper, mainScroll, shimmerLayoutOne,
          shimmerLayoutTwo, txtCarModel, txtDestination, txtFrom, txtFromIcon, txtName, txtPlate,
          txtTo, txtToIcon, txtTxNumber, txtValueTotal, txtVehicleType);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, and throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing and callers need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
