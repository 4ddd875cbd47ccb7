/*
 * Shows the payment step after a QRIS scan: it displays the merchant and the amount due, loads the
 * payment options, and moves to a confirmation screen when one is picked. The three fee amounts
 * arrive as fragment arguments. The inquiry response and card detail come from the activity-scoped
 * ScanQrisViewModel. Together they seed a QrisPaymentViewModel that is built through a Hilt
 * creation callback. ScanQrisViewModel also carries the picked payment onward, so it is cleared on
 * each view creation and set again just before navigating. Tapping the amount row opens a summary
 * sheet that lists only the fees above zero, between the subtotal and the total.
 */
package com.eldarel.wallet.ui.qris

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.PriceFormatter
import app.ui2.dpToPxInt
import app.ui2.showStateForFragment
import app.ui2.toArrayList
import by.kirich1409.viewbindingdelegate.viewBinding
import app.wallet.model2.RequestState
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.ui.common.TransactionSummaryBottomSheet
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.FragmentQrisPaymentBinding

@AndroidEntryPoint
class QrisPaymentFragment : HiltQrisPaymentFragment(R.layout.fragment_qris_payment) {

    companion object {

        /**
         * The keys must match the ones read in paymentViewModel's extrasProducer, where a null
         * arguments bundle makes each value fall back to 0.0.
         */
        fun createArguments(amount: Double, taxFee: Double, processingFee: Double) = bundleOf(
            "ARG_AMOUNT" to amount,
            "ARG_TAX_FEE" to taxFee,
            "ARG_PROCESSING_FEE" to processingFee,
        )
    }

    private val binding by viewBinding(FragmentQrisPaymentBinding::bind)

    /**
     * Activity-scoped, so the same instance is reached by other fragments of this activity,
     * including the confirmation screen that reads selectedPaymentData.
     */
    private val qrisViewModel by activityViewModels<ScanQrisViewModel>()

    /**
     * The factory is called only when paymentViewModel is first accessed, here inside
     * onViewCreated. The inquiry response and card detail passed are whatever qrisViewModel holds
     * at that moment.
     */
    private val paymentViewModel by viewModels<QrisPaymentViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<QrisPaymentViewModel.Factory> {
                it.create(
                    arguments?.getDouble("ARG_AMOUNT") ?: 0.0,
                    arguments?.getDouble("ARG_TAX_FEE") ?: 0.0,
                    arguments?.getDouble("ARG_PROCESSING_FEE") ?: 0.0,
                    qrisViewModel.inquiryResponse,
                    qrisViewModel.cardDetail
                )
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.initToolbar(R.string.title_payment, false, Gravity.START)

        binding.textSecond.text = PriceFormatter.formatPrice(paymentViewModel.total)
        // Missing merchant data shows "-" rather than an empty field, and the same applies to the
        // city in the line below.
        binding.textSeventh.text =
            paymentViewModel.inquiryQrisResponse?.merchant?.merchantName ?: "-"
        binding.textSixth.text = getString(
            R.string.msg_scan_qris_to,
            paymentViewModel.inquiryQrisResponse?.merchant?.merchantCity ?: "-"
        )
        binding.textFifth.text = PriceFormatter.formatPrice(0.0)

        binding.containerSecond.setOnClickListener {
            showTransactionSummary()
        }

        // Runs when a payment is picked. walletId is null for any method that is not a
        // WalletPayment. It is logged as "balance" and passed on as null to the confirmation
        // arguments.
        val adapter = PaymentListAdapter {
            val walletId =
                (it.selectedPayment as? PaymentMethod.WalletPayment)?.walletId
            val subtotal = paymentViewModel.subtotal

            AnalyticsTracker.getInstanceLazy().logEvent("scan_qris_pay",
                bundleOf().apply {
                    putAll(AnalyticsTracker.EventBundles.userBundle(qrisViewModel.userFlow.value))
                    putAll(AnalyticsTracker.EventBundles.cardBundle(qrisViewModel.cardDetailFlow.value))
                    putString("wallet_id", walletId ?: "balance")
                    putDouble("amount", subtotal)
                }
            )

            // The selection is set on the activity-scoped view model before navigating, so the
            // confirmation screen can reach the chosen payment.
            qrisViewModel.selectedPaymentData = it

            navigate(
                R.id.qrisPaymentConfirmation,
                QrisPaymentConfirmationFragment.createArgs(subtotal, walletId)
            )
        }

        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { refreshPayments() }

        binding.actionButton.setOnClickListener {
            showCardDetail()
        }

        // Null states are skipped. The merchant's decimalDigits may itself be null, and it is
        // handed to the adapter as it is.
        paymentViewModel.paymentListState.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            if (state == null) return@collectIn

            val decimalPlaces = paymentViewModel.cardDetail?.merchant?.decimalDigits

            adapter.updatePayments(state, decimalPlaces)
        }

        // Clears any selection left from an earlier pass through this screen. A new one is set only
        // when a payment is picked.
        qrisViewModel.selectedPaymentData = null

        fetchPaymentList()
    }

    private fun fetchPaymentList() {
        // The callback may run outside the view's lifecycle, so launchWhenStarted holds the UI
        // work until the fragment is at least started.
        paymentViewModel.fetchPaymentList { state ->
            lifecycleScope.launchWhenStarted {
                // The refresh spinner stays on only while the state is Loading, so any later
                // state, whether success, error or other, turns it off.
                binding.refreshLayout.isRefreshing = state is RequestState.Loading

                when (state) {
                    is RequestState.Success -> {
                        // An empty list swaps the recycler for containerFirst, and a non-empty one
                        // swaps back. This keeps the two views from ever showing at the same time
                        // after a success.
                        if (state.data.isEmpty()) {
                            binding.recyclerView.hide()
                            binding.containerFirst.show()
                        } else {
                            binding.containerFirst.hide()
                            binding.recyclerView.show()
                        }
                    }

                    is RequestState.Error -> {
                        // Errors leave the list and placeholder views as they were and only report
                        // through showStateForFragment.
                        showStateForFragment(state.error)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun refreshPayments() {
        // A pull-to-refresh reruns the same fetch, and the spinner it starts is cleared by the
        // Loading check in fetchPaymentList.
        fetchPaymentList()
    }

    private fun showCardDetail() {
        // Passes the current snapshot of uiState, not the flow, so later updates do not reach the
        // contact action.
        ContactActions.openMerchantContact(
            requireActivity(),
            paymentViewModel.uiState.value,
            paymentViewModel.cardDetail
        )
    }

    /**
     * Builds the rows for the summary sheet. Each fee row is added only when its amount is
     * strictly above 0.0, and every row starts with 8dp margins.
     */
    private fun showTransactionSummary() {
        val margin = dpToPxInt(8)

        val serviceFeeModel = if (paymentViewModel.mdrFee > 0.0) {
            TransactionSummaryBottomSheet.RowModel(
                label = getString(R.string.label_admin_fee),
                value = PriceFormatter.formatPrice(paymentViewModel.mdrFee),
                marginTop = margin,
                marginBottom = margin
            )
        } else {
            null
        }

        val processingFeeModel = if (paymentViewModel.processingFee > 0.0) {
            TransactionSummaryBottomSheet.RowModel(
                label = getString(R.string.label_processing_fee),
                value = PriceFormatter.formatPrice(paymentViewModel.processingFee),
                marginTop = margin,
                marginBottom = margin
            )
        } else {
            null
        }

        val taxFeeModel = if (paymentViewModel.taxFee > 0.0) {
            TransactionSummaryBottomSheet.RowModel(
                label = getString(R.string.label_tax),
                value = PriceFormatter.formatPrice(paymentViewModel.taxFee),
                marginTop = margin,
                marginBottom = margin
            )
        } else {
            null
        }

        val deductions = listOfNotNull(serviceFeeModel, processingFeeModel, taxFeeModel)
            .toArrayList()

        // Widens the outer margins of the fee block to 16dp. For example, with all three fees
        // present, the admin row gets 16/8, the processing row 8/8 and the tax row 8/16. With only
        // a processing fee, that single row gets 16/16.
        if (deductions.isNotEmpty()) {
            val vMargin = dpToPxInt(16)

            if (deductions.size == 1) {
                val firstItem = deductions[0]

                firstItem.marginTop = vMargin
                firstItem.marginBottom = vMargin
            } else {
                val firstItem = deductions.first()
                val lastItem = deductions.last()

                firstItem.marginTop = vMargin
                lastItem.marginBottom = vMargin
            }
        }

        val items = arrayListOf(
            TransactionSummaryBottomSheet.RowModel(
                label = getString(R.string.label_qr_payment_pending_title),
                value = PriceFormatter.formatPrice(paymentViewModel.subtotal),
                bottomDivider = true
            ),
            TransactionSummaryBottomSheet.RowModel(
                label = getString(R.string.total_amount),
                value = PriceFormatter.formatPrice(paymentViewModel.total),
                topDivider = true,
                textSize = 16f,
                textStyle = Typeface.BOLD
            )
        )

        // Inserting at index 1 places the fees after the subtotal row and before the total row.
        // The order is then subtotal, admin fee, processing fee, tax, total, with any missing fee
        // skipped.
        items.addAll(1, deductions)

        navigate(
            R.id.transactionSummary,
            TransactionSummaryBottomSheet.createArgs(items)
        )
    }
}
