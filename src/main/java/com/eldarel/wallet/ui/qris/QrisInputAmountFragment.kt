/*
 * Shows the QRIS payment summary for a scanned merchant and, when the QR data carries no amount,
 * lets the user type one. The view model is built from the inquiry response held by the
 * activity-scoped scan view model. The fragment reads merchant data and the fixed fee from it
 * once, writes typed amounts into its inputAmount, and collects its payable, tax, processing-fee,
 * total and fee-request flows to refresh the rows and the continue button. Continue passes the
 * chosen amount and the current fee values to the payment screen.
 */
package com.eldarel.wallet.ui.qris

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentQrisInputAmountBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import app.datasource.flow.collectIn
import app.ui2.NumberFormatter
import app.ui2.PriceFormatter
import app.ui2.SoftKeyboard
import helpers.addTextWatcher
import app.ui2.addThousandsSeparator
import app.ui2.showStateForFragment
import app.ui2.stripPriceFormatting
import app.wallet.model2.RequestState

@AndroidEntryPoint
class QrisInputAmountFragment : HiltQrisInputAmountFragment(R.layout.fragment_qris_input_amount) {

    private val binding by viewBinding(FragmentQrisInputAmountBinding::bind)

    /**
     * Built through the Hilt factory with the inquiryResponse from the activity-scoped
     * ScanQrisViewModel. The delegate is lazy, so that response is read when onViewCreated first
     * touches viewModel, not when the fragment is constructed.
     */
    private val viewModel: QrisInputAmountViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<QrisInputAmountViewModel.Factory> { factory ->
                factory.create(activityViewModels<ScanQrisViewModel>().value.inquiryResponse)
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            view.initToolbar(R.string.title_qris_payment_summary)

            // Both merchant rows fall back to "-" when the inquiry or its merchant is null.
            val merchantName = viewModel.inquiry?.merchant?.merchantName ?: "-"
            tvMerchantName.text = merchantName

            val merchantAddr = viewModel.inquiry?.merchant?.merchantCity ?: "-"
            tvMerchantAddress.text = merchantAddr

            // A fixed amount is shown read-only. Continue is enabled only if that amount passes
            // the view model's range check.
            if (viewModel.amountKnown) {
                lytInputAmount.hide()
                lytTransactionAmountTop.show()

                btnContinue.isEnabled = viewModel.isAmountInRange()
            } else {
                lytTransactionAmountTop.hide()
                lytInputAmount.show()

                etCustomAmount.hint = getString(R.string.hint_qris_input_amount, "100.000")

                // Fees are refreshed only when the field loses focus and the amount is in range.
                // The error background needs non-blank text, so an empty field that loses focus is
                // not marked as wrong.
                etCustomAmount.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        SoftKeyboard.showKeyboard(etCustomAmount)
                    } else {
                        if (viewModel.isAmountInRange()) {
                            viewModel.updateQrisFee()
                        }
                    }
                    updateInputBackground(isError = !etCustomAmount.text.isNullOrBlank() && !viewModel.isAmountInRange())
                }

                etCustomAmount.addThousandsSeparator()
                // Blank text resets inputAmount to 0.0 and clears the error. Text that does not
                // parse after stripping the formatting also becomes 0.0, and is then judged by the
                // range check like any other value.
                etCustomAmount.addTextWatcher { editable ->
                    val newText = editable.toString()
                    if (newText.isBlank()) {
                        updateInputBackground(isError = false)
                        etCustomAmountSubtitleText.hide()
                        viewModel.inputAmount.value = 0.0
                    } else {
                        val amount = newText.stripPriceFormatting().toDoubleOrNull() ?: 0.0
                        viewModel.inputAmount.value = amount

                        val isValidAmount = viewModel.isAmountInRange()
                        etCustomAmountSubtitleText.setVisibilityIf { !isValidAmount }
                        updateInputBackground(isError = !isValidAmount)
                    }

                    // Continue is enabled only while inputAmount equals feesAppliedAmount. An edit
                    // that changes the value disables it until the two match again, even if the
                    // new amount is in range.
                    btnContinue.isEnabled = viewModel.inputAmount.value == viewModel.feesAppliedAmount
                }
                etCustomAmount.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        SoftKeyboard.hideKeyboard(requireActivity())
                    }
                    // Returning false does not consume the action, so the default IME handling
                    // still runs after the keyboard is hidden.
                    false
                }
                // This subtitle states the accepted range of 1000 to 2,000,000. The text watcher
                // makes it visible only while the typed amount fails the range check.
                etCustomAmountSubtitleText.text = getString(
                    R.string.message_amount_range_qris,
                    NumberFormatter.formatDecimal(1000.0),
                    NumberFormatter.formatDecimal(2_000_000.0)
                )
            }

            // Any fixed fee below 1.0, for example 0.5, hides the admin fee row instead of showing
            // a near-zero price.
            if (viewModel.fixedFee >= 1.0) {
                tvAdminFee.text = PriceFormatter.formatPrice(viewModel.fixedFee)
                lytAdminFee.show()
            } else {
                lytAdminFee.hide()
            }

            btnContinue.setOnClickListener {
                SoftKeyboard.hideKeyboard(requireActivity())

                // The amount comes from the view model in fixed mode and from the typed value
                // otherwise. Taxes are read from the flows' current values at the moment of the
                // click.
                val amount = if (viewModel.amountKnown) {
                    viewModel.amount
                } else {
                    viewModel.inputAmount.value
                }
                navigate(R.id.action_qris_payment_summary_to_payment, QrisPaymentFragment.createArguments(
                    amount = amount,
                    taxFee = viewModel.taxFeeFlow.value,
                    processingFee = viewModel.processingFeeFlow.value
                ))
            }

            // Every collector is bound to the view lifecycle scope, so it stops when the view is
            // destroyed and restarts with a new view.
            viewModel.payableFlow.collectIn(viewLifecycleOwner.lifecycleScope) {
                val formatted = PriceFormatter.formatPrice(it)
                tvTransactionAmountTop.text = formatted
                tvTransactionAmount.text = formatted
            }

            viewModel.taxFeeFlow.collectIn(viewLifecycleOwner.lifecycleScope) {
                // A tax of zero or less hides the row.
                if (it > 0) {
                    tvTax.text = PriceFormatter.formatPrice(it)
                    lytTax.show()
                } else {
                    lytTax.hide()
                }
            }

            viewModel.processingFeeFlow.collectIn(viewLifecycleOwner.lifecycleScope) {
                if (it > 0) {
                    tvProcessingFee.text = PriceFormatter.formatPrice(it)
                    lytProcessingFee.show()
                } else {
                    lytProcessingFee.hide()
                }
            }

            viewModel.totalAmountFlow.collectIn(viewLifecycleOwner.lifecycleScope) {
                tvTotalAmount.text = PriceFormatter.formatPrice(it)
            }

            // Loading disables continue and shows the loader. Every other state sets continue from
            // the range check alone, which can override the equality rule set by the text watcher.
            viewModel.feesState.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
                if (state is RequestState.Loading) {
                    btnContinue.isEnabled = false
                    loader?.show()
                } else {
                    loader?.dismiss()
                    btnContinue.isEnabled = viewModel.isAmountInRange()
                }

                if (state is RequestState.Success) {
                    // In typed-amount mode a successful request with no positive tax hides the tax
                    // row again. This runs here so the divider check below sees the final
                    // visibility.
                    if (!viewModel.amountKnown && viewModel.taxFeeFlow.value <= 0.0) {
                        lytTax.hide()
                    }

                    // The divider is only shown when at least one fee row is visible
                    if (lytAdminFee.isVisible || lytProcessingFee.isVisible || lytTax.isVisible) {
                        totalAmountDivider.show()
                    } else {
                        totalAmountDivider.hide()
                    }
                } else if (state is RequestState.Error) {
                    // Request errors are handed to showStateForFragment for display.
                    showStateForFragment(state.error)
                }
            }
        }
    }

    /**
     * The error look wins over the focused look, and the focused look wins over the idle rounded
     * one. The tint is cleared for the first two so only the idle state gets the stroke colour
     * list.
     */
    private fun updateInputBackground(isError: Boolean = false) {
        if (isError) {
            binding.lytCustomAmount.setBackgroundResource(R.drawable.bg_input_text_error)
            binding.lytCustomAmount.backgroundTintList = null
        } else if (binding.etCustomAmount.hasFocus()) {
            binding.lytCustomAmount.setBackgroundResource(R.drawable.bg_input_text)
            binding.lytCustomAmount.backgroundTintList = null
        } else {
            binding.lytCustomAmount.setBackgroundResource(R.drawable.bg_input_text_rounded)
            binding.lytCustomAmount.backgroundTintList =
                requireContext().getColorStateList(R.color.text_input_box_stroke_color)
        }
    }
}
