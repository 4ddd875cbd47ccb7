/*
 * Typed handles on the buyback screen's twenty-three required views: six text views, five linear
 * layouts, six text input fields, one text input layout, two image views, a recycler view, a check
 * box and one button. inflate builds the tree and hands its root to bind, which looks the views up
 * in field order. The first one not found ends binding with a NullPointerException naming its id,
 * so a caller either gets every field set or no binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Built only through bind and the private constructor, so each public field refers to a view that
 * was found under the root; the fields are final and never reassigned.
 */
public final class FragmentBuybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyBackNoticeTextView;

  @NonNull
  public final LinearLayout llBuybackForm;

  @NonNull
  public final LinearLayout llBuybackRestricted;

  @NonNull
  public final TextInputEditText etInputAmount;

  @NonNull
  public final TextView limitTextView;

  @NonNull
  public final LinearLayout lytMainContent;

  @NonNull
  public final LinearLayout lytEmptyPayment;

  @NonNull
  public final AppCompatImageView ivIdCard;

  @NonNull
  public final RecyclerView taxListView;

  @NonNull
  public final AppCompatImageView uploadIdCardImageView;

  @NonNull
  public final TextView currencyTextView;

  @NonNull
  public final TextView showCardTextView;

  @NonNull
  public final MaterialCheckBox withdrawAllCheckBox;

  @NonNull
  public final TextView lbInputSuffix;

  @NonNull
  public final TextInputEditText bankNameEditText;

  @NonNull
  public final TextInputLayout bankNameLayout;

  @NonNull
  public final TextView lStatus;

  @NonNull
  public final LinearLayout buybackInfoForm;

  @NonNull
  public final MaterialButton buyBackNowButton;

  @NonNull
  public final TextInputEditText accountNumberEditText;

  @NonNull
  public final TextInputEditText accountNameEditText;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputEditText emailEditText;

  /**
   * The parameters follow the field order and many share a type, such as the six TextInputEditText
   * ones, so the positional call in bind compiles even if two of them swap; keep the argument list
   * and this list aligned.
   */
  private FragmentBuybackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyBackNoticeTextView, @NonNull LinearLayout llBuybackForm,
      @NonNull LinearLayout llBuybackRestricted, @NonNull TextInputEditText etInputAmount,
      @NonNull TextView limitTextView, @NonNull LinearLayout lytMainContent,
      @NonNull LinearLayout lytEmptyPayment, @NonNull AppCompatImageView ivIdCard,
      @NonNull RecyclerView taxListView, @NonNull AppCompatImageView uploadIdCardImageView,
      @NonNull TextView currencyTextView, @NonNull TextView showCardTextView,
      @NonNull MaterialCheckBox withdrawAllCheckBox, @NonNull TextView lbInputSuffix,
      @NonNull TextInputEditText bankNameEditText, @NonNull TextInputLayout bankNameLayout,
      @NonNull TextView lStatus, @NonNull LinearLayout buybackInfoForm,
      @NonNull MaterialButton buyBackNowButton, @NonNull TextInputEditText accountNumberEditText,
      @NonNull TextInputEditText accountNameEditText,
      @NonNull TextInputEditText phoneNumberEditText, @NonNull TextInputEditText emailEditText) {
    this.rootView = rootView;
    this.buyBackNoticeTextView = buyBackNoticeTextView;
    this.llBuybackForm = llBuybackForm;
    this.llBuybackRestricted = llBuybackRestricted;
    this.etInputAmount = etInputAmount;
    this.limitTextView = limitTextView;
    this.lytMainContent = lytMainContent;
    this.lytEmptyPayment = lytEmptyPayment;
    this.ivIdCard = ivIdCard;
    this.taxListView = taxListView;
    this.uploadIdCardImageView = uploadIdCardImageView;
    this.currencyTextView = currencyTextView;
    this.showCardTextView = showCardTextView;
    this.withdrawAllCheckBox = withdrawAllCheckBox;
    this.lbInputSuffix = lbInputSuffix;
    this.bankNameEditText = bankNameEditText;
    this.bankNameLayout = bankNameLayout;
    this.lStatus = lStatus;
    this.buybackInfoForm = buybackInfoForm;
    this.buyBackNowButton = buyBackNowButton;
    this.accountNumberEditText = accountNumberEditText;
    this.accountNameEditText = accountNameEditText;
    this.phoneNumberEditText = phoneNumberEditText;
    this.emailEditText = emailEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot returns the LinearLayout that bind received, the same view inflate created.
    return rootView;
  }

  @NonNull
  public static FragmentBuybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the inflater drops the root's layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the root joins it through addView
    // below, at the end of its children, when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_buyback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuybackBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores id before its lookup, so a break leaves id naming the first missing view.
    // For example, with the notice text and both buyback layouts found but etInputAmount absent,
    // id holds R.id.etInputAmount and no later view is looked up.
    missingId: {
      id = R.id.buyBackNoticeTextView;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when none has the id.
      TextView buyBackNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (buyBackNoticeTextView == null) {
        break missingId;
      }

      id = R.id.llBuybackForm;
      LinearLayout llBuybackForm = ViewBindings.findChildViewById(rootView, id);
      if (llBuybackForm == null) {
        break missingId;
      }

      id = R.id.llBuybackRestricted;
      LinearLayout llBuybackRestricted = ViewBindings.findChildViewById(rootView, id);
      if (llBuybackRestricted == null) {
        break missingId;
      }

      id = R.id.etInputAmount;
      // The result type comes from the assignment, so a view with this id that is not a
      // TextInputEditText throws ClassCastException rather than breaking out.
      TextInputEditText etInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (etInputAmount == null) {
        break missingId;
      }

      id = R.id.limitTextView;
      TextView limitTextView = ViewBindings.findChildViewById(rootView, id);
      if (limitTextView == null) {
        break missingId;
      }

      id = R.id.lytMainContent;
      LinearLayout lytMainContent = ViewBindings.findChildViewById(rootView, id);
      if (lytMainContent == null) {
        break missingId;
      }

      id = R.id.lytEmptyPayment;
      LinearLayout lytEmptyPayment = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyPayment == null) {
        break missingId;
      }

      id = R.id.ivIdCard;
      AppCompatImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.taxListView;
      // The binding only finds the list; it sets no adapter or layout manager on it.
      RecyclerView taxListView = ViewBindings.findChildViewById(rootView, id);
      if (taxListView == null) {
        break missingId;
      }

      // uploadIdCardImageView and ivIdCard share a type, so swapping their ids in the layout would
      // still bind without error.
      id = R.id.uploadIdCardImageView;
      AppCompatImageView uploadIdCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadIdCardImageView == null) {
        break missingId;
      }

      id = R.id.currencyTextView;
      TextView currencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.showCardTextView;
      TextView showCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (showCardTextView == null) {
        break missingId;
      }

      // The check box is only found here; its checked state is whatever the layout sets.
      id = R.id.withdrawAllCheckBox;
      MaterialCheckBox withdrawAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAllCheckBox == null) {
        break missingId;
      }

      id = R.id.lbInputSuffix;
      TextView lbInputSuffix = ViewBindings.findChildViewById(rootView, id);
      if (lbInputSuffix == null) {
        break missingId;
      }

      id = R.id.bankNameEditText;
      TextInputEditText bankNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (bankNameEditText == null) {
        break missingId;
      }

      // bankNameEditText and bankNameLayout are looked up separately by their own ids; the binding
      // does not tie the field to the layout.
      id = R.id.bankNameLayout;
      TextInputLayout bankNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankNameLayout == null) {
        break missingId;
      }

      id = R.id.lStatus;
      TextView lStatus = ViewBindings.findChildViewById(rootView, id);
      if (lStatus == null) {
        break missingId;
      }

      id = R.id.buybackInfoForm;
      LinearLayout buybackInfoForm = ViewBindings.findChildViewById(rootView, id);
      if (buybackInfoForm == null) {
        break missingId;
      }

      id = R.id.buyBackNowButton;
      MaterialButton buyBackNowButton = ViewBindings.findChildViewById(rootView, id);
      if (buyBackNowButton == null) {
        break missingId;
      }

      id = R.id.accountNumberEditText;
      TextInputEditText accountNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberEditText == null) {
        break missingId;
      }

      id = R.id.accountNameEditText;
      TextInputEditText accountNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      // emailEditText is the last lookup, so reaching it means all twenty-two views before it were
      // found.
      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here;
      // the arguments must stay in constructor order.
      return new FragmentBuybackBinding((LinearLayout) rootView, buyBackNoticeTextView,
          llBuybackForm, llBuybackRestricted, etInputAmount, limitTextView, lytMainContent,
          lytEmptyPayment, ivIdCard, taxListView, uploadIdCardImageView, currencyTextView,
          showCardTextView, withdrawAllCheckBox, lbInputSuffix, bankNameEditText, bankNameLayout,
          lStatus, buybackInfoForm, buyBackNowButton, accountNumberEditText, accountNameEditText,
          phoneNumberEditText, emailEditText);
    }
    // getResourceName expands the id to its package:type/entry name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
