/*
 * Drives the checkout screen: it shows the recipient address, courier, voucher, e-mail, custom
 * fields, fees and total from the shared CheckoutViewModel, and it sends the order. onViewCreated
 * inserts the voucher form above the action button and then ties each view-model flow or LiveData
 * to the small updater and handler classes, all on the view lifecycle. A click on the action
 * button depends on the current continue state. With a payment due, it navigates with the bundle
 * the view model builds. With nothing to pay, it goes through the order request, a confirmation
 * dialog and the PIN launcher, whose result stores a refresh flag, opens the success screen and
 * finishes the activity.
 */
package com.eldarel.catalog.ui.checkout

import android.view.View
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.datasource.flow.collectIn
import app.settings.PrefKey
import app.ui2.TextFormatter
import app.ui2.dpToPxInt
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.catalog.databinding.FragmentCheckoutBinding
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.ui.common.shippingAddress.AddressActivity
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity
import shipping.ShippingMethodSheet
import androidx.navigation.fragment.findNavController
import com.eldarel.catalog.R
import com.eldarel.catalog.ui.checkout.CheckoutViewModel.DiscountState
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
import app.ui2.showStateForFragment
import app.ui.base.BaseCheckoutViewModel
import wallet.helpers.createTotalRow
import app.voucher2.VoucherPromo
import app.widget.InputTextView
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.pin.PinContract

/**
 * Positive callback of the order confirmation dialog; it carries the user and request from a
 * successful generate result through to the PIN screen.
 */
private class PinLauncher(
    private val fragment: CheckoutFragment,
    private val user: User?,
    private val request: CreateOrderRequest
) : (ConfirmationDialogFragment) -> Unit {

    // The PIN screen takes the order request and sends it once the PIN is confirmed.
    override fun invoke(dialog: ConfirmationDialogFragment) {
        // A null user sends both email and phone as null, and the phone is parsed only when the
        // user has one.
        fragment.pinLauncher.launch(
            PinContract.PinInput(user?.email, user?.phone?.let { PhoneNumber.parse(it) }, request)
        )
    }

}

/**
 * Runs only for the no-payment continue state; the clicked button is passed along so the result
 * handler can enable it again.
 */
private class SubmitOrderAction(
    private val fragment: CheckoutFragment,
    private val view: View,
) : () -> Unit {

    override fun invoke() {
        // Hands the view model a callback instead of waiting for a return value; the view model
        // decides when it is called and with which GenerateResult.
        fragment.viewModel.generateOrderRequest(
            action = OrderStateHandler(
                fragment = fragment,
                view = view
            )
        )
    }
}

/**
 * Success opens the confirmation dialog, enables the button again and dismisses the loader;
 * Skipped only shows the loader; any other result is ignored, so the loader stays as it was.
 */
private class OrderStateHandler(
    private val fragment: CheckoutFragment,
    private val view: View
) : (BaseCheckoutViewModel.GenerateResult) -> Unit {

    override fun invoke(state: BaseCheckoutViewModel.GenerateResult) = onStateChanged(state)

    private fun onStateChanged(state: BaseCheckoutViewModel.GenerateResult) {
        when (state) {
            is BaseCheckoutViewModel.GenerateResult.Success -> {
                // The "complete-order" tag is on the child fragment manager, so the dialog belongs
                // to this fragment.
                ConfirmationDialogFragment.create(OrderConfirmDialog(fragment, state.user, state.request))
                    .show(fragment.childFragmentManager, "complete-order")
                view.isEnabled = true
                fragment.loader?.dismiss()
            }

            is BaseCheckoutViewModel.GenerateResult.Skipped -> {
                fragment.loader?.show()
            }

            else -> {}
        }
    }

    /**
     * Fills the dialog with the confirmation strings; only the positive button gets a callback,
     * which launches the PIN screen with the same user and request.
     */
    private class OrderConfirmDialog(
        private val fragment: CheckoutFragment,
        private val user: User?,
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

/**
 * Opened from the minimum-voucher sheet so the user can add items; popBackStack with false leaves
 * the add-on screen on top instead of removing it.
 */
private class NavigateBackAction(
    private val fragment: CheckoutFragment
) : () -> Unit {

    override fun invoke() {
        fragment
            .findNavController()
            .popBackStack(R.id.selectedAddonFragment, false)
    }

}

/**
 * Observes discountLiveData and switches the discount row, the timer and messages in the voucher
 * form.
 */
private class DiscountStateHandler(
    private val binding: VoucherFormBinding,
    private val fragment: CheckoutFragment
) : (DiscountState?) -> Unit {

    override fun invoke(state: DiscountState?) = onDiscountState(state)

    private fun onDiscountState(state: DiscountState?) {
        when (state) {
            // A null state leaves the form unchanged.
            null -> return
            // Pending and None both hide the discount row and collapse the timer.
            DiscountState.Pending -> binding.run {
                gPriceDiscount.hide()
                timerLayout.collapse(false)
            }

            is DiscountState.BelowMinimum -> binding.run {
                gPriceDiscount.hide()
                // The sheet gets an empty tag, and a new one is shown each time BelowMinimum is
                // emitted.
                MinimumVoucherSheet(
                    minimum = state.minimumRequired,
                    onAddItem = NavigateBackAction(fragment)
                ).show(fragment.childFragmentManager, "")
            }

            is DiscountState.Applied.Transaction -> {
                // The timer is started only when collapsed, so a repeated discount emission does
                // not restart the 4000 ms countdown.
                if (!binding.timerLayout.isExpanded) {
                    binding.timerLayout.startTimer(4000L, true)
                }

                binding.gPriceDiscount.show()
                // The text is a minus sign and a space before the amount, formatted with the
                // condition's decimal setting and currency prefix.
                binding.taxText.text = buildString {
                    append('-')
                    append(' ')
                    append(
                        PriceFormatter.formatPrice(
                            value = state.amount,
                            decimal = state.condition.decimal,
                            prefix = state.condition.currency
                        )
                    )
                }
            }

            is DiscountState.Applied.Shipping -> {
                if (!binding.timerLayout.isExpanded) {
                    binding.timerLayout.startTimer(4000L, true)
                }

                // A shipping discount still runs the timer but is listed among the fees, so the
                // discount row stays hidden.
                binding.gPriceDiscount.hide()
            }

            is DiscountState.Failed -> {
                // Logging, analytics and the toast each fall back when the error or its message is
                // null: the analytics body becomes a fixed text, and the toast uses the generic
                // string.
                state.error?.printStackTrace()
                Analytics.logError(
                    title = "error_discount_type",
                    body = state.error?.localizedMessage
                        ?: "Error by exception null"
                )
                fragment.showToast(
                    message = state.error?.message
                        ?: fragment.getString(AppString.something_went_wrong),
                )
            }

            // Same handling as Pending.
            DiscountState.None -> binding.run {
                gPriceDiscount.hide()
                timerLayout.collapse(false)
            }

            else -> {}
        }
    }

}

/**
 * Listener for a custom-field input. Every change writes the trimmed text into the field and into
 * the view model before validating, so a rejected value is still stored.
 */
private class VoucherCodeInputListener(
    private val customField: CustomField,
    private val fragment: CheckoutFragment
) : InputTextView.TextChangeListener {

    override fun onTextChanged(view: InputTextView?, text: String?) {
        // A null text becomes an empty string, so an emptied input clears the field.
        val value = text?.trim()?.toString() ?: ""
        customField.value = value
        fragment.viewModel.updateCustomField(
            key = customField.key,
            value = value
        )
        // A non-empty code must be exactly six characters long.
        if (value.isNotBlank() && value.length != 6) {
            view?.setError(fragment.getString(AppString.voucher_must_consist_of_6_symbols, 6))
            return
        }

        view?.setError(null)
    }

}

/**
 * Applies voucher-check outcomes: Idle counts as in progress, Success decides whether the voucher
 * selector is shown, and Failure goes to the shared error display.
 */
private class VoucherCheckUpdate(
    private val binding: VoucherFormBinding,
    private val fragment: CheckoutFragment
) {

    suspend fun update(value: Outcome<ResponseNullableData<OrdersVoucherCheckResponse>>) {
        // Every outcome other than Idle hides the second progress bar, even one that is ignored
        // below.
        if (value is Outcome.Idle) {
            binding.voucherSelector.hide()
            binding.secondProgressBar.show()
        } else {
            binding.secondProgressBar.hide()
        }

        when (value) {
            is Outcome.Success -> {
                // Null data or a false isAvailable both hide the selector.
                if (value.value.data?.isAvailable == true) {
                    binding.voucherSelector.show()
                } else {
                    binding.voucherSelector.hide()
                }
            }

            is Outcome.Failure -> {
                fragment.showStateForFragment(
                    value,
                    onErrorResponse = VoucherErrorHandler(binding)
                )
            }

            else -> {}
        }
    }

    /**
     * Only the error message "ShopProgramNotAllowVoucher" gets extra handling here; every other
     * message is left to showStateForFragment.
     */
    private class VoucherErrorHandler(
        private val binding: VoucherFormBinding
    ) : (ErrorResponse?) -> Unit {

        override fun invoke(response: ErrorResponse?) = onVoucherError(response)

        private fun onVoucherError(response: ErrorResponse?) {
            when (response?.message) {
                // The shop program does not accept vouchers, so hide discount and voucher selection.
                "ShopProgramNotAllowVoucher" -> binding.run {
                    gPriceDiscount.hide()
                    voucherSelector.hide()
                }

                else -> {}
            }
        }

    }

}

/**
 * Mirrors the selected voucher: its number and name when one is set, an empty selection when it is
 * null.
 */
private class VoucherAmountUpdate(
    private val binding: VoucherFormBinding
) {

    suspend fun update(value: VoucherPromo?) {
        if (value != null) {
            binding.voucherSelector.selectVoucher(value.number, value.name)
        } else {
            binding.voucherSelector.clearSelection()
        }
    }

}

/**
 * Rebuilds the fee rows from label/total pairs on each emission.
 */
private class FeesUpdate(
    private val binding: VoucherFormBinding
) {

    suspend fun update(value: List<Pair<String, String>>?) {
        // Null and an empty list both hide the overlay layout.
        binding.overlayLayout.visibility = if (!value.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Old rows are removed first; without this each emission would add its rows below the
        // previous ones.
        binding.llFees.removeAllViews()
        value?.forEach { pair ->
            binding.llFees.apply {
                addView(
                    createTotalRow(
                        label = pair.first,
                        total = pair.second,
                    )
                )
            }
        }
    }

}

/**
 * Null and blank text both hide the rounding row, so an empty adjustment never shows an empty
 * label.
 */
private class RoundingAdjustmentUpdate(
    private val binding: VoucherFormBinding
) {

    suspend fun update(value: String?) {
        if (!value.isNullOrBlank()) {
            binding.gRoundingAdjustment.show()
            binding.hintText.text = value
        } else {
            binding.gRoundingAdjustment.hide()
        }
    }

}

/**
 * Only null hides the total fee row; an empty string still shows it, with empty text.
 */
private class TotalFeeUpdate(
    private val binding: VoucherFormBinding
) {

    suspend fun update(value: String?) {
        if (value == null) {
            binding.lytTotalFee.hide()
        } else {
            binding.lytTotalFee.show()
            binding.extraText.text = value
        }
    }

}

/**
 * A null count keeps the last total on the selector instead of resetting it.
 */
private class TotalUpdate(
    private val binding: VoucherFormBinding
) {

    suspend fun update(value: Int?) {
        if (value != null) {
            binding.voucherSelector.setTotal(value)
        }
    }

}

/**
 * The order confirmation: recipient address and courier, voucher, e-mail, custom fields, fees and
 * total. An order with something to pay goes on to the payment step with the bundle the view model
 * builds; an order with nothing left to pay is confirmed here with the PIN.
 */
class CheckoutFragment : BaseFragment(R.layout.fragment_checkout) {

    /**
     * Created by CheckoutActivity, which owns the factory.
     */
    val viewModel: CheckoutViewModel by activityViewModels()

    /**
     * The binding is bound to the fragment view, so it is only used between onViewCreated and the
     * view's destruction.
     */
    private val binding by viewBinding(FragmentCheckoutBinding::bind)

    /**
     * Registered during construction, as the Activity Result API requires. A confirmed PIN returns
     * the created order.
     */
    val pinLauncher = registerForActivityResult(PinContract()) { result ->
        val response = (result as? PinContract.PinResult.PinSuccess)?.response as? CreateOrderResponse
            ?: return@registerForActivityResult
        (requireActivity().application as TadaApp).sharedPref.edit {
            // The flag is written before the activity finishes, so code that reads
            // FORCE_REFRESH_CARD later can see it.
            putBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), true)
        }
        // Any result other than a PinSuccess carrying a CreateOrderResponse returns earlier and
        // leaves the screen open.
        findNavController().navigate(R.id.paymentSuccessActivity, PaymentSuccessActivity.createOrderArgs(response))
        // RESULT_OK is set before finish() so that the caller receives it.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * A returned address replaces the flow value whatever the result code; a cancel without an
     * address changes nothing.
     */
    private val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val address = result.data?.getParcelableExtra<ShippingAddress>("selected_address")
        // A new address comes back without one (the form saves it as the default): load them again.
        if (address != null) viewModel.shippingAddressFlow.value = address
        else if (result.resultCode == Activity.RESULT_OK) viewModel.refresh()
    }

    /**
     * All flows are collected in the view lifecycle scope, so collection stops when the view is
     * destroyed and starts again with a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = binding.root
        // The form is inflated without attaching, then inserted at the action button's index,
        // which places it just above the button.
        val form = VoucherFormBinding.bind(layoutInflater.inflate(R.layout.voucher_form, root, false))
        root.addView(form.root, root.indexOfChild(binding.actionButton))
        val scope = viewLifecycleOwner.lifecycleScope

        binding.refreshLayout.setOnRefreshListener {
            // The refresh spinner is cleared at once; loading is shown by firstProgressBar through
            // isLoading.
            binding.refreshLayout.isRefreshing = false
            viewModel.refresh()
        }

        // Address
        viewModel.shippingAddressState.collectIn(scope) { state ->
            when (state) {
                is CheckoutViewModel.AddressState.NotRequired -> binding.gShippingInfo.hide()
                is CheckoutViewModel.AddressState.Shipping.Selected -> {
                    binding.gShippingInfo.show()
                    val address = state.address
                    // Null parts are dropped and blank ones filtered. Example: name "Ana", phone
                    // null, address "", city "Lima" gives "Ana\nLima".
                    binding.gShippingInfo.text = listOfNotNull(address.recipientName, address.phone, address.address, address.city)
                        .filter { it.isNotBlank() }
                        .joinToString("\n")
                    if (state is CheckoutViewModel.AddressState.Shipping.Selected.Fixed) {
                        // A fixed address takes the recipient from the stored user.
                        val names = state.autofillRecipientName.orEmpty().trim().split(" ", limit = 2)
                        viewModel.firstNameLiveData.value = names.getOrNull(0).orEmpty()
                        viewModel.lastNameLiveData.value = names.getOrNull(1) ?: names.getOrNull(0).orEmpty()
                    }
                }
                is CheckoutViewModel.AddressState.Shipping -> {
                    binding.gShippingInfo.show()
                    // A shipping state without a selected address shows the label that asks for
                    // one.
                    binding.gShippingInfo.setText(R.string.label_address)
                }
                else -> Unit
            }
        }
        binding.gShippingInfo.setOnClickListener {
            val state = viewModel.shippingAddressState.value
            // A fixed address cannot be changed, so the click does nothing.
            if (state is CheckoutViewModel.AddressState.Shipping.Selected.Fixed) return@setOnClickListener
            val current = (state as? CheckoutViewModel.AddressState.Shipping.Selected)?.address
            // The current selected address, if any, is passed to the picker.
            addressLauncher.launch(AddressActivity.createIntent(requireContext(), true, current, null))
        }

        // Courier
        val shippingInfo = ShippingInfoCollector(binding, this)
        viewModel.selectedShippingMethod.collectIn(scope) { shippingInfo.emit(it) }
        // Loading only shows the progress bar and leaves the other views as they are; NotRequired
        // hides the whole courier block.
        viewModel.shipmentState.collectIn(scope) { options ->
            when (options) {
                is CheckoutViewModel.ShippingOptions.Loading -> binding.firstProgressBar.show()
                is CheckoutViewModel.ShippingOptions.Available -> {
                    binding.firstProgressBar.hide()
                    binding.llShippingMethod.show()
                    binding.llShippingError.hide()
                    binding.bChangeShipping.show()
                }
                is CheckoutViewModel.ShippingOptions.Unavailable -> {
                    binding.firstProgressBar.hide()
                    binding.bChangeShipping.hide()
                    // Unavailable shows the error and title but does not hide llShippingMethod.
                    binding.llShippingError.show()
                    binding.labelText.show()
                    binding.labelText.setText(wallet.core.R.string.wallet_invalid_shipping_title)
                }
                is CheckoutViewModel.ShippingOptions.NotRequired -> {
                    binding.firstProgressBar.hide()
                    binding.llShippingMethod.hide()
                    binding.llShippingError.hide()
                    binding.tvShippingMethod.hide()
                    binding.totalText.hide()
                    binding.labelText.hide()
                    binding.bChangeShipping.hide()
                }
                null -> Unit
            }
        }
        binding.bChangeShipping.setOnClickListener {
            // The value is read at click time; the sheet opens only with a non-empty list of
            // available methods, and the current method is passed as the preselection.
            val methods = (viewModel.shipmentState.value as? CheckoutViewModel.ShippingOptions.Available)?.data
            if (methods.isNullOrEmpty()) return@setOnClickListener
            ShippingMethodSheet.create(methods, viewModel.selectedShippingMethod.value?.shippingMethod, PaymentSelectionHandler(this))
                .show(childFragmentManager, "shipping-method")
        }

        // Voucher
        val voucherPromo = viewModel.voucherPromo
        // voucherPromo is read once per view; when it is null the selector stays hidden and no
        // voucher flows are collected.
        if (voucherPromo == null) {
            form.voucherSelector.hide()
        } else {
            form.voucherSelector.setOnClickListener { findNavController().navigate(R.id.voucherPromoFragment) }
            val amountUpdate = VoucherAmountUpdate(form)
            val checkUpdate = VoucherCheckUpdate(form, this)
            val totalUpdate = TotalUpdate(form)
            voucherPromo.selectedVoucher.collectIn(scope) { amountUpdate.update(it) }
            voucherPromo.checkResultFlow.collectIn(scope) { checkUpdate.update(it) }
            voucherPromo.voucherCountFlow.collectIn(scope) { totalUpdate.update(it) }
        }
        // The discount state is observed whether or not a voucherPromo exists.
        viewModel.discountLiveData.observe(viewLifecycleOwner, DiscountStateHandler(form, this))

        // Fees and total
        val feesUpdate = FeesUpdate(form)
        val roundingUpdate = RoundingAdjustmentUpdate(form)
        val totalFeeUpdate = TotalFeeUpdate(form)
        viewModel.feeList.collectIn(scope) { feesUpdate.update(it) }
        viewModel.roundingAdjustmentString.collectIn(scope) { roundingUpdate.update(it) }
        viewModel.totalAmountStr.collectIn(scope) { totalFeeUpdate.update(it) }

        // Custom fields
        viewModel.cardDetailFlow.collectIn(scope) { it?.let(viewModel::setupCustomFields) }
        // CustomFieldsObserver gets this fragment as well as the form.
        viewModel.customFields.observe(viewLifecycleOwner, CustomFieldsObserver(form, this))

        // E-mail
        val emailInput = InputTextView(requireContext()).apply {
            setTitle(getString(R.string.email))
            setHint(getString(R.string.email))
            setOnChangeListener(object : InputTextView.TextChangeListener {
                override fun onTextChanged(view: InputTextView?, input: String?) {
                    viewModel.setEmail(input?.trim().orEmpty())
                }
            })
        }
        binding.llEmail.addView(emailInput)
        // Hidden and FromProfile hide the input; Invalid shows it with the format error; every
        // other state shows it and clears the error.
        viewModel.emailState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CheckoutViewModel.EmailState.Hidden, is CheckoutViewModel.EmailState.FromProfile -> binding.llEmail.hide()
                is CheckoutViewModel.EmailState.Invalid -> {
                    binding.llEmail.show()
                    emailInput.setError(getString(R.string.invalid_email_format))
                }
                else -> {
                    binding.llEmail.show()
                    emailInput.setError(null)
                }
            }
        }

        // firstProgressBar is shared with shipment Loading, so either source can hide it while the
        // other is still busy.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) binding.firstProgressBar.show() else binding.firstProgressBar.hide()
        }
        viewModel.errorState.observe(viewLifecycleOwner) { state ->
            if (state is CheckoutViewModel.ErrorState.Network) showStateForFragment(state.network)
        }

        viewModel.continueState.observe(viewLifecycleOwner, ButtonStateHandler(binding, this))
        // The click reads continueState when it happens; disabled or null states do nothing.
        binding.actionButton.setOnClickListener { button ->
            when (viewModel.continueState.value) {
                is CheckoutViewModel.ContinueState.Enabled.WithPayment -> {
                    // A null bundle keeps the user on this screen without navigating.
                    val bundle = viewModel.buildOrderBundle() ?: return@setOnClickListener
                    findNavController().navigate(R.id.nav_catalog_pricing, bundle)
                }
                is CheckoutViewModel.ContinueState.Enabled.NoPayment -> SubmitOrderAction(this, button).invoke()
                else -> Unit
            }
        }
    }

    fun createDividerView(context: Context, marginTop: Int): View = View(context).apply {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dpToPxInt()).apply {
            setMargins(0, marginTop, 0, 0)
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorDisableVariant))
    }

    /**
     * Builds one input for a custom field, filled with its current value, titled with its key as a
     * required label.
     */
    fun createFieldItem(field: CustomField, onChanged: (String) -> Unit): View =
        InputTextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 16.dpToPxInt(), 0, 0)
            }
            setTitle(with(TextFormatter) { field.key.buildRequiredLabel(true) })
            setContent(field.value)
            setHint(getString(R.string.hint_type_your_answer))
            // The six-character check listener is set first, so the wrapper below can read it back
            // and call it.
            setOnChangeListener(VoucherCodeInputListener(field, this@CheckoutFragment))
            val listener = getOnChangeListener()
            setOnChangeListener(object : InputTextView.TextChangeListener {
                override fun onTextChanged(view: InputTextView?, input: String?) {
                    // The stored listener runs first, so the field and the view model are updated
                    // before onChanged gets the trimmed text.
                    listener?.onTextChanged(view, input)
                    onChanged(input?.trim().orEmpty())
                }
            })
        }
}
