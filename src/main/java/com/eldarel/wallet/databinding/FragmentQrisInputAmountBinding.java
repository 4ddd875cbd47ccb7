/*
 * Binds the fragment_qris_input_amount layout, whose root is a NestedScrollView, to twenty views
 * for entering an amount and showing merchant, fee, tax and total rows. The inflate overloads
 * build the tree and delegate to bind. bind looks up all twenty IDs in a fixed order and
 * constructs the binding only when every lookup succeeds. If any view is missing, it throws an
 * exception naming that view's resource. Several rows come as a LinearLayout paired with a
 * TextView: lytAdminFee with tvAdminFee, lytTax with tvTax, lytProcessingFee with tvProcessingFee,
 * and lytTransactionAmountTop with tvTransactionAmountTop.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentQrisInputAmountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * lytCustomAmount and etCustomAmount are separate lookups: the container is a LinearLayout and
   * the input is a TextInputEditText found by its own ID.
   */
  @NonNull
  public final LinearLayout lytCustomAmount;

  @NonNull
  public final TextInputEditText etCustomAmount;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvMerchantAddress;

  @NonNull
  public final LinearLayout lytInputAmount;

  @NonNull
  public final LinearLayout lytTransactionAmountTop;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Despite the et prefix in its name, this reference is typed as a TextView, not an edit field.
   */
  @NonNull
  public final TextView etCustomAmountSubtitleText;

  @NonNull
  public final TextView tvAdminFee;

  /**
   * lytAdminFee is the LinearLayout for the fee row, while tvAdminFee is a separate TextView
   * reference. Each is found by its own ID.
   */
  @NonNull
  public final LinearLayout lytAdminFee;

  /**
   * taxFee and processingFee are typed as plain View and are lookups separate from tvTax/lytTax
   * and tvProcessingFee/lytProcessingFee. Only View methods are available on them without a cast.
   */
  @NonNull
  public final View taxFee;

  @NonNull
  public final View processingFee;

  @NonNull
  public final TextView tvTransactionAmountTop;

  @NonNull
  public final TextView tvTransactionAmount;

  @NonNull
  public final TextView tvTax;

  /**
   * lytTax and tvTax are resolved independently by ID, like the other row pairs.
   */
  @NonNull
  public final LinearLayout lytTax;

  @NonNull
  public final TextView tvProcessingFee;

  @NonNull
  public final LinearLayout lytProcessingFee;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * totalAmountDivider is a plain View and is the last ID that bind checks.
   */
  @NonNull
  public final View totalAmountDivider;

  /**
   * Private; only bind calls it, after all twenty views have been found. Parameter order must
   * match the argument order in bind's return statement, because several parameters share a type
   * and would be swapped silently if reordered.
   */
  private FragmentQrisInputAmountBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout lytCustomAmount, @NonNull TextInputEditText etCustomAmount,
      @NonNull TextView tvMerchantName, @NonNull TextView tvMerchantAddress,
      @NonNull LinearLayout lytInputAmount, @NonNull LinearLayout lytTransactionAmountTop,
      @NonNull MaterialButton btnContinue, @NonNull TextView etCustomAmountSubtitleText,
      @NonNull TextView tvAdminFee, @NonNull LinearLayout lytAdminFee, @NonNull View taxFee,
      @NonNull View processingFee, @NonNull TextView tvTransactionAmountTop,
      @NonNull TextView tvTransactionAmount, @NonNull TextView tvTax, @NonNull LinearLayout lytTax,
      @NonNull TextView tvProcessingFee, @NonNull LinearLayout lytProcessingFee,
      @NonNull TextView tvTotalAmount, @NonNull View totalAmountDivider) {
    this.rootView = rootView;
    this.lytCustomAmount = lytCustomAmount;
    this.etCustomAmount = etCustomAmount;
    this.tvMerchantName = tvMerchantName;
    this.tvMerchantAddress = tvMerchantAddress;
    this.lytInputAmount = lytInputAmount;
    this.lytTransactionAmountTop = lytTransactionAmountTop;
    this.btnContinue = btnContinue;
    this.etCustomAmountSubtitleText = etCustomAmountSubtitleText;
    this.tvAdminFee = tvAdminFee;
    this.lytAdminFee = lytAdminFee;
    this.taxFee = taxFee;
    this.processingFee = processingFee;
    this.tvTransactionAmountTop = tvTransactionAmountTop;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTax = tvTax;
    this.lytTax = lytTax;
    this.tvProcessingFee = tvProcessingFee;
    this.lytProcessingFee = lytProcessingFee;
    this.tvTotalAmount = tvTotalAmount;
    this.totalAmountDivider = totalAmountDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrisInputAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the XML root's layout_* attributes unapplied, because no parent exists
    // to create layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrisInputAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root suitable layout params
    // without attaching it. When attachToParent is true, the root is added below, and a null
    // parent makes that addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_qris_input_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrisInputAmountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the twenty lookups, and the first null breaks out with id
    // unchanged. If the first nineteen views resolve but totalAmountDivider does not, nineteen
    // tree searches have already run and the error names totalAmountDivider. If lytCustomAmount is
    // missing, only one search runs.
    missingId: {
      id = R.id.lytCustomAmount;
      LinearLayout lytCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (lytCustomAmount == null) {
        break missingId;
      }

      id = R.id.etCustomAmount;
      TextInputEditText etCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCustomAmount == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvMerchantAddress;
      TextView tvMerchantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantAddress == null) {
        break missingId;
      }

      id = R.id.lytInputAmount;
      LinearLayout lytInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (lytInputAmount == null) {
        break missingId;
      }

      id = R.id.lytTransactionAmountTop;
      LinearLayout lytTransactionAmountTop = ViewBindings.findChildViewById(rootView, id);
      if (lytTransactionAmountTop == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etCustomAmountSubtitleText;
      TextView etCustomAmountSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (etCustomAmountSubtitleText == null) {
        break missingId;
      }

      id = R.id.tvAdminFee;
      TextView tvAdminFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFee == null) {
        break missingId;
      }

      id = R.id.lytAdminFee;
      LinearLayout lytAdminFee = ViewBindings.findChildViewById(rootView, id);
      if (lytAdminFee == null) {
        break missingId;
      }

      id = R.id.taxFee;
      View taxFee = ViewBindings.findChildViewById(rootView, id);
      if (taxFee == null) {
        break missingId;
      }

      id = R.id.processingFee;
      View processingFee = ViewBindings.findChildViewById(rootView, id);
      if (processingFee == null) {
        break missingId;
      }

      id = R.id.tvTransactionAmountTop;
      TextView tvTransactionAmountTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmountTop == null) {
        break missingId;
      }

      id = R.id.tvTransactionAmount;
      TextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.lytTax;
      LinearLayout lytTax = ViewBindings.findChildViewById(rootView, id);
      if (lytTax == null) {
        break missingId;
      }

      id = R.id.tvProcessingFee;
      TextView tvProcessingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingFee == null) {
        break missingId;
      }

      id = R.id.lytProcessingFee;
      LinearLayout lytProcessingFee = ViewBindings.findChildViewById(rootView, id);
      if (lytProcessingFee == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.totalAmountDivider;
      View totalAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountDivider == null) {
        break missingId;
      }

      // The arguments are passed positionally in the constructor's parameter order. Several share
      // a type (TextView, LinearLayout, View), so a reordering would compile but bind the wrong
      // views. The cast requires a NestedScrollView root; any other type throws
      // ClassCastException.
      return new FragmentQrisInputAmountBinding((NestedScrollView) rootView, lytCustomAmount,
          etCustomAmount, tvMerchantName, tvMerchantAddress, lytInputAmount,
          lytTransactionAmountTop, btnContinue, etCustomAmountSubtitleText, tvAdminFee, lytAdminFee,
          taxFee, processingFee, tvTransactionAmountTop, tvTransactionAmount, tvTax, lytTax,
          tvProcessingFee, lytProcessingFee, tvTotalAmount, totalAmountDivider);
    }
    // getResourceName converts the failing numeric ID to its resource name, which is appended to
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
