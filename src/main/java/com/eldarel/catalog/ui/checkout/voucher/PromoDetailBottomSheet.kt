/*
 * Shows one voucher promo in a bottom sheet, reading the promo from the fragment arguments and the
 * cart total, item count, merchant currency and current selection from the activity-scoped
 * CheckoutViewModel. onViewCreated fills the title and expiry, shows the minimum transaction,
 * minimum quantity and maximum discount rows only when they are positive, and then either shows a
 * warning listing what the cart still lacks or wires the action button. The button's label and
 * tint follow the selected voucher as it is collected. A tap pops back to the voucher list and
 * toggles that selection. The arguments must carry the promo under "arg-data", or onViewCreated
 * throws.
 */
package com.eldarel.catalog.ui.checkout.voucher

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.BottomSheetPromoCodeBinding
import com.eldarel.catalog.ui.checkout.CheckoutViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import app.datasource.flow.collectIn
import app.ui2.PriceFormatter
import app.ui2.parseHtmlWithBullets
import app.ui2.toDateSimpleFormat
import by.kirich1409.viewbindingdelegate.viewBinding
import app.voucher2.VoucherPromo

class PromoDetailBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /**
         * Returns only the argument Bundle, not a fragment; onViewCreated reads the promo back
         * under this same key.
         */
        fun newInstance(data: VoucherPromo): Bundle = bundleOf(
            "arg-data" to data
        )
    }

    /**
     * Binds to the root returned by onCreateView, so it is only usable from onViewCreated onward.
     */
    private val binding by viewBinding(BottomSheetPromoCodeBinding::bind)
    /**
     * Scoped to the activity, so this sheet reads and changes the same checkout state as the
     * screens that open it, not a private copy.
     */
    private val viewModel: CheckoutViewModel by viewModels({ requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BottomSheetPromoCodeBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.icon.setOnClickListener(::onCloseClick)

        // The non-null assertion throws if the sheet was opened without the promo argument.
        val item = requireArguments().getParcelable<VoucherPromo>("arg-data")!!
        // May be null; then null currency symbol and decimal digits go to every PriceFormatter
        // call below.
        val merchant = viewModel.cardDetailFlow.value?.merchant
        val minTransaction = item.minTransaction
        // The total must already be set when the sheet opens; a null total throws here.
        val spend = viewModel.total.value!!

        with(binding) {
            titleText.text = item.merchantName
            labelFour.text = item.name
            ivVoucher.loadUrl(item.imageUrl, false, R.drawable.voucher_promo_default)

            if (!item.expiredAt.isNullOrEmpty()) {
                subtitleText.text = buildSpannedString {
                    // The expiry string gets an empty argument so the date can be appended after
                    // it in bold, separated by the added space.
                    append(String.format(root.context.getString(R.string.label_expires_on), "") + " ")
                    bold { append(item.expiredAt.toDateSimpleFormat()) }
                }
            } else {
                subtitleText.setText(R.string.label_voucher_starter_no_expiry)
            }

            // A null minimum counts as zero, so null or 0.0 hides the row and, for example, 50.0
            // shows it.
            if ((minTransaction ?: 0.0) > 0.0) {
                tvMinTransaction.show()
                tvMinTransaction.text = String.format(
                    resources.getString(R.string.label_min_transaction),
                    PriceFormatter.formatWithRounding(price = minTransaction ?: 0.0, prefix = merchant?.currencySymbol, decimal = merchant?.decimalDigits)
                )
            } else {
                tvMinTransaction.hide()
            }

            val voucherMinQuantity = item.minQuantity
            if ((voucherMinQuantity ?: 0) > 0) {
                tvMinQuantity.show()
                tvMinQuantity.text = String.format(getString(R.string.label_min_quantity), voucherMinQuantity)
            } else {
                tvMinQuantity.hide()
            }

            if ((item.maxDiscount ?: 0.0) > 0.0) {
                tvMaxDisc.show()
                tvMaxDisc.text = String.format(
                    resources.getString(R.string.label_max_discount),
                    PriceFormatter.formatWithRounding(false, false, item.maxDiscount ?: 0.0, prefix = merchant?.currencySymbol, decimal = merchant?.decimalDigits)
                )
            } else {
                tvMaxDisc.hide()
            }

            // Runs again for every emitted selection, so the label switches between apply and
            // unapply while the sheet is open. If voucherPromo is null, nothing is collected and
            // the button keeps its layout text.
            viewModel.voucherPromo?.selectedVoucher?.collectIn(lifecycleScope) { voucher ->
                if (voucher == null) {
                    bAction.setText(R.string.label_voucher_apply)
                    bAction.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    )
                } else {
                    // Already applied, either directly or through one of the grouped vouchers
                    if (item.id == voucher.id ||
                        voucher.list.map { v -> v.voucherId }.contains(item.id) ||
                        item.list.map { v -> v.voucherId }.contains(voucher.id)
                    ) {
                        bAction.setText(R.string.label_voucher_unapply)
                        bAction.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), R.color.colorRed)
                        )
                    } else {
                        bAction.setText(R.string.label_voucher_apply)
                        bAction.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                        )
                    }
                }
            }

            // In the ineligible branch the button is hidden and no click listener is attached, so
            // the promo cannot be applied from here.
            if (item.isNotEligible(spend, viewModel.itemCount)) {
                setControlsEnabled(false)
                bAction.hide()
                tvWarningMinTransaction.show()
                // For example, a minimum of 5 with 3 items gives 2 more items. Three or more items
                // short of nothing gives a non-positive value, which is dropped.
                val deltaQty = voucherMinQuantity?.minus(viewModel.itemCount)?.takeIf {
                    it > 0
                }?.let { String.format(getString(R.string.label_more_items), it) }

                // For example, a minimum of 100.0 against a spend of 80.0 leaves 20.0 to format. A
                // spend at or above the minimum yields null.
                val deltaSpend = (minTransaction?.minus(spend))?.takeIf {
                    it > 0.0
                }?.let {
                    PriceFormatter.formatWithRounding(price = it, prefix = merchant?.currencySymbol, decimal = merchant?.decimalDigits)
                }

                // The missing quantity and missing spend are joined with " & " when both remain;
                // when neither does, the result is an empty string.
                val validation = listOfNotNull(deltaQty, deltaSpend).joinToString(" & ")

                // The gap is wrapped in <b> tags before the text is parsed as HTML, so it renders
                // bold inside the alert sentence.
                tvWarningMinTransaction.text = String.format(
                    getString(R.string.alert_promotions_min_transaction),
                    "<b>$validation</b>"
                ).parseHtmlWithBullets()
            } else {
                setControlsEnabled(true)
                bAction.show()
                tvWarningMinTransaction.hide()
                bAction.setOnClickListener { onApplyClick(item, it) }
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    // Toggles the voucher: removes it when it is already applied, applies it otherwise
    private fun onApplyClick(item: VoucherPromo, view: View) {
        // Pops back to the voucher list and keeps that destination (inclusive is false), which
        // also closes this sheet before the selection changes.
        findNavController().popBackStack(R.id.voucherPromoFragment, false)

        // Reads the selection as it stands at tap time, not the last value the collector rendered.
        val voucher = viewModel.voucherPromo?.selectedVoucher?.value

        // The selection is cleared when it is this voucher, one of its grouped vouchers, or a
        // voucher that groups this one.
        if (voucher?.id == item.id ||
            voucher?.list?.any { it.voucherId == item.id } == true ||
            item.list.find { it.voucherId == voucher?.id } != null
        ) {
            viewModel.voucherPromo?.selectedVoucher?.value = null
        } else {
            // Replaces any other selection, so at most one voucher stays selected.
            viewModel.voucherPromo?.selectedVoucher?.value = item
        }
    }

    /**
     * Changes only looks: it grays the image and sets the enabled state on the three texts. Button
     * visibility is left to the caller.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        binding.ivVoucher.setGrayscale(!enabled)
        binding.titleText.isEnabled = enabled
        binding.labelFour.isEnabled = enabled
        binding.subtitleText.isEnabled = enabled
    }
}
