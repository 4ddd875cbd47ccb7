/*
 * Holds typed references to the views of the fragment_transaction_detail_v2 layout, so callers
 * read fields instead of repeating id lookups. An instance comes either from inflate, which builds
 * the layout and passes its new root to bind, or from bind called on a view tree that already
 * exists. bind looks up each required id in a fixed order. Only when every lookup succeeds does it
 * pass the views to the private constructor, so no public field of a returned instance is null.
 * The layout root must be a LinearLayout, and the object keeps no state beyond these final
 * references.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.SteppedView;
import com.eldarel.wallet.common.widget.TitleTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Implements ViewBinding, whose only required member is getRoot; everything else here is specific
 * to this one layout.
 */
public final class FragmentTransactionDetailV2Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind fills it by casting the very view it was given,
   * so it is the same object the caller passed in or that inflate created.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, assigned once in the constructor and non-null on any instance
   * returned by bind, because bind throws before construction if this id cannot be found.
   */
  @NonNull
  public final LinearLayout llRecipientDetail;

  /**
   * The WebView as found in the layout; nothing in this class configures it or loads content into
   * it, so all setup is left to the caller.
   */
  @NonNull
  public final WebView wvInstruction;

  /**
   * The object found at this id must be an AppCompatImageView or a subclass; any other class makes
   * bind fail with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final LinearLayout llItemOrder;

  @NonNull
  public final LinearLayout llVoidAmount;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView expiryText;

  /**
   * Typed only as View, so bind accepts whatever class sits at this id; code that needs a
   * subtype's methods must cast it itself.
   */
  @NonNull
  public final View viewBrandLocation;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView tvBrandLocation;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final LinearLayout groupContact;

  @NonNull
  public final LinearLayout llOrderItems;

  @NonNull
  public final LinearLayout llPaymentMethod;

  @NonNull
  public final LinearLayout llPointExchangeInfo;

  @NonNull
  public final LinearLayout lytInfoHeader;

  @NonNull
  public final AppCompatImageView imgBrand;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatImageView imgPeBrand;

  @NonNull
  public final TextView merchantText;

  @NonNull
  public final TextView cardNumberText;

  /**
   * Filled from resource id balance_text, not balanceText, so the field name and the layout id
   * differ here.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final LinearLayout llMissionActivity;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final TextView transactionNumber;

  /**
   * Another plain View field: bind checks only that something exists at this id, never its class.
   */
  @NonNull
  public final View referralId;

  @NonNull
  public final LinearLayout llAdjustmentInfo;

  @NonNull
  public final LinearLayout llShippingAddress;

  @NonNull
  public final LinearLayout llShippingInfo;

  @NonNull
  public final LinearLayout llStepViewStatus;

  /**
   * Typed as the app's TitleTextView, so the layout must place that widget, or a subclass of it,
   * at this id.
   */
  @NonNull
  public final TitleTextView titleView;

  @NonNull
  public final MaterialButton bRefresh;

  @NonNull
  public final SteppedView svStatus;

  /**
   * steps, activeColor and activeIndex are all plain View fields, so for each of them bind fails
   * only when the id is absent, never because of the view's class.
   */
  @NonNull
  public final View steps;

  @NonNull
  public final View activeColor;

  @NonNull
  public final View activeIndex;

  @NonNull
  public final LinearLayout lytInfoCompletePayment;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final View topMargin;

  @NonNull
  public final LinearLayout llQrisPayment;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final LinearLayout llCommission;

  @NonNull
  public final MaterialCardView cardCommission;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final LinearLayout llTransactionSummary;

  @NonNull
  public final View viewProgram;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final View viewRating;

  @NonNull
  public final LinearLayout frameContainer;

  @NonNull
  public final TextView dueText;

  @NonNull
  public final TextView tvRatingDesc;

  /**
   * A ScaleRatingBar from the willy ratingbar library; the view at this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView nameText;

  /**
   * A NestedScrollView, not a flag: bind fills it from the view at
   * R.id.isVerticalScrollBarEnabled, and nothing here reads or sets scrollbar settings; the next
   * field works the same way with its own id.
   */
  @NonNull
  public final NestedScrollView isVerticalScrollBarEnabled;

  @NonNull
  public final NestedScrollView isHorizontalScrollBarEnabled;

  /**
   * Private, so instances come only from bind, which has already checked every argument; it stores
   * references and checks nothing itself. Many parameters share a type, so swapping two of them in
   * the call from bind would still compile and would bind the wrong views without any error.
   */
  private FragmentTransactionDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecipientDetail, @NonNull WebView wvInstruction,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout llInfo,
      @NonNull TextView pointsText, @NonNull LinearLayout llItemOrder,
      @NonNull LinearLayout llVoidAmount, @NonNull TextView rewardText,
      @NonNull TextView expiryText, @NonNull View viewBrandLocation, @NonNull TextView amountText,
      @NonNull TextView tvBrandLocation, @NonNull MaterialButton closeButton,
      @NonNull MaterialButton backButton, @NonNull LinearLayout groupContact, @NonNull LinearLayout llOrderItems,
      @NonNull LinearLayout llPaymentMethod, @NonNull LinearLayout llPointExchangeInfo,
      @NonNull LinearLayout lytInfoHeader, @NonNull AppCompatImageView imgBrand,
      @NonNull TextView noteText, @NonNull TextView addressText, @NonNull TextView timeText,
      @NonNull AppCompatImageView imgPeBrand, @NonNull TextView merchantText,
      @NonNull TextView cardNumberText, @NonNull TextView balanceText,
      @NonNull LinearLayout llMissionActivity, @NonNull TextView dateText,
      @NonNull TextView statusText, @NonNull LinearLayout llDetails,
      @NonNull TextView transactionNumber, @NonNull View referralId,
      @NonNull LinearLayout llAdjustmentInfo, @NonNull LinearLayout llShippingAddress,
      @NonNull LinearLayout llShippingInfo, @NonNull LinearLayout llStepViewStatus,
      @NonNull TitleTextView titleView, @NonNull MaterialButton bRefresh,
      @NonNull SteppedView svStatus, @NonNull View steps, @NonNull View activeColor,
      @NonNull View activeIndex, @NonNull LinearLayout lytInfoCompletePayment,
      @NonNull LinearLayout llRewards, @NonNull View topMargin, @NonNull LinearLayout llQrisPayment,
      @NonNull TextView referenceText, @NonNull TextView currencyText,
      @NonNull LinearLayout llCommission, @NonNull MaterialCardView cardCommission,
      @NonNull LinearLayout lytBottom, @NonNull MaterialButton submitButton,
      @NonNull LinearLayout llTransactionSummary, @NonNull View viewProgram,
      @NonNull TextView emailText, @NonNull View viewRating, @NonNull LinearLayout frameContainer,
      @NonNull TextView dueText, @NonNull TextView tvRatingDesc, @NonNull ScaleRatingBar ratingBar,
      @NonNull LinearLayout llReason, @NonNull TextView ratingValue, @NonNull TextView ratingLabel,
      @NonNull TextView nameText, @NonNull NestedScrollView isVerticalScrollBarEnabled,
      @NonNull NestedScrollView isHorizontalScrollBarEnabled) {
    this.rootView = rootView;
    this.llRecipientDetail = llRecipientDetail;
    this.wvInstruction = wvInstruction;
    this.iconImage = iconImage;
    this.llInfo = llInfo;
    this.pointsText = pointsText;
    this.llItemOrder = llItemOrder;
    this.llVoidAmount = llVoidAmount;
    this.rewardText = rewardText;
    this.expiryText = expiryText;
    this.viewBrandLocation = viewBrandLocation;
    this.amountText = amountText;
    this.tvBrandLocation = tvBrandLocation;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.groupContact = groupContact;
    this.llOrderItems = llOrderItems;
    this.llPaymentMethod = llPaymentMethod;
    this.llPointExchangeInfo = llPointExchangeInfo;
    this.lytInfoHeader = lytInfoHeader;
    this.imgBrand = imgBrand;
    this.noteText = noteText;
    this.addressText = addressText;
    this.timeText = timeText;
    this.imgPeBrand = imgPeBrand;
    this.merchantText = merchantText;
    this.cardNumberText = cardNumberText;
    this.balanceText = balanceText;
    this.llMissionActivity = llMissionActivity;
    this.dateText = dateText;
    this.statusText = statusText;
    this.llDetails = llDetails;
    this.transactionNumber = transactionNumber;
    this.referralId = referralId;
    this.llAdjustmentInfo = llAdjustmentInfo;
    this.llShippingAddress = llShippingAddress;
    this.llShippingInfo = llShippingInfo;
    this.llStepViewStatus = llStepViewStatus;
    this.titleView = titleView;
    this.bRefresh = bRefresh;
    this.svStatus = svStatus;
    this.steps = steps;
    this.activeColor = activeColor;
    this.activeIndex = activeIndex;
    this.lytInfoCompletePayment = lytInfoCompletePayment;
    this.llRewards = llRewards;
    this.topMargin = topMargin;
    this.llQrisPayment = llQrisPayment;
    this.referenceText = referenceText;
    this.currencyText = currencyText;
    this.llCommission = llCommission;
    this.cardCommission = cardCommission;
    this.lytBottom = lytBottom;
    this.submitButton = submitButton;
    this.llTransactionSummary = llTransactionSummary;
    this.viewProgram = viewProgram;
    this.emailText = emailText;
    this.viewRating = viewRating;
    this.frameContainer = frameContainer;
    this.dueText = dueText;
    this.tvRatingDesc = tvRatingDesc;
    this.ratingBar = ratingBar;
    this.llReason = llReason;
    this.ratingValue = ratingValue;
    this.ratingLabel = ratingLabel;
    this.nameText = nameText;
    this.isVerticalScrollBarEnabled = isVerticalScrollBarEnabled;
    this.isHorizontalScrollBarEnabled = isHorizontalScrollBarEnabled;
  }

  /**
   * Returns the LinearLayout given to bind; on the inflate path this is the layout's own root,
   * never the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout_ attributes from XML are
   * therefore not turned into layout params, and the caller must add the root to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentTransactionDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static FragmentTransactionDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's own root. Inflating with true would return parent
    // instead, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_transaction_detail_v2, parent, false);
    if (attachToParent) {
      // addView with no index appends, so the new root becomes the last child of parent.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception comes after
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is this layout's LinearLayout, including one inflated
   * elsewhere. Calling it twice on the same tree yields two objects that point at the same views.
   */
  @NonNull
  public static FragmentTransactionDetailV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message below.
    int id;
    // A labeled block used as a single failure exit. Any lookup that returns null breaks out with
    // id already set, which skips the return, so only the first missing view in this order is
    // reported even when several are absent.
    missingId: {
      id = R.id.llRecipientDetail;
      // findChildViewById searches beneath rootView and returns null when no view there has this
      // id. Its generic result is cast to the local's type on assignment, so a view of the wrong
      // class throws ClassCastException here instead of reaching the missing-view path.
      LinearLayout llRecipientDetail = ViewBindings.findChildViewById(rootView, id);
      if (llRecipientDetail == null) {
        break missingId;
      }

      id = R.id.wvInstruction;
      WebView wvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (wvInstruction == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.llItemOrder;
      LinearLayout llItemOrder = ViewBindings.findChildViewById(rootView, id);
      if (llItemOrder == null) {
        break missingId;
      }

      id = R.id.llVoidAmount;
      LinearLayout llVoidAmount = ViewBindings.findChildViewById(rootView, id);
      if (llVoidAmount == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.expiryText;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.viewBrandLocation;
      View viewBrandLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewBrandLocation == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvBrandLocation;
      TextView tvBrandLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandLocation == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.groupContact;
      LinearLayout groupContact = ViewBindings.findChildViewById(rootView, id);
      if (groupContact == null) {
        break missingId;
      }

      id = R.id.llOrderItems;
      LinearLayout llOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (llOrderItems == null) {
        break missingId;
      }

      id = R.id.llPaymentMethod;
      LinearLayout llPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      id = R.id.llPointExchangeInfo;
      LinearLayout llPointExchangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPointExchangeInfo == null) {
        break missingId;
      }

      id = R.id.lytInfoHeader;
      LinearLayout lytInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (lytInfoHeader == null) {
        break missingId;
      }

      id = R.id.imgBrand;
      AppCompatImageView imgBrand = ViewBindings.findChildViewById(rootView, id);
      if (imgBrand == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.imgPeBrand;
      AppCompatImageView imgPeBrand = ViewBindings.findChildViewById(rootView, id);
      if (imgPeBrand == null) {
        break missingId;
      }

      id = R.id.merchantText;
      TextView merchantText = ViewBindings.findChildViewById(rootView, id);
      if (merchantText == null) {
        break missingId;
      }

      id = R.id.cardNumberText;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      // The id constant is balance_text while the field and local are balanceText; renaming the id
      // in the layout means editing this line, not the field.
      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.llMissionActivity;
      LinearLayout llMissionActivity = ViewBindings.findChildViewById(rootView, id);
      if (llMissionActivity == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.transactionNumber;
      TextView transactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumber == null) {
        break missingId;
      }

      id = R.id.referralId;
      // Kept as a plain View, so no cast can fail for this id; only absence makes bind throw.
      View referralId = ViewBindings.findChildViewById(rootView, id);
      if (referralId == null) {
        break missingId;
      }

      id = R.id.llAdjustmentInfo;
      LinearLayout llAdjustmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAdjustmentInfo == null) {
        break missingId;
      }

      id = R.id.llShippingAddress;
      LinearLayout llShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (llShippingAddress == null) {
        break missingId;
      }

      id = R.id.llShippingInfo;
      LinearLayout llShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShippingInfo == null) {
        break missingId;
      }

      id = R.id.llStepViewStatus;
      LinearLayout llStepViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStepViewStatus == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.bRefresh;
      MaterialButton bRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bRefresh == null) {
        break missingId;
      }

      id = R.id.svStatus;
      SteppedView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
        break missingId;
      }

      id = R.id.steps;
      // Like referralId, this lookup and the next two accept any view class, so changing those
      // views' types in the layout cannot break bind.
      View steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.activeColor;
      View activeColor = ViewBindings.findChildViewById(rootView, id);
      if (activeColor == null) {
        break missingId;
      }

      id = R.id.activeIndex;
      View activeIndex = ViewBindings.findChildViewById(rootView, id);
      if (activeIndex == null) {
        break missingId;
      }

      id = R.id.lytInfoCompletePayment;
      LinearLayout lytInfoCompletePayment = ViewBindings.findChildViewById(rootView, id);
      if (lytInfoCompletePayment == null) {
        break missingId;
      }

      id = R.id.llRewards;
      LinearLayout llRewards = ViewBindings.findChildViewById(rootView, id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.topMargin;
      View topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      id = R.id.llQrisPayment;
      LinearLayout llQrisPayment = ViewBindings.findChildViewById(rootView, id);
      if (llQrisPayment == null) {
        break missingId;
      }

      id = R.id.referenceText;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.llCommission;
      LinearLayout llCommission = ViewBindings.findChildViewById(rootView, id);
      if (llCommission == null) {
        break missingId;
      }

      id = R.id.cardCommission;
      MaterialCardView cardCommission = ViewBindings.findChildViewById(rootView, id);
      if (cardCommission == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      LinearLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.llTransactionSummary;
      LinearLayout llTransactionSummary = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionSummary == null) {
        break missingId;
      }

      id = R.id.viewProgram;
      View viewProgram = ViewBindings.findChildViewById(rootView, id);
      if (viewProgram == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.viewRating;
      View viewRating = ViewBindings.findChildViewById(rootView, id);
      if (viewRating == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      LinearLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.dueText;
      TextView dueText = ViewBindings.findChildViewById(rootView, id);
      if (dueText == null) {
        break missingId;
      }

      id = R.id.tvRatingDesc;
      TextView tvRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingDesc == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.llReason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Looked up by the id R.id.isVerticalScrollBarEnabled, and the object there must be a
      // NestedScrollView, since the assignment casts to it.
      id = R.id.isVerticalScrollBarEnabled;
      NestedScrollView isVerticalScrollBarEnabled = ViewBindings.findChildViewById(rootView, id);
      if (isVerticalScrollBarEnabled == null) {
        break missingId;
      }

      id = R.id.isHorizontalScrollBarEnabled;
      NestedScrollView isHorizontalScrollBarEnabled = ViewBindings.findChildViewById(rootView, id);
      if (isHorizontalScrollBarEnabled == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast of rootView to LinearLayout comes
      // after all lookups, so a tree whose ids are all present but whose root is another view type
      // still throws ClassCastException here.
      return new FragmentTransactionDetailV2Binding((LinearLayout) rootView, llRecipientDetail,
          wvInstruction, iconImage, llInfo, pointsText, llItemOrder, llVoidAmount, rewardText,
          expiryText, viewBrandLocation, amountText, tvBrandLocation, closeButton, backButton, groupContact,
          llOrderItems, llPaymentMethod, llPointExchangeInfo, lytInfoHeader, imgBrand, noteText,
          addressText, timeText, imgPeBrand, merchantText, cardNumberText, balanceText,
          llMissionActivity, dateText, statusText, llDetails, transactionNumber, referralId,
          llAdjustmentInfo, llShippingAddress, llShippingInfo, llStepViewStatus, titleView,
          bRefresh, svStatus, steps, activeColor, activeIndex, lytInfoCompletePayment, llRewards,
          topMargin, llQrisPayment, referenceText, currencyText, llCommission, cardCommission,
          lytBottom, submitButton, llTransactionSummary, viewProgram, emailText, viewRating,
          frameContainer, dueText, tvRatingDesc, ratingBar, llReason, ratingValue, ratingLabel,
          nameText, isVerticalScrollBarEnabled, isHorizontalScrollBarEnabled);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id instead of a number. This local shares the label's name, which Java
    // allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException whose message is the fixed prefix followed by that
    // resource name; no partly bound object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
