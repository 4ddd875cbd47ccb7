/*
 * Shows the fees and total for an order paid through an external method, places the order, and
 * sends the user to the matching payment or result screen. When the pay button is clicked, it
 * checks whether the card detail carries a PIN. If it carries none, submitOrder generates the
 * order and asks for a PIN through pinResultLauncher, and onPinResult passes the result on. If it
 * carries one, submitPaymentSelection submits at once and handles CheckoutEvent callbacks. Both
 * paths end in processOrderResponse, which picks a success screen, QRIS sheet, Stripe
 * confirmation, web view or transaction detail. Stripe and web-view results return through
 * onActivityResult, which depends on orderResponse having been stored first.
 */
package com.eldarel.catalog.ui.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseCheckoutViewModel.CheckoutEvent
import app.ui.base.BaseCheckoutViewModel.GenerateResult
import app.ui.base.FormItemHolder
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.eldarel.catalog.databinding.FragmentExternalFeeBinding
import com.eldarel.catalog.ui.checkout.payment.PaymentViewModel
import com.eldarel.catalog.ui.success.PurchaseSuccessActivity
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.NativeHandler
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity
import com.eldarel.wallet.ui.payment.QrisPaymentFragment2
import com.eldarel.wallet.ui.pin.PinContract
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showMessage
import com.eldarel.wallet.utils.showSnackbar
import com.eldarel.wallet.utils.showToast
import app.datasource.flow.collectIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.ceil
import app.merchant.api.Outcome
import app.settings.PrefKey
import app.checkout.PaymentState
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.ui2.PriceFormatter
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
/**
 * Fragment holding the external-payment fee screen; it also takes EasyPermissions callbacks so
 * permanently denied permissions can open the settings dialog.
 */
class CheckoutFeeFragment : FormItemHolder<PaymentViewModel>(2114453549),
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Scoped to the host activity, so customFields is the same instance that other fragments in
     * that activity fill in.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModels({ requireActivity() })
    /**
     * Scoped to a navigation graph, so payment state, card detail and fees are shared with the
     * other destinations of that graph.
     */
    override val viewModel: PaymentViewModel by navGraphViewModels(2114322932)

    /**
     * Created on first access: it initialises PaymentConfiguration with the key from
     * NativeHandler, then builds Stripe from that configuration's publishable key.
     * onActivityResult touches it on every result, so any activity result triggers this setup;
     * requireActivity throws if the fragment is detached at that moment.
     */
    private val stripe: Stripe by lazy {
        PaymentConfiguration.init(requireActivity(), NativeHandler.getStripeApi())
        val paymentConfiguration = PaymentConfiguration.getInstance(requireActivity())
        Stripe(
            requireActivity(),
            paymentConfiguration.publishableKey
        )
    }

    private val binding by viewBinding(FragmentExternalFeeBinding::bind)

    /**
     * Registered as a property initialiser, so registration happens while the fragment is being
     * constructed, which registerForActivityResult requires.
     */
    private val pinResultLauncher = registerForActivityResult(PinContract()) {
        onPinResult(it)
    }

    /**
     * Set only by confirmStripePayment just before the Stripe confirmation starts; the Stripe
     * success callback in onActivityResult reads it, and a null value there means the activity
     * finishes without opening the success screen.
     */
    var orderResponse: CreateOrderResponse? = null
        private set

    /**
     * Generates the order with the shared custom fields and the given email. On Success the loader
     * is dismissed and PIN entry is launched with the user's email, the parsed phone and the
     * generated request. On Skipped the loader is shown. Any other result does nothing here.
     */
    private fun submitOrder(email: String?) {
        validateByVoiceCode {
            viewModel.generateOrder(
                checkoutViewModel.customFields.value,
                email
            ) { state ->
                if (state is GenerateResult.Success) {
                    loader?.dismiss()
                    val user = state.user
                    val request = state.request
                    pinResultLauncher.launch(
                        PinContract.PinInput(
                            user?.email,
                            user?.phone?.let { PhoneNumber.parse(it) },
                            request
                        )
                    )
                } else if (state is GenerateResult.Skipped) {
                    loader?.show()
                }
            }
        }
    }

    /**
     * The branches are checked in a fixed order: manual bank transfer on the first payment, then a
     * token payment, then a non-blank payment URL, and otherwise the transaction detail. The
     * card-refresh flag is written before any branch, so it is set whichever outcome follows.
     */
    private fun processOrderResponse(
        orderResponse: CreateOrderResponse,
        selectedPayment: PaymentMethod.ExternalPayment
    ) {
        // Only the first payment is inspected; with no payments, resolveManualType receives a null
        // method and channel.
        val payment = orderResponse.payments?.firstOrNull()
        val paymentMethod = payment?.method
        val externalPayment = orderResponse.tokenPayment

        (activity?.application as TadaApp).preferences.edit {
            putBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), true)
        }

        // Manual bank transfer goes straight to the purchase success screen, formatted with the
        // merchant's currency symbol and decimal digits.
        if (PaymentMethod.resolveManualType(paymentMethod, payment?.channel) == "manual_bank_transfer") {
            val merchant = viewModel.cardDetailFlow.value?.merchant
            val bundle =
                PurchaseSuccessActivity.buildArguments(
                    orderResponse, 0.0,
                    merchant?.currencySymbol,
                    merchant?.decimalDigits
                )
            val intent =
                Intent(requireActivity(), PurchaseSuccessActivity::class.java).also {
                    it.putExtras(bundle)
                }
            startActivity(intent)
            // RESULT_OK is set before finishing so the caller sees a completed checkout.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else if (externalPayment != null) {
            val clientSecret = externalPayment.clientSecret
            // The QRIS sheet is used only for method "qris" on channel "faspay". Its first
            // callback finishes with RESULT_OK. Its second only finishes, so the caller gets the
            // default cancelled result.
            if (selectedPayment.paymentMethod == "qris" && selectedPayment.channel?.name == "faspay") {
                QrisPaymentFragment2.newInstance(
                    orderResponse,
                    {
                        activity?.let {
                            it.setResult(Activity.RESULT_OK)
                            it.finish()
                        }
                    },
                    {
                        activity?.finish()
                    })
                    .show(requireActivity().supportFragmentManager, "qris_fragment")

            } else if (selectedPayment.isStripeCreditCard() && clientSecret != null) {
                confirmStripePayment(clientSecret, orderResponse)
            } else {
                openTransactionDetail(orderResponse.orderNumber)
            }

        } else if (!orderResponse.paymentUrl.isNullOrBlank()) {
            // The chosen method name is appended as a fragment only for "gopay"; otherwise the
            // payment's tags are appended. For example, URL "U" with gopay gives "U#gopay", with
            // tags "t" gives "U#t", and with blank tags stays "U".
            val paymentType =
                orderResponse.paymentUrl.let {
                    if (it.isNullOrBlank()) null
                    else {
                        val externalPaymentType =
                            selectedPayment.paymentMethod.takeIf { selectedClient -> selectedClient == "gopay" }
                                ?: selectedPayment.tags
                        it + if (externalPaymentType.isNullOrBlank()) "" else "#$externalPaymentType"
                    }
                }
            val catalogType = viewModel.getOrderType()
            val store = viewModel.getStore()
            // The cart is cleared before the payment page opens, not when it returns.
            viewModel.clearCart(
                catalogType,
                store?.id
            )
            // A missing order number is passed as "-", and onActivityResult later reads that value
            // back.
            openWebViewForOrder(paymentType!!, orderResponse.orderNumber ?: "-")
        } else {
            openTransactionDetail(orderResponse.orderNumber)
        }
    }

    /**
     * Opens the cart item list with the symbol and decimal digits captured when the view was
     * created.
     */
    private fun openCheckoutItem(currencySymbol: String?, merchant: CardDetail.Merchant?) {
        navigate(
            2114322466,
            CheckoutItemFragment.createArgs(false, currencySymbol, merchant?.decimalDigits)
        )
    }

    /**
     * Opened for a result under ACTIVITY_REQUEST_WEB_VIEW. The order number goes in under
     * ARG_ORDER_NUMBER, and onActivityResult reads that same key from the returned Intent.
     */
    private fun openWebViewForOrder(
        payLink: String,
        orderNumber: String
    ) {
        startActivityForResult(
            WebViewActivity.createIntent(
                requireActivity(),
                payLink,
                getString(2132018666),
                true,
                Bundle().apply {
                    putString(
                        ARG_ORDER_NUMBER, orderNumber
                    )
                }
            ),
            ACTIVITY_REQUEST_WEB_VIEW
        )
    }

    /**
     * With a null order number no detail screen opens, but the activity still sets RESULT_OK and
     * finishes.
     */
    private fun openTransactionDetail(orderNumber: String?) {
        orderNumber?.let {
            val cardDetail = viewModel.cardDetailFlow.value
            startActivity(
                TrxDetailActivity.createOrderIntent(
                    requireContext(),
                    orderNumber, cardDetail?.number
                )
            )
        }

        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * The loader is shown before the card widget is read. If the widget gives no params, the
     * loader is dismissed and nothing else happens. submitPaymentSelection checks the same params
     * earlier and shows a snackbar in that case.
     */
    private fun confirmStripePayment(clientSecret: String, orderResponse: CreateOrderResponse) {
        loader?.show()
        val params = binding.cardInput.paymentMethodCreateParams
        if (params != null) {
            val confirmParams = ConfirmPaymentIntentParams
                .createWithPaymentMethodCreateParams(params, clientSecret)
            // Stored before confirmPayment so the Stripe result callback can reach the order.
            this.orderResponse = orderResponse
            // Stripe delivers the confirmation result back through this fragment's
            // onActivityResult.
            stripe.confirmPayment(this, confirmParams)
        } else {
            loader?.dismiss()
        }
    }

    /**
     * Proceeds only when PIN entry succeeded, its response is a CreateOrderResponse, and the
     * current payment state resolves to an external payment; every other result is dropped without
     * feedback.
     */
    private fun onPinResult(result: PinContract.PinResult) {
        val paymentState = viewModel.paymentState.value
        if (result != PinContract.PinResult.PinCancelled && result is PinContract.PinResult.PinSuccess) {
            val payload = result.response
            val externalPayment = (paymentState as? PaymentState.PaymentSelection)?.resolveExternal()
            if (payload is CreateOrderResponse && externalPayment != null) {
                processOrderResponse(payload, externalPayment)
            }
        }
    }

    /**
     * Does nothing when the selection does not resolve to an external payment. A Stripe card with
     * incomplete input gets a snackbar instead of a submission.
     */
    private fun submitPaymentSelection(
        selectedPayment: PaymentState.PaymentSelection,
        email: String?
    ) {
        selectedPayment.resolveExternal()?.also { externalPayment ->
            if (externalPayment.isStripeCreditCard() && binding.cardInput.paymentMethodCreateParams == null) {
                showSnackbar(2132019227)
            } else {
                viewModel.submitPayment(
                    checkoutViewModel.customFields.value,
                    email
                ) {
                    // The first when toggles the button and loader: Dismiss disables the button
                    // and shows the loader, and any other event re-enables the button. That runs
                    // before the second when, so an error or empty result leaves the button
                    // usable.
                    when (it) {
                        is CheckoutEvent.Dismiss -> {
                            binding.payButton.isEnabled = false
                            loader?.show()
                        }
                        else -> {
                            binding.payButton.isEnabled = true
                            loader?.dismiss()
                        }
                    }
                    when (it) {
                        is CheckoutEvent.Empty -> {
                            validateByVoiceCode {
                                showMessage(2132017635)
                            }
                        }
                        is CheckoutEvent.OrderCreated -> {
                            processOrderResponse(it.result, externalPayment)
                        }
                        is CheckoutEvent.ShowError -> {
                            showStateForFragment(it.error)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Calls onValid at once, with no condition, on the caller's thread.
     */
    private fun validateByVoiceCode(onValid: () -> Unit) {
        onValid()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions so it can call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each result is offered to Stripe first, whatever its request code; web-view results also
        // go through the check below.
        stripe.onPaymentResult(
            requestCode, data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    loader?.dismiss()
                    val paymentIntent = result.intent
                    val status = paymentIntent.status
                    // On Succeeded the cart is cleared. With a stored order, the activity sets
                    // RESULT_OK and finishes, then navigates to the success screen built from that
                    // order.
                    if (status == StripeIntent.Status.Succeeded) {
                        val catalogType = viewModel.getOrderType()
                        val store = viewModel.getStore()
                        viewModel.clearCart(
                            catalogType,
                            store?.id
                        )
                        val orderCreated = orderResponse
                        if (orderCreated != null) {
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                            navigate(
                                2114322472,
                                PaymentSuccessActivity.createOrderArgs(orderCreated)
                            )
                        } else {
                            activity?.finish()
                        }
                    } else {
                        // Any other status shows Stripe's last error message, or "Payment Failed"
                        // when there is none.
                        val message =
                            paymentIntent.lastPaymentError?.message ?: "Payment Failed"
                        showToast(message)
                    }
                }

                override fun onError(e: Exception) {
                    loader?.dismiss()
                    showToast("Payment failed ${e.message}")
                }
            }
        )

        // Returns from the payment web view by opening the transaction detail for the returned
        // order number, if any, then finishing with RESULT_OK.
        if (requestCode == ACTIVITY_REQUEST_WEB_VIEW) {
            val orderNumber = data?.getStringExtra(ARG_ORDER_NUMBER)
            orderNumber?.let {
                val cardDetail = viewModel.cardDetailFlow.value
                startActivity(
                    TrxDetailActivity.createOrderIntent(
                        requireContext(), it, cardDetail?.number
                    )
                )
            }
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    /**
     * Binds through the freshly inflated feeBinding rather than the binding delegate. The currency
     * symbol, merchant and precision are read once here, so later cardDetailFlow emissions do not
     * change the formatting.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val feeBinding = FragmentExternalFeeBinding.inflate(inflater, container, false)
        feeBinding.root.initToolbar(2132018666)
        viewModel.getPolicy().observe(
            viewLifecycleOwner,
            viewModel.observePolicyState(feeBinding.tvTermsAndPrivacy, this)
        )
        val merchant = viewModel.cardDetailFlow.value?.merchant
        val precision = viewModel.cardDetailFlow.value?.merchant?.decimalDigits
        val currencySymbol = merchant?.currencySymbol
        feeBinding.cartItemsButton.setOnClickListener {
            openCheckoutItem(currencySymbol, merchant)
        }
        // The pay click listener is replaced on each emission of whether a PIN is required (the
        // card holds no PIN of its own to send with the order), so a click uses the latest value.
        viewModel.cardDetailFlow.map { it?.card?.pin == null }.collectIn(viewLifecycleOwner.lifecycleScope) { pinRequired ->
            feeBinding.payButton.setOnClickListener {
                // Clicks are ignored unless the payment state is currently a PaymentSelection.
                val selectedPayment =
                    viewModel.paymentState.value as? PaymentState.PaymentSelection ?: return@setOnClickListener
                // The coroutine starts on IO but hops straight to Main, so submission and getEmail
                // both run on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    launch(Dispatchers.Main) {
                        if (pinRequired) {
                            submitOrder(viewModel.getEmail())
                        } else {
                            submitPaymentSelection(selectedPayment, null)
                        }
                    }
                }
            }
        }

        // Null states are skipped, and states other than PaymentSelection leave the views as they
        // are.
        viewModel.paymentState.collectIn(viewLifecycleOwner.lifecycleScope) { paymentState ->
            if (paymentState == null) return@collectIn
            if (paymentState is PaymentState.PaymentSelection) {
                // A selection that does not resolve to an external payment throws
                // IllegalStateException inside the collector.
                val selectedPayment = paymentState.resolveExternal() ?: throw IllegalStateException("require external payment")
                feeBinding.shippingAddress.setText(selectedPayment.name)

                feeBinding.cardDetail.setImageResource(selectedPayment.getIconResource())
                if (selectedPayment.isStripeCreditCard()) {
                    feeBinding.gStripe.show()
                    // The Stripe card input is shown without a postal code field.
                    feeBinding.cardInput.postalCodeEnabled = false
                } else {
                    feeBinding.gStripe.hide()
                }
                // Only an ActiveSelection shows the mix-pay rows; other selections hide them.
                if (paymentState is PaymentState.ActiveSelection) {
                    feeBinding.groupMixPay.show()
                    // This is a hard cast, so a selection that is not a balance method throws
                    // ClassCastException.
                    val selectedMethod = paymentState.payment as PaymentMethod.BalancePaymentMethod
                    val mixPayEnabled = selectedMethod.allowsMixPayment()
                    // A wallet divides by 1.0. Other methods divide by their own rate: balance 10
                    // at rate 0.5 gives 20, rounded up by ceil.
                    val usdConversionRate = if (selectedMethod is PaymentMethod.WalletPayment) 1.0 else selectedMethod.conversionRate
                    val totalIdr = selectedMethod.balance / usdConversionRate
                    val currency = PriceFormatter.formatAmount(
                        mixPayEnabled,
                        false,
                        ceil(totalIdr),
                        currencySymbol,
                        precision
                    )
                    // Here a wallet multiplies instead: balance 10 at rate 0.5 gives 5. Non-wallet
                    // methods use the balance unchanged.
                    val totalUsd = if (selectedMethod is PaymentMethod.WalletPayment) {
                        selectedMethod.balance * selectedMethod.conversionRate
                    } else selectedMethod.balance
                    val convertAmount = PriceFormatter.formatAmount(
                        false,
                        false,
                        ceil(totalUsd),
                        currencySymbol,
                        precision
                    )
                    // Renders as the method name, then on a new line "(currency = convertAmount)".
                    feeBinding.taxText.text =
                        String.format("%1\$s\n(%2\$s = %3\$s)", selectedMethod.name,
                            currency, convertAmount)
                    feeBinding.valueText.text = "-$convertAmount"
                    // flowOf emits the discount value read at this moment only once, and a new
                    // collector starts on each ActiveSelection emission.
                    flowOf(viewModel.discount).collectIn(viewLifecycleOwner.lifecycleScope) {
                        feeBinding.discountText.text =
                            PriceFormatter.formatAmount(
                                false,
                                false,
                                it,
                                currencySymbol,
                                precision
                            )
                    }
                } else feeBinding.groupMixPay.hide()
            }
        }

        // Null fee amounts count as zero and a null list gives zero; fees 1.5, null and 2.0 show
        // as 3.5.
        viewModel.itemFees.map { fees -> fees?.sumOf { it.amount ?: 0.0 } ?: 0.0 }.collectIn(viewLifecycleOwner.lifecycleScope) {
            feeBinding.shippingFee.text =
                PriceFormatter.formatAmount(
                    false,
                    false,
                    it,
                    currencySymbol,
                    precision
                )
        }
        viewModel.getAdditionalFees().collectIn(viewLifecycleOwner.lifecycleScope) {
            if (it == null) return@collectIn
            // The loading bar shows only while the outcome is Idle. A Failure is also passed to
            // the shared state display.
            if (it is Outcome.Idle) feeBinding.loadingBar.show() else feeBinding.loadingBar.hide()
            if (it is Outcome.Failure) {
                showStateForFragment(it)
            }
        }
        viewModel.getAdditionalFeeTotal().collectIn(viewLifecycleOwner.lifecycleScope) { totalFees ->
            (totalFees ?: 0.0).let {
                // A null total becomes 0.0, and a total of exactly 0.0 hides both convenience-fee
                // views.
                if (it == 0.0) {
                    feeBinding.lbConvenienceFee.hide()
                    feeBinding.tvConvenienceFee.hide()
                } else {
                    feeBinding.lbConvenienceFee.show()
                    feeBinding.tvConvenienceFee.show()
                    feeBinding.tvConvenienceFee.text =
                        PriceFormatter.formatAmount(
                            false,
                            false,
                            it,
                            currencySymbol,
                            precision
                        )
                }
            }
        }
        // Each emission of the checkout total replaces the total text, formatted with the symbol
        // and precision captured above.
        viewModel.getCheckoutTotal().collectIn(viewLifecycleOwner.lifecycleScope) {
            feeBinding.totalText.text =
                PriceFormatter.formatAmount(
                    false,
                    false,
                    it,
                    currencySymbol,
                    precision
                )
        }
        return feeBinding.root
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A permanently denied permission can only be granted from the app's settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    companion object {
        /**
         * The request code passed to startActivityForResult for the web view and matched in
         * onActivityResult.
         */
        private const val ACTIVITY_REQUEST_WEB_VIEW = 212
        /**
         * The extra key for the order number, used both in the web-view arguments and in the
         * Intent it returns.
         */
        private const val ARG_ORDER_NUMBER = "order-number"
    }
}
