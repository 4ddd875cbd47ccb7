package com.eldarel.catalog.ui.checkout

import android.view.View
import androidx.navigation.fragment.findNavController
import com.eldarel.catalog.R
import com.eldarel.catalog.ui.checkout.CheckoutDiscount.DiscountState
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.response.OrdersVoucherCheckResponse
import com.eldarel.common.model.network.response.ResponseNullableData
import com.eldarel.wallet.R.string as AppString
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui.binding.VoucherFormBinding
import app.dialog.ConfirmationDialogFragment
import app.fields.CustomField
import app.model.User
import app.merchant.api.Outcome
import app.currency.MinimumVoucherSheet
import app.ui2.Analytics
import app.ui2.PriceFormatter
import util.handleFailure
import app.ui.base.BaseCheckoutViewModel
import wallet.helpers.createTotalRow
import app.voucher2.VoucherPromo
import app.widget.InputTextView

private class PinLauncher(
    private val fragment: CheckoutFragment,
    private val user: User,
    private val request: CreateOrderRequest
) : () -> Unit {

    override fun invoke() {
        fragment.navigate(
            CheckoutFragmentDirections.permissionDestination(
                isRequesting = false,
                request = request,
                memberId = user.id.toInt(),
                lineOfBusiness = LineOfBusinessEnties.Cashier
            )
        )
    }

}

private class SubmitOrderAction(
    private val fragment: CheckoutFragment,
    private val view: View,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.generateOrderRequest(
            action = OrderStateHandler(
                fragment = fragment,
                view = view
            )
        )
    }
}

private class OrderStateHandler(
    private val fragment: CheckoutFragment,
    private val view: View
) : (BaseCheckoutViewModel.GenerateResult) -> Unit {

    override fun invoke(state: BaseCheckoutViewModel.GenerateResult) = onStateChanged(state)

    private fun onStateChanged(state: BaseCheckoutViewModel.GenerateResult) {
        when (state) {
            is BaseCheckoutViewModel.GenerateResult.Success -> {
                ConfirmationDialogFragment.create(OrderConfirmDialog(fragment, state.user, state.request))
                    .show(fragment.childFragmentManager, "complete-order")
                // Success re-enables the triggering view and dismisses the loader; Skipped only
                // shows the loader and leaves the view as it is.
                view.isEnabled = true
                fragment.loader?.dismiss()
            }

            is BaseCheckoutViewModel.GenerateResult.Skipped -> {
                fragment.loader?.show()
            }

            else -> {}
        }
    }

    private class OrderConfirmDialog(
        private val fragment: CheckoutFragment,
        private val user: User,
        private val request: CreateOrderRequest
    ) : (ConfirmationDialogFragment.ConfirmationDialogBuilder) -> Unit {

        override fun invoke(builder: ConfirmationDialogFragment.ConfirmationDialogBuilder) {
            builder.apply {
                setTitle(fragment.getString(AppString.dialog_title_confirmation))
                setContent(fragment.getString(AppString.before_you_proceed_make_sure_to_review_your))
                setPositiveText(fragment.getString(AppString.dialog_button_continue))
                setNegativeText(fragment.getString(AppString.dialog_button_cancel))
                setPositiveCallback(PinLauncher(fragment, user, request))
            }
        }

    }

}

private class NavigateBackAction(
    private val fragment: CheckoutFragment
) : () -> Unit {

    override fun invoke() {
        fragment
            .findNavController()
            .popBackStack(R.id.selectedAddonFragment, false)
    }

}

private class DiscountStateHandler(
    private val binding: VoucherFormBinding,
    private val fragment: CheckoutFragment
) : (DiscountState?) -> Unit {

    override fun invoke(state: DiscountState?) = onDiscountState(state)

    private fun onDiscountState(state: DiscountState?) {
        when (state) {
            // A null state is ignored and leaves the discount views as they were.
            null -> return
            // Unavailable and None both hide the discount row and stop the timer.
            DiscountState.Unavailable -> binding.run {
                gPriceDiscount.hide()
                timerLayout.stop(false)
            }

            is DiscountState.MinimumRequired -> binding.run {
                gPriceDiscount.hide()
                // The sheet's action returns to the add-on screen, where the order can be changed
                // to reach the minimum amount.
                MinimumVoucherSheet(
                    minimum = state.minimumAmount,
                    action = NavigateBackAction(fragment)
                ).show(fragment.childFragmentManager, "")
            }

            is DiscountState.Discount.TypedDiscount -> {
                // The timer is started only when idle, so a repeated discount emission does not
                // restart the 4000 ms countdown.
                if (!binding.timerLayout.isRunning()) {
                    binding.timerLayout.start(
                        duration = 4000L,
                        action = true
                    )
                }

                binding.gPriceDiscount.show()
                // The discount is shown as a subtraction: "- " followed by the amount formatted
                // with the state's digits and currency.
                binding.taxText.text = buildString {
                    append('-')
                    append(' ')
                    append(
                        PriceFormatter.formatPrice(
                            price = state.amount,
                            digits = state.currencyFormat.digits,
                            currency = state.currencyFormat.currency
                        )
                    )
                }
            }

            is DiscountState.Discount.UntypedDiscount -> {
                if (!binding.timerLayout.isRunning()) {
                    binding.timerLayout.start(
                        duration = 4000L,
                        action = true
                    )
                }

                // An untyped discount still runs the timer but has no amount to show, so the
                // discount row stays hidden.
                binding.gPriceDiscount.hide()
            }

            is DiscountState.Error -> {
                // The log and the toast each fall back to fixed text when the exception or its
                // message is null.
                state.exception?.printStackTrace()
                Analytics.logError(
                    title = "error_discount_type",
                    body = state.exception?.localizedMessage
                        ?: "Error by exception null"
                )
                fragment.showToast(
                    text = state.exception?.message
                        ?: fragment.getString(AppString.something_went_wrong),
                )
            }

            DiscountState.None -> binding.run {
                gPriceDiscount.hide()
                timerLayout.stop(false)
            }

            else -> {}
        }
    }

}

private class VoucherCodeInputListener(
    private val customField: CustomField,
    private val fragment: CheckoutFragment
) : InputTextView.TextChangeListener {

    override fun onTextChanged(view: InputTextView, text: String?) {
        // The trimmed value is stored in the field and sent to the view model even when it fails
        // the length check below; validation only sets the error text.
        val value = text?.trim()?.toString() ?: ""
        customField.value = value
        fragment.viewModel.updateCustomField(
            index = customField.key,
            value = value
        )
        // A non-empty code must be exactly six characters long.
        if (value.isNotBlank() && value.length != 6) {
            view.setError(fragment.getString(AppString.voucher_must_consist_of_6_symbols, 6))
            return
        }

        view.setError(null)
    }

}

private class VoucherCheckUpdate(
    private val binding: VoucherFormBinding,
    private val fragment: CheckoutFragment
) {

    suspend fun update(value: Outcome<ResponseNullableData<OrdersVoucherCheckResponse>>) {
        // Any state other than Idle hides the progress bar, including Failure, so the loader never
        // stays visible after a response.
        if (value is Outcome.Idle) {
            binding.svVoucher.hide()
            binding.secondProgressBar.showLoading()
        } else {
            binding.secondProgressBar.hideLoading()
        }

        when (value) {
            is Outcome.Success -> {
                // Null data counts as not allowed, so the voucher selector shows only on an
                // explicit true.
                if (value.value.data?.isVoucherAllowed == true) {
                    binding.svVoucher.show()
                } else {
                    binding.svVoucher.hide()
                }
            }

            is Outcome.Failure -> {
                fragment.handleFailure(
                    value = value,
                    action = VoucherErrorHandler(binding)
                )
            }

            else -> {}
        }
    }

    private class VoucherErrorHandler(
        private val binding: VoucherFormBinding
    ) : (ErrorResponse?) -> Unit {

        override fun invoke(response: ErrorResponse?) = onVoucherError(response)

        private fun onVoucherError(response: ErrorResponse?) {
            // The server message is matched exactly. Other failures leave the voucher UI unchanged
            // here.
            when (response?.message) {
                // The shop program does not accept vouchers, so hide discount and voucher selection.
                "ShopProgramNotAllowVoucher" -> binding.run {
                    gPriceDiscount.hide()
                    svVoucher.hide()
                }

                else -> {}
            }
        }

    }

}

private class VoucherAmountUpdate(
    private val binding: VoucherFormBinding
) {

    suspend fun update(value: VoucherPromo?) {
        // A null promo clears the current voucher selection.
        if (value != null) {
            binding.svVoucher.selectVoucher(value.voucherNumber, value.voucherName)
        } else {
            binding.svVoucher.clearSelection()
        }
    }

}

private class FeesUpdate(
    private val binding: VoucherFormBinding
) {

    suspend fun update(value: List<Pair<String, String>>?) {
        // The overlay is hidden for both a null and an empty fee list.
        binding.overlayLayout.visibility = if (!value.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Old rows are removed first, so each emission replaces the fee list instead of appending
        // to it.
        binding.llFees.removeAllViews()
        value?.forEach { pair ->
            binding.llFees.apply {
                addView(
                    createTotalRow(
                        text1 = pair.first,
                        text2 = pair.second,
                    )
                )
            }
        }
    }

}

private class RoundingAdjustmentUpdate(
    private val binding: VoucherFormBinding
) {

    suspend fun update(value: String?) {
        // A blank adjustment hides the row, unlike the total fee below, where an empty string is
        // still shown.
        if (!value.isNullOrBlank()) {
            binding.gRoundingAdjustment.show()
            binding.hintText.text = value
        } else {
            binding.gRoundingAdjustment.hide()
        }
    }

}

private class TotalFeeUpdate(
    private val binding: VoucherFormBinding
) {

    suspend fun update(value: String?) {
        // Only null hides the total fee. Any string, including an empty one, makes the row
        // visible.
        if (value == null) {
            binding.lytTotalFee.hide()
        } else {
            binding.lytTotalFee.show()
            binding.extraText.text = value
        }
    }

}

private class TotalUpdate(
    private val binding: VoucherFormBinding
) {

    suspend fun update(value: Int?) {
        // A null total keeps the previously set total instead of clearing it.
        if (value != null) {
            binding.svVoucher.setTotal(value)
        }
    }

}
