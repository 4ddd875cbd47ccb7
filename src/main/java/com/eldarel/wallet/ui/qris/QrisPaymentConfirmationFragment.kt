/*
 * Shows the confirmation screen for a scanned QRIS payment and carries it through PIN entry to a
 * result screen. The scan's inquiry data and card detail come from the activity-scoped scan view
 * model and go to a per-fragment confirmation view model, which supplies the amount, wallet id and
 * merchant data. Tapping submit asks that view model to validate the payment. A successful
 * validation launches the PIN contract with the user's contact details and the prepared payment
 * request. When the PIN flow returns a QRIS payment response, the fragment logs an analytics event
 * and navigates to the transaction result screen.
 */
package com.eldarel.wallet.ui.qris

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.eldarel.common.model.network.response.QrisPaymentResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentQrisPaymentConfirmationBinding
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.payment.TransactionResultData
import com.eldarel.wallet.ui.payment.TransactionResultFragment
import com.eldarel.wallet.ui.pin.PinContract
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import app.wallet.model2.RequestState
import app.ui2.AnalyticsTracker
import app.ui2.PriceFormatter
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
@AndroidEntryPoint
class QrisPaymentConfirmationFragment :
    HiltQrisPaymentConfirmationFragment(R.layout.fragment_qris_payment_confirmation) {
    private val binding by viewBinding(FragmentQrisPaymentConfirmationBinding::bind)
    /**
     * Scoped to the host activity, so it holds the scan result, user and card state that the
     * earlier screens of the flow filled in.
     */
    private val qrisViewModel: ScanQrisViewModel by activityViewModels()

    // The view model is created through its assisted factory with data from the shared scan view model
    private val paymentViewModel: QrisPaymentConfirmationViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<QrisPaymentConfirmationViewModel.Factory> {
            it.create(qrisViewModel.inquiryResponse, qrisViewModel.cardDetail)
        }
    })
    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as AndroidX requires; results arrive in onPaymentResult.
     */
    private val resultLauncher =
        registerForActivityResult(PinContract()) { result -> onPaymentResult(result) }

    companion object {
        /**
         * Packs the amount and optional wallet id under fixed string keys for the navigation call
         * that opens this screen; a null walletId is stored as null.
         */
        fun createArgs(
            amount: Double,
            walletId: String?,
        ) = bundleOf(
            "ARG_AMOUNT" to amount,
            "ARG_WALLET_ID" to walletId,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.initToolbar(R.string.qris_payment_section_title, false, Gravity.START)
        binding.textOne.text =
            PriceFormatter.formatPrice(paymentViewModel.amount)
        val inquiryResponse = paymentViewModel.inquiryResponse
        // Missing inquiry or merchant data shows "-" rather than an empty field.
        binding.textFive.text = inquiryResponse?.dokuData?.name ?: "-"
        binding.textFour.text = getString(
            R.string.fnb_info_target,
            inquiryResponse?.dokuData?.id ?: "-"
        )
        // Copies the already formatted amount, so both fields always show the same string.
        binding.textTwo.text = binding.textOne.text
        paymentViewModel.renderQrisPolicy(binding.tvTermsAndPrivacy, fragment = this)
        binding.submitButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // Only Success and Error are acted on; any other RequestState passes through without a
        // visible response.
        paymentViewModel.validatePayment { state ->
            when (state) {
                is RequestState.Success -> {
                    // The success payload splits into the user and the prepared payment request; a
                    // null phone is passed on as null instead of being parsed.
                    val (user, paymentRequest) = state.data
                    resultLauncher.launch(
                        PinContract.PinInput(
                            user.email,
                            user.phone?.let { PhoneNumber.parse(it) },
                            paymentRequest
                        )
                    )
                }

                is RequestState.Error -> showStateForFragment(state.error)
                else -> {}
            }
        }
    }

    private fun onPaymentResult(result: PinContract.PinResult) {
        when (result) {
            is PinContract.PinResult.PinSuccess -> {
                // Only a QrisPaymentResponse leads anywhere; any other response type or any
                // non-success result leaves the user on this screen.
                when (val response = result.response) {
                    is QrisPaymentResponse -> {
                        AnalyticsTracker.getInstance().logEvent(
                            "scan_qris_pay_success",
                            bundleOf().apply {
                                putAll(AnalyticsTracker.EventBundles.userBundle(qrisViewModel.userFlow.value))
                                putAll(AnalyticsTracker.EventBundles.cardBundle(qrisViewModel.cardDetailFlow.value))
                                // Example: a null walletId with amount 25000.0 logs wallet_id
                                // "balance" and amount 25000.0.
                                putString("wallet_id", paymentViewModel.walletId ?: "balance")
                                putDouble("amount", paymentViewModel.amount)
                            }
                        )

                        // The merchant name comes from this screen's inquiry data, while the
                        // payment method name and price text come from the shared scan selection;
                        // any of them may be null.
                        navigate(
                            R.id.action_qris_payment_confirmation_to_transaction_result,
                            TransactionResultFragment.createArguments(
                                TransactionResultData.fromQrisResponse(
                                    paymentViewModel.inquiryResponse?.merchant?.merchantName,
                                    qrisViewModel.selectedPaymentData?.selectedPayment?.name,
                                    qrisViewModel.selectedPaymentData?.priceText,
                                    response
                                )
                            )
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
