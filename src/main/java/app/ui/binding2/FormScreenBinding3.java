/*
 * Inflates the dynamic_form layout and binds its ConstraintLayout root to forty-nine required
 * child views held in public final fields: text inputs with their TextInputLayout wrappers,
 * card-entry inputs, buttons, icons, captions, an ExpandableLayout pair, a ShimmerLayout, a Switch
 * and plain separator views. Data flows one way: inflate builds the root, optionally adds it to
 * the parent, then calls bind, which looks each child up by id and passes all of them to the
 * private constructor. bind stops at the first lookup that returns null and throws a
 * NullPointerException naming that id, so no partially filled instance is ever created. Instances
 * hold only references to views; they keep no other state and do not outlive or manage the views
 * themselves.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FormScreenBinding3 implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Each public field from here on is final and assigned once in the constructor from a lookup
   * bind has already null-checked, so callers holding an instance from bind or inflate can use
   * them without null checks.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * The five TextInputEditText fields for name, email, phone, address and note each have a
   * matching TextInputLayout field; they are looked up separately by their own ids, so the code
   * does not check that an input actually sits inside its layout.
   */
  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconExtra;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatTextView captionFive;

  @NonNull
  public final AppCompatTextView captionFour;

  @NonNull
  public final AppCompatTextView captionOne;

  @NonNull
  public final AppCompatTextView captionThree;

  @NonNull
  public final AppCompatTextView captionTwo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextInputEditText phoneInput;

  /**
   * footerDivider, separator and vTooltip are typed as plain View, so any view class carrying
   * those ids satisfies bind.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final View separator;

  @NonNull
  public final ShimmerLayout shimmer;

  /**
   * android.widget.Switch from the platform, so the view carrying the toggle id must be that class
   * or a subclass of it, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final Switch toggle;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * The card-entry group from here down is looked up after the other thirty-one fields and, in
   * bind, relies on the generic return type of findChildViewById instead of an explicit cast; a
   * view of the wrong class still fails with ClassCastException at the assignment.
   */
  @NonNull
  public final TextInputEditText etCVV;

  @NonNull
  public final TextInputEditText etCardNumber;

  @NonNull
  public final TextInputEditText etExpiryMonth;

  @NonNull
  public final TextInputEditText etExpiryYear;

  @NonNull
  public final TextInputLayout tilCVV;

  @NonNull
  public final TextInputLayout tilCardNumber;

  @NonNull
  public final TextInputLayout tilExpiryMonth;

  @NonNull
  public final TextInputLayout tilExpiryYear;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnProcess;

  @NonNull
  public final MaterialCheckBox cbSaveCard;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final ExpandableLayout layoutSaveCardInfo;

  @NonNull
  public final TextView tooltipCvv;

  @NonNull
  public final TextView tvBillingRecurringInfo;

  @NonNull
  public final TextView tvNextBilling;

  @NonNull
  public final TextView tvTermsAndPrivacy;

  @NonNull
  public final View vTooltip;

  /**
   * All arguments are positional and many share a type, for example five TextInputEditText and
   * five TextInputLayout parameters in a row, so swapping two arguments in bind's return still
   * compiles but wires the wrong view to a field. The parameter order also differs from the order
   * in which bind looks the views up, so match arguments by name, not by their position in bind.
   */
  private FormScreenBinding3(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton saveButton, @NonNull AppCompatImageView avatar,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout detailsLayout,
      @NonNull ExpandableLayout expandable, @NonNull AppCompatTextView footerText,
      @NonNull TextInputEditText addressInput, @NonNull TextInputEditText emailInput,
      @NonNull AppCompatImageView iconEnd, @NonNull AppCompatImageView iconExtra,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatTextView captionFive,
      @NonNull AppCompatTextView captionFour, @NonNull AppCompatTextView captionOne,
      @NonNull AppCompatTextView captionThree, @NonNull AppCompatTextView captionTwo,
      @NonNull LinearLayout container, @NonNull TextInputEditText nameInput,
      @NonNull TextInputEditText noteInput, @NonNull TextInputEditText phoneInput,
      @NonNull View footerDivider, @NonNull View separator, @NonNull ShimmerLayout shimmer,
      @NonNull Switch toggle, @NonNull AppCompatTextView headerText,
      @NonNull TextInputLayout addressLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout noteLayout,
      @NonNull TextInputLayout phoneLayout,
          @NonNull TextInputEditText etCVV, @NonNull TextInputEditText etCardNumber,
          @NonNull TextInputEditText etExpiryMonth, @NonNull TextInputEditText etExpiryYear,
          @NonNull TextInputLayout tilCVV, @NonNull TextInputLayout tilCardNumber,
          @NonNull TextInputLayout tilExpiryMonth, @NonNull TextInputLayout tilExpiryYear,
          @NonNull MaterialButton btnClose, @NonNull MaterialButton btnProcess,
          @NonNull MaterialCheckBox cbSaveCard, @NonNull LinearLayout layoutDetails,
          @NonNull ExpandableLayout layoutSaveCardInfo, @NonNull TextView tooltipCvv,
          @NonNull TextView tvBillingRecurringInfo, @NonNull TextView tvNextBilling,
          @NonNull TextView tvTermsAndPrivacy, @NonNull View vTooltip) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.saveButton = saveButton;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.expandable = expandable;
    this.footerText = footerText;
    this.addressInput = addressInput;
    this.emailInput = emailInput;
    this.iconEnd = iconEnd;
    this.iconExtra = iconExtra;
    this.iconStart = iconStart;
    this.captionFive = captionFive;
    this.captionFour = captionFour;
    this.captionOne = captionOne;
    this.captionThree = captionThree;
    this.captionTwo = captionTwo;
    this.container = container;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.phoneInput = phoneInput;
    this.footerDivider = footerDivider;
    this.separator = separator;
    this.shimmer = shimmer;
    this.toggle = toggle;
    this.headerText = headerText;
    this.addressLayout = addressLayout;
    this.emailLayout = emailLayout;
    this.nameLayout = nameLayout;
    this.noteLayout = noteLayout;
    this.phoneLayout = phoneLayout;
    this.etCVV = etCVV;
    this.etCardNumber = etCardNumber;
    this.etExpiryMonth = etExpiryMonth;
    this.etExpiryYear = etExpiryYear;
    this.tilCVV = tilCVV;
    this.tilCardNumber = tilCardNumber;
    this.tilExpiryMonth = tilExpiryMonth;
    this.tilExpiryYear = tilExpiryYear;
    this.btnClose = btnClose;
    this.btnProcess = btnProcess;
    this.cbSaveCard = cbSaveCard;
    this.layoutDetails = layoutDetails;
    this.layoutSaveCardInfo = layoutSaveCardInfo;
    this.tooltipCvv = tooltipCvv;
    this.tvBillingRecurringInfo = tvBillingRecurringInfo;
    this.tvNextBilling = tvNextBilling;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.vTooltip = vTooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, which is the view inflate may have added to the parent.
    return rootLayout;
  }

  /**
   * Runs forty-nine lookups in a fixed order; the order only matters when several ids are absent,
   * since the first one checked is the one reported. For example, if both note_input and toggle
   * are missing, note_input is named because it is looked up earlier.
   */
  @NonNull
  public static FormScreenBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block, which skips the constructor call and leaves id
    // set to the absent view's id for the throw after the block.
    missingId: {
      id = R.id.app_bar;
      // The explicit cast and the null check catch different problems: a missing view gives the
      // NullPointerException below, while a view of another class with this id throws
      // ClassCastException here.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      ConstraintLayout detailsLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.expandable;
      ExpandableLayout expandable = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      // The inputs are looked up in the order name, email, phone, address, note, which is not the
      // order of the constructor parameters.
      id = R.id.name_input;
      TextInputEditText nameInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputEditText phoneInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.address_input;
      TextInputEditText addressInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.note_input;
      TextInputEditText noteInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      // The three icon lookups run in the order start, end, extra; all three must resolve to
      // AppCompatImageView.
      id = R.id.icon_start;
      AppCompatImageView iconStart =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.icon_end;
      AppCompatImageView iconEnd =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.icon_extra;
      AppCompatImageView iconExtra =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconExtra == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Fetched as a plain View with no cast, so the only way this step can fail is the null
      // check.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toggle;
      Switch toggle = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.header_text;
      AppCompatTextView headerText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The TextInputLayout wrappers are looked up after the inputs they belong to; a missing
      // wrapper is reported only if all inputs and the other views before it were found.
      id = R.id.name_layout;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.address_layout;
      TextInputLayout addressLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.note_layout;
      TextInputLayout noteLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.caption_one;
      AppCompatTextView captionOne =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = R.id.caption_two;
      AppCompatTextView captionTwo =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      id = R.id.caption_three;
      AppCompatTextView captionThree =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionThree == null) {
        break missingId;
      }

      id = R.id.caption_four;
      AppCompatTextView captionFour =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionFour == null) {
        break missingId;
      }

      id = R.id.caption_five;
      AppCompatTextView captionFive =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionFive == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // From here on, the local variable's declared type drives the generic findChildViewById, so
      // changing a field's type also changes what this lookup accepts.
      id = R.id.etCVV;
      TextInputEditText etCVV = ViewBindings.findChildViewById(rootView, id);
      if (etCVV == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      TextInputEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etExpiryMonth;
      TextInputEditText etExpiryMonth = ViewBindings.findChildViewById(rootView, id);
      if (etExpiryMonth == null) {
        break missingId;
      }

      id = R.id.etExpiryYear;
      TextInputEditText etExpiryYear = ViewBindings.findChildViewById(rootView, id);
      if (etExpiryYear == null) {
        break missingId;
      }

      id = R.id.tilCVV;
      TextInputLayout tilCVV = ViewBindings.findChildViewById(rootView, id);
      if (tilCVV == null) {
        break missingId;
      }

      id = R.id.tilCardNumber;
      TextInputLayout tilCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCardNumber == null) {
        break missingId;
      }

      id = R.id.tilExpiryMonth;
      TextInputLayout tilExpiryMonth = ViewBindings.findChildViewById(rootView, id);
      if (tilExpiryMonth == null) {
        break missingId;
      }

      id = R.id.tilExpiryYear;
      TextInputLayout tilExpiryYear = ViewBindings.findChildViewById(rootView, id);
      if (tilExpiryYear == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnProcess;
      MaterialButton btnProcess = ViewBindings.findChildViewById(rootView, id);
      if (btnProcess == null) {
        break missingId;
      }

      id = R.id.cbSaveCard;
      MaterialCheckBox cbSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveCard == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      // layoutSaveCardInfo is a second ExpandableLayout, separate from expandable, and is checked
      // by its own id.
      id = R.id.layoutSaveCardInfo;
      ExpandableLayout layoutSaveCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveCardInfo == null) {
        break missingId;
      }

      id = R.id.tooltipCvv;
      TextView tooltipCvv = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCvv == null) {
        break missingId;
      }

      id = R.id.tvBillingRecurringInfo;
      TextView tvBillingRecurringInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingRecurringInfo == null) {
        break missingId;
      }

      id = R.id.tvNextBilling;
      TextView tvNextBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBilling == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      TextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.vTooltip;
      View vTooltip = ViewBindings.findChildViewById(rootView, id);
      if (vTooltip == null) {
        break missingId;
      }

      // The ConstraintLayout cast on rootView runs only after all forty-nine lookups succeeded, so
      // a root of the wrong type is reported last. The argument list must follow the constructor's
      // parameter order exactly, not the lookup order above.
      return new FormScreenBinding3((ConstraintLayout) rootView, appBar, saveButton, avatar,
          contentLayout, detailsLayout, expandable, footerText, addressInput, emailInput, iconEnd,
          iconExtra, iconStart, captionFive, captionFour, captionOne, captionThree, captionTwo,
          container, nameInput, noteInput, phoneInput, footerDivider, separator, shimmer, toggle,
          headerText, addressLayout, emailLayout, nameLayout, noteLayout, phoneLayout,
              etCVV, etCardNumber, etExpiryMonth, etExpiryYear, tilCVV, tilCardNumber,
              tilExpiryMonth, tilExpiryYear,
              btnClose, btnProcess, cbSaveCard, layoutDetails, layoutSaveCardInfo, tooltipCvv,
              tvBillingRecurringInfo, tvNextBilling, tvTermsAndPrivacy, vTooltip);
    }
    // Reached only through a break from the block; getResourceName turns the failed id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Both arguments come from the caller; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FormScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the inflater returns
    // the layout's own root rather than parent, which bind needs. Passing parent still lets the
    // root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.dynamic_form, parent, false);
    // Attaching is done by hand; if attachToParent is true and parent is null, addView is called
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws only after the root has
    // already been added to the parent.
    return bind(root);
  }
}
