/*
 * Shows the checkout payment screen, where the user picks how to pay and then continues to
 * confirmation, or pays by PIN and lands on the success screen. The view model's payment summary
 * fills the method list. The user's selection is kept in the view model's shared paymentState
 * flow. Adapter callbacks and handlePayment write that state, and a collector reads it back to
 * expand the bottom bar and switch between the continue button and the mixed payment warning. A
 * balance method goes through order generation and PIN entry, while an external method navigates
 * straight to confirmation. A successful PIN result logs purchase analytics, finishes the host
 * activity and opens the success screen.
 */
package com.eldarel.catalog.ui.checkout.payment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentPaymentBinding
import com.eldarel.catalog.ui.checkout.CheckoutItemFragment
import com.eldarel.catalog.ui.checkout.CheckoutViewModel
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.R.string as AppString
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity
import com.eldarel.wallet.ui.pin.PinContract
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.PriceFormatter
import app.ui2.showError
import app.catalog.di.injectPaymentFragment
import checkout.payment.PaymentMethodAdapter
import checkout.payment.PaymentConfig
import app.checkout.PaymentState
import app.merchant.api.Outcome
import app.ui.base.BaseCheckoutViewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import javax.inject.Inject

class PaymentFragment :
    BaseFragment(R.layout.fragment_payment),
    EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {

    /**
     * Filled by injectPaymentFragment in onCreate and read only inside the paymentViewModel
     * delegate, so it must be set before that view model is first touched.
     */
    @Inject
    lateinit var paymentViewModelFactory: PaymentViewModel.Factory

    /**
     * Owned by the activity, so every fragment in the same activity that asks for it this way gets
     * this instance; PaymentViewModel is built on top of it.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModels({ requireActivity() })
    /**
     * Scoped to the R.id.payment_fragment navigation graph, so the instance and its paymentState
     * live as long as that graph's back stack entry. It is created on first access from
     * checkoutViewModel and requireArguments(), which throws if the fragment was opened without
     * arguments.
     */
    private val paymentViewModel: PaymentViewModel by navGraphViewModels(R.id.payment_fragment) {
        createFragmentViewModelFactory {
            paymentViewModelFactory.create(checkoutViewModel, requireArguments())
        }
    }

    private val binding by viewBinding(FragmentPaymentBinding::bind)

    /**
     * Registered while the fragment is constructed, because activity result launchers must be
     * registered before the fragment is created; onPinResult receives the PIN screen's result.
     */
    private val paymentLauncher =
        registerForActivityResult(PinContract(), this::onPinResult)

    override fun onRationaleAccepted(requestCode: Int) {}

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun onRationaleDenied(requestCode: Int) {}

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A permanently denied permission can only be granted from the app's settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, which is the first place paymentViewModel is used, so the
        // factory is ready when the delegate needs it.
        injectPaymentFragment()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls back into onPermissionsDenied and the
        // other callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * with(binding) lets the view ids below be used directly; binding is valid only while the view
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        view.initToolbar(AppString.payment_title)

        val paymentAdapter = PaymentMethodAdapter(object : PaymentMethodAdapter.PaymentListener {

            // A balance alone becomes ExternalSelection, and a balance together with an external
            // method becomes InternalSelection. An external method without a balance, or no pick
            // at all, becomes NoSelection.
            override fun onSelectionChanged(
                internal: PaymentMethod.BalancePaymentMethod?,
                external: PaymentMethod.ExternalPayment?
            ) {
                // Update ViewModel when selection changes
                paymentViewModel.paymentState.value = when {
                    internal != null && external != null ->
                        PaymentState.ActiveSelection.InternalSelection(internal, external)
                    internal != null && external == null ->
                        PaymentState.ActiveSelection.ExternalSelection(internal)
                    else -> PaymentState.NoSelection
                }
            }

            override fun onPaymentChosen(payment: PaymentMethod) {
                handlePayment(payment)
            }
        })

        rvPayment.adapter = paymentAdapter

        // Acts only in InternalSelection, the balance plus external case; the state collector
        // below shows this button only in that state, and any other state makes the click do
        // nothing.
        bContinue.setOnClickListener {
            val selection = paymentViewModel.paymentState.value
                as? PaymentState.ActiveSelection.InternalSelection ?: return@setOnClickListener
            runIfValid {
                // Disabled before logging and navigating so a second quick tap cannot fire the
                // event and the navigation twice.
                bContinue.isEnabled = false
                // External method comes first, e.g. external "X" with balance "Y" logs "X;Y".
                val paymentMethods = listOf(selection.external.paymentMethod, selection.payment.name).joinToString(";")
                AnalyticsTracker.instance.logEvent(
                    "click_payment_option",
                    bundleOf("payment_method" to paymentMethods)
                )
                // Forwards this fragment's own arguments unchanged to the confirmation
                // destination.
                navigate(R.id.action_payment_to_confirmation, arguments)
                loader?.hide()
            }
        }
        // For a buy order, the first argument is false and the merchant's currency symbol is
        // passed; otherwise it is true and the symbol is null. Decimal digits are passed in both
        // cases and are null while card details or the merchant are missing.
        forMerchant.setOnClickListener {
            val isBuyOrder = paymentViewModel.isBuyOrder()
            val merchant = paymentViewModel.cardDetailFlow.value?.merchant
            navigate(
                R.id.action_payment_to_checkout_item,
                CheckoutItemFragment.createArgs(
                    !isBuyOrder,
                    if (isBuyOrder) merchant?.currencySymbol else null,
                    merchant?.decimalDigits
                )
            )
        }
        // Only starts a reload; the spinner is turned off by the payment status observer below.
        swipe.setOnRefreshListener { paymentViewModel.refreshStore() }

        // Sums item quantities, not line counts, so two lines with quantities 2 and 3 show 5.
        itemProducts.text = String.format(
            getString(AppString.desc_payment_total),
            paymentViewModel.cartItems.sumOf { it.quantity }
        )
        itemDetails.setOnClickListener {
            ContactActions.openMerchantContact(
                requireActivity(),
                paymentViewModel.getUserFlow().value,
                paymentViewModel.cardDetailFlow.value
            )
        }

        // Null emissions are skipped, so the last shown total stays until a real value arrives.
        paymentViewModel.getTotalCheckoutFeeString().collectIn(viewLifecycleOwner.lifecycleScope) {
            if (it == null) return@collectIn
            payableValue.text = it
        }

        paymentViewModel.getPaymentSummary().collectIn(viewLifecycleOwner.lifecycleScope) { summary ->
            if (summary == null) return@collectIn
            val paymentState = paymentViewModel.paymentState.value
            // An empty list swaps in the empty layout and returns before the adapter is updated,
            // so the adapter keeps its previous data.
            if (summary.payments.isEmpty()) {
                rvPayment.hide()
                lytEmptyPayment.show()
                return@collectIn
            } else {
                lytEmptyPayment.hide()
                rvPayment.show()
            }

            // Without a selection, preselect a selectable balance, else the first available
            // balance that allows mixed payment
            val effectiveState = if (paymentState is PaymentState.NoSelection) {
                // Only ModelOption entries are considered for preselection; other option kinds are
                // ignored.
                val option = summary.payments.filterIsInstance<PaymentConfig.Option.ModelOption>()

                // First choice is any balance that covers the bill. Otherwise take the first
                // option that is available and allows mixed payment, and is either a plain balance
                // or a WalletPayment whose isMinimumPointToRedeemMet is not false. A null flag
                // counts as met.
                val selectedPayment = option.mapNotNull { it.value as? PaymentMethod.BalancePaymentMethod }
                    .firstOrNull { it.hasEnoughBalance() && it.isAvailable }
                    ?: option.firstOrNull {
                        val payment = it.value
                        payment.isAvailable && payment.allowsMixPayment() &&
                            (payment is PaymentMethod.BalancePayment ||
                                (payment is PaymentMethod.WalletPayment &&
                                    payment.isMinimumPointToRedeemMet != false))
                    }?.value as? PaymentMethod.BalancePaymentMethod

                // The preselection is handed to the adapter only; this collector never writes it
                // into paymentState, so the bottom bar reflects the stored state, not this
                // default.
                if (selectedPayment != null) {
                    PaymentState.ActiveSelection.ExternalSelection(selectedPayment)
                } else {
                    PaymentState.NoSelection
                }
            } else {
                paymentState
            }

            paymentAdapter.setData(summary, effectiveState)
        }

        // Loading is treated as a kind of Failure, so it drives the refresh spinner and is
        // excluded before showError; every other failure is shown.
        paymentViewModel.getPaymentStatus().observe(viewLifecycleOwner) { result ->
            swipe.isRefreshing = result is Outcome.Failure.Loading
            if (result is Outcome.Failure && result !is Outcome.Failure.Loading) {
                showError(result)
            }
        }

        // UnknownSelection, set by handlePayment, leaves the bar and buttons as they were.
        paymentViewModel.paymentState.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            when (state) {
                PaymentState.NoSelection -> {
                    bottomAppbarContainer.setExpanded(false)
                }
                is PaymentState.UnknownSelection -> {}
                is PaymentState.ActiveSelection.ExternalSelection -> {
                    bottomAppbarContainer.setExpanded(true)
                    lytWarningMixPayment.show()
                    bContinue.hide()
                }
                is PaymentState.ActiveSelection.InternalSelection -> {
                    bottomAppbarContainer.setExpanded(true)
                    bContinue.show()
                    lytWarningMixPayment.hide()
                }
                else -> {}
            }
        }

        // Values that arrive before card details are loaded are dropped; the fee uses the
        // merchant's decimal digits and currency symbol when present.
        paymentViewModel.getFeeAmount().collectIn(viewLifecycleOwner.lifecycleScope) { totalFee ->
            val detail = paymentViewModel.cardDetailFlow.value ?: return@collectIn
            feeAmount.text = PriceFormatter.formatPrice(
                value = totalFee,
                decimal = detail.merchant?.decimalDigits,
                prefix = detail.merchant?.currencySymbol
            )
        }

        AnalyticsTracker.instance.logEvent("view_payment_list")
    }

    private fun onPinResult(result: PinContract.PinResult) {
        when (result) {
            PinContract.PinResult.PinCancelled -> Unit
            is PinContract.PinResult.PinSuccess -> {
                // Any other response type ends the handler without clearing the cart, logging or
                // navigating.
                val response = result.response as? CreateOrderResponse ?: return
                // The cart is cleared only when no payment URL comes back.
                if (response.paymentUrl == null) {
                    paymentViewModel.clearCart(paymentViewModel.orderType, paymentViewModel.getStore()?.id)
                }
                val bundle = Bundle()
                // Reads the UnknownSelection that handlePayment stored before launching PIN entry;
                // the name is null if the state is not a PaymentSelection.
                val paymentName = (paymentViewModel.paymentState.value as? PaymentState.PaymentSelection)?.payment?.name
                bundle.putAll(AnalyticsTracker.EventParams.order(response, paymentName))
                bundle.putAll(AnalyticsTracker.EventParams.card(paymentViewModel.cardDetailFlow.value))
                AnalyticsTracker.instance.logEvent("purchase_started", bundle)
                AnalyticsTracker.instance.track("Transaction Success", bundle)
                // The host activity is finished with RESULT_OK before navigating to the success
                // destination with the order response.
                activity?.let { activity ->
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                navigate(R.id.action_payment_to_success, PaymentSuccessActivity.createOrderArgs(response))
            }
        }
    }

    /**
     * Both branches first store the chosen method as UnknownSelection, so onPinResult can later
     * read its name, and only then act on it.
     */
    private fun handlePayment(payment: PaymentMethod) {
        runIfValid {
            when (payment) {
                is PaymentMethod.BalancePaymentMethod -> {
                    paymentViewModel.paymentState.value = PaymentState.UnknownSelection(payment)
                    AnalyticsTracker.instance.logEvent(
                        "click_payment_option",
                        bundleOf("payment_method" to payment.name)
                    )
                    // Uses the checkout screen's custom fields. Success dismisses the loader and
                    // opens PIN entry with the user's email, the parsed phone number (null without
                    // a phone) and the generated request. Skipped shows the loader, and any other
                    // result does nothing here.
                    paymentViewModel.generateOrder(checkoutViewModel.customFields.value, null) { state ->
                        if (state is BaseCheckoutViewModel.GenerateResult.Success) {
                            loader?.dismiss()
                            val profile = state.user
                            val request = state.request
                            val phoneNumber = profile?.phone?.let { PhoneNumber.parse(it) }
                            paymentLauncher.launch(
                                PinContract.PinInput(profile?.email, phoneNumber, request)
                            )
                        } else if (state is BaseCheckoutViewModel.GenerateResult.Skipped) {
                            loader?.show()
                        }
                    }
                }
                is PaymentMethod.ExternalPayment -> {
                    // External methods skip order generation and PIN entry and go straight to
                    // confirmation with this fragment's arguments.
                    paymentViewModel.paymentState.value = PaymentState.UnknownSelection(payment)
                    navigate(R.id.action_payment_to_confirmation, arguments)
                    loader?.hide()
                }
                else -> error("undefined payment type")
            }
        }
    }

    /**
     * Runs the block at once with no check; the continue button and handlePayment both go through
     * it.
     */
    private fun runIfValid(onValid: () -> Unit) {
        onValid()
    }

    companion object
}
