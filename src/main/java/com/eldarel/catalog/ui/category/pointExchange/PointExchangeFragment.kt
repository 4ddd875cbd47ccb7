/*
 * Shows a points-exchange form for one catalog item and drives it from a DetailFormViewModel
 * shared across the payment navigation graph. When the item's itemState reaches Loaded, the
 * fragment fills in the item details. It then sets up the recipient section for "manual" or
 * "automatic" vendors and starts observing balances, exchange amounts and whether submit is
 * enabled. The amount field is parsed by a DecimalAmountTextWatcher and clamped to the view
 * model's input constraint. The action button may ask for confirmation before it navigates to the
 * PIN destination. A successful PIN result carrying a CreateOrderResponse finishes this activity
 * and opens the success screen, and EasyPermissions callbacks offer the app settings dialog when a
 * permission is permanently denied.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentPointExchangeBinding
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.payment.PaymentSuccessActivity
import com.eldarel.wallet.ui.pin.PinContract
import com.eldarel.wallet.utils.*
import by.kirich1409.viewbindingdelegate.viewBinding
import app.catalog.di.injectPointExchangeFragment
import app.dialog.ConfirmationDialogFragment
import app.deeplink.MathUtils.floorMultiple
import app.account.GarudaMilesMember
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AppSettingsDialog
import app.detail.ItemDetailRequest
import app.textwatcher.DecimalAmountTextWatcher
import app.ui2.AnalyticsTracker
import app.ui2.NumberFormatter
import app.ui2.getColor
import app.ui2.setEnabledRecursive
import app.ui2.showNetworkStateForFragment
import app.ui2.showStateForFragment
import javax.inject.Inject

class PointExchangeFragment : BaseFragment(R.layout.fragment_point_exchange), EasyPermissions.PermissionCallbacks {

    /**
     * Filled by injectPointExchangeFragment in onCreate, so it is set before viewModel is first
     * read in onViewCreated.
     */
    @Inject
    lateinit var pointExchangeViewModelFactory: DetailFormViewModel.Factory
    /**
     * Scoped to payment_graph, so every destination in that graph gets this same instance. The
     * factory lambda runs only when the instance is first created. "arg-item-detail-req" must be
     * present because of the !! on it, while "arg-member" may be null; both keys match
     * newArguments.
     */
    private val viewModel by navGraphViewModels<DetailFormViewModel>(R.id.payment_graph) {
        val itemDetailRequest = requireArguments().getParcelable<ItemDetailRequest>("arg-item-detail-req")!!
        val member = requireArguments().getParcelable<GarudaMilesMember>("arg-member")
        createFragmentViewModelFactory { pointExchangeViewModelFactory.create(itemDetailRequest, member) }
    }
    private val binding by viewBinding(FragmentPointExchangeBinding::bind)

    /**
     * Registered as a property initializer, which puts the registration before the fragment is
     * created, as the activity-result API requires. On PinSuccess, only a CreateOrderResponse
     * leads to any action; any other response type is ignored.
     */
    private val pinLauncher = registerForActivityResult(PinContract()) { pinResult ->
        when (pinResult) {
            is PinContract.PinResult.PinSuccess -> {
                when (val response = pinResult.response) {
                    is CreateOrderResponse -> {
                        // Finishes the hosting activity and then starts the success screen with
                        // the order response. The form is therefore not left behind it.
                        activity?.finish()
                        navigate(R.id.action_paymentGraph_to_paymentSuccessActivity, PaymentSuccessActivity.createOrderArgs(response))
                    }
                }
            }
            // A cancelled PIN entry leaves the form unchanged so the user can edit and submit
            // again.
            PinContract.PinResult.PinCancelled -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before onViewCreated, which is the first place viewModel
        // is read.
        injectPointExchangeFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // Two passes per emission: the first switches the loading visuals and the second acts on
        // Loaded or Failed.
        viewModel.itemState.observe(viewLifecycleOwner) {
            when (it) {
                is DetailFormViewModel.ItemState.Loading -> {
                    // While the item loads, the balance card, the bottom bar and the current
                    // points are hidden and only the spinner shows; observeBalances later restores
                    // them.
                    tvBalanceName.invisible()
                    tvBalanceAmount.hide()
                    tvBalanceDecrease.invisible()
                    ivBrand.invisible()
                    bSelectBalance.invisible()
                    clBottom.hide()
                    tvAwardAdd.hide()
                    tvPaymentChoose.hide()
                    bSelectBalance.hide()
                    tvCurrentPoint.hide()
                    loadingBar.show()
                }
                // Every non-Loading state, Failed included, removes the spinner.
                !is DetailFormViewModel.ItemState.Loading -> {
                    loadingBar.hide()
                }
            }

            when (it) {
                is DetailFormViewModel.ItemState.Loaded -> {
                    val itemDetail = it.item
                    // Order matters here. setupItemDetails installs the text watcher and the
                    // constraint observers that the action button relies on, and only then are the
                    // balance and exchange observers attached.
                    setupItemDetails(itemDetail)
                    setupIntegrationProcess(itemDetail)
                    observeBalances()
                    observeExchangeState()
                    AnalyticsTracker.instance.logEvent("view_item_detail", AnalyticsTracker.EventBundles.itemDetailBundle(itemDetail))
                }
                is DetailFormViewModel.ItemState.Failed -> {
                    // Hands the error to the shared network-state display; the form stays hidden.
                    showNetworkStateForFragment(it.error)
                }
                else -> Unit
            }
        }

        // Enter on the amount field closes the keyboard
        etAmount.setOnKeyListener { view, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                hideKeyboard()
                view.clearFocus()
            }
            // Returning false leaves the Enter event unconsumed, so default handling still runs
            // after the keyboard is hidden.
            false
        }
    }

    private fun setupItemDetails(itemDetail: ItemDetail) = with(binding) {
        // If the host is not an AppCompatActivity, the action-bar calls are skipped, but the
        // navigation icon and its click listener are still set on the toolbar.
        val activity = activity as? AppCompatActivity
        val titleTextView = toolbar.findViewById<TextView>(R.id.toolbar_title)
        activity?.setSupportActionBar(toolbar)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.icon_back_button)
        toolbar.setNavigationOnClickListener {
            // Clearing focus first fires the amount field's focus listener, which rewrites the
            // text to a clamped value before leaving.
            etAmount.clearFocus()
            this@PointExchangeFragment.activity?.onBackPressed()
        }

        val itemName = itemDetail.item.name.orEmpty()
        titleTextView.text = itemName
        ivItem.loadUrl(itemDetail.item.imageUrl)
        valueText6.text = itemName

        // Falls back to the first variant's description when the item has none. The details
        // section is made clickable only when that text is non-blank.
        val description = itemDetail.item.description ?: itemDetail.variants?.firstOrNull()?.description
        if (!description.isNullOrBlank()) {
            bSeeDetail.show()
            sectionOneLayout.setOnClickListener {
                navigate(R.id.action_pointExchangeFragment_to_itemDescriptionFragment)
            }
        } else {
            bSeeDetail.hide()
        }

        // The member's current points are shown only for "automatic" vendors; every other type,
        // null included, hides them.
        val integrationProcess = itemDetail.item.vendor?.type
        when (integrationProcess) {
            "automatic" -> {
                tvCurrentPoint.show()
            }
            else -> {
                tvCurrentPoint.hide()
            }
        }

        // One watcher instance serves the input. Its getValue is read by the focus listener and by
        // the action button, and setMaxValue and setOnValueChangedListener below are its own
        // members, reached through with.
        val textWatcher = DecimalAmountTextWatcher(etAmount)
        with(textWatcher) {
            etAmount.addTextChangedListener(this)
            viewModel.conversionInfo.observe(viewLifecycleOwner) { conversionInfo ->
                if (conversionInfo == null) return@observe
                // Each non-null conversionInfo rebuilds the bullet list from the formatted
                // minimum, the rate pair and the unit labels.
                val formattedRateFrom = NumberFormatter.formatDecimal(conversionInfo.rate.from)
                val formattedRateTo = NumberFormatter.formatDecimal(conversionInfo.rate.to)
                val formattedMinimum = NumberFormatter.formatDecimal(conversionInfo.minimum)

                labelText.text = SpannableStringBuilder().apply {
                    append("◦ ")
                    append("${getString(R.string.detail_minimum_exchange_hint)} $formattedMinimum")

                    append("\n◦ ")
                    append("$formattedRateFrom ${conversionInfo.points} = $formattedRateTo ${conversionInfo.unit}")

                    append("\n◦ ")
                    append(String.format(getString(R.string.detail_merchant_rule), formattedRateFrom))

                    // The extra manual-processing rule appears only for "manual" vendors.
                    if (integrationProcess == "manual") {
                        append("\n◦ ")
                        append(getString(R.string.detail_merchant_manual_rule))
                    }
                }.let(::SpannedString)

            }

            // Each non-null emission resets the field to the minimum and re-registers both
            // listeners, so they always capture the latest min and max.
            viewModel.inputConstraint.observe(viewLifecycleOwner) { conversionInfo ->
                if (conversionInfo == null) return@observe
                val min = conversionInfo.min
                val max = conversionInfo.max

                etAmount.setText(NumberFormatter.formatDecimal(min))
                setMaxValue(max)
                setOnValueChangedListener { _, value ->
                    value ?: return@setOnValueChangedListener
                    // Only the view model's amount is clamped while typing; the visible text stays
                    // as typed. With min 1000 and max 50000, a value of 500 stores 1000 and 60000
                    // stores 50000. An in-range value goes through floorMultiple(min). A null,
                    // unparsable value is skipped.
                    viewModel.amount.value = when {
                        value < min -> min
                        value > max -> max
                        else -> value.floorMultiple(min)
                    }
                }

                etAmount.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) return@setOnFocusChangeListener

                    // Runs only on focus loss. Empty or unparsable text counts as 0.0, so any
                    // minimum above zero replaces it with min. The same clamping as above is then
                    // written back as formatted text.
                    val currentValue = getValue() ?: 0.0
                    etAmount.setText(NumberFormatter.formatDecimal(when {
                        currentValue < min -> min
                        currentValue > max -> max
                        else -> currentValue.floorMultiple(min)
                    }))
                }
            }
        }

        actionButton.setOnClickListener {
            // Returns silently if any of the exchange state, the typed amount, the selected
            // payment or the vendor code is missing.
            val exchangeState = viewModel.exchangeState.value ?: return@setOnClickListener
            val amount = textWatcher.getValue() ?: return@setOnClickListener
            val selectedPayment = viewModel.selectedPayment.value ?: return@setOnClickListener
            val vendorName = viewModel.vendorCode ?: return@setOnClickListener

            // Compares the typed Double with the view model's pointsToDeduct exactly. Only when
            // they match does it go straight to payment. Otherwise a dialog shows the real
            // deduction, the rate and the points to be added, and asks the user to confirm.
            if (amount == exchangeState.pointsToDeduct) navigateToPayment(selectedPayment)
            else {
                val pointToDeductString = NumberFormatter.formatDecimal(exchangeState.pointsToDeduct)
                val objectToAddString = NumberFormatter.formatDecimal(exchangeState.pointsToAdd)
                val ratePointString = NumberFormatter.formatDecimal(exchangeState.rateInfo.rate)
                ConfirmationDialogFragment.create {
                    setTitle(getString(R.string.dialog_title_confirmation))
                    setContent(String.format(
                        getString(R.string.dialog_confirm_point_exchange),
                        pointToDeductString,
                        ratePointString,
                        objectToAddString,
                        itemName,
                        vendorName
                    ))
                    setPositiveText(getString(R.string.common_yes_action))
                    setNegativeText(getString(R.string.common_cancel_action))
                    setPositiveCallback {
                        navigateToPayment(selectedPayment)
                    }
                }.apply {
                    // Not cancelable, so the dialog closes only through Yes or Cancel; Cancel
                    // simply dismisses it.
                    isCancelable = false
                    show(this@PointExchangeFragment.childFragmentManager, "confirmation")
                }
            }

            // Runs on both paths, which triggers the focus listener and clamps the visible amount.
            etAmount.clearFocus()
        }
    }

    /**
     * Logs the chosen payment method to analytics, then moves to the PIN destination inside the
     * payment graph.
     */
    fun navigateToPayment(payment: PaymentMethod) {
        AnalyticsTracker.instance.logEvent("click_payment_option", bundleOf("payment_method" to payment))
        navigate(R.id.action_pointExchangeFragment_to_pinFragment)
    }

    private fun setupIntegrationProcess(itemDetail: ItemDetail) = with(binding) {
        val integrationProcess = itemDetail.item.vendor?.type
        when (integrationProcess) {
            "manual" -> {
                // Vendor contact info is shown only when it is present and non-blank.
                itemDetail.item.vendor?.manualInfo?.also { manualInfo ->
                    if (manualInfo.isBlank()) return@also
                    tvManualInfo.text = getString(R.string.common_content_detail_phone_number_manual, manualInfo)
                    tvManualInfo.show()
                }

                lytMember.hide()
                lytRecipientPhone.show()

                // The cast requires a PhoneNumberInputFragment hosted in sectionThreeLayout and
                // throws otherwise. Every phone the user picks is written to
                // viewModel.selectedPhone.
                val phoneInputFragment = (childFragmentManager.findFragmentById(R.id.sectionThreeLayout) as PhoneNumberInputFragment)
                phoneInputFragment.setPhoneListener { viewModel.selectedPhone.value = it }

                // Waits until the fragment is started. Prefilling is skipped when a phone is
                // already selected, for example when coming back from another graph destination,
                // since the view model outlives this view.
                lifecycleScope.launchWhenStarted {
                    if (viewModel.selectedPhone.value != null) return@launchWhenStarted
                    val recentPhones = viewModel.loadRecentPhones()

                    when {
                        // If there are recent phones, the first one is preselected and all of them
                        // become suggestions. With none, the user's profile phone is tried. It is
                        // selected if it parses, or put in as raw text if not; a blank or missing
                        // phone leaves the field empty.
                        !recentPhones.isNullOrEmpty() -> {
                            val firstRecentPhone = recentPhones[0].phone
                            phoneInputFragment.selectPhone(firstRecentPhone)
                            phoneInputFragment.setPhoneSuggestions(recentPhones.map { it.phone })
                        }
                        else -> {
                            val user = viewModel.loadUser()
                            val userPhone = user?.phone
                            if (userPhone.isNullOrBlank()) return@launchWhenStarted

                            val parsedPhone = PhoneNumber.parse(userPhone)
                            if (parsedPhone != null) phoneInputFragment.selectPhone(parsedPhone)
                            else phoneInputFragment.setInputText(userPhone)
                        }
                    }
                }
            }
            "automatic" -> {
                lytMember.show()
                lytRecipientPhone.hide()
                tvManualInfo.hide()
                sectionFourLayout.setOnClickListener {
                    etAmount.clearFocus()
                    // A null member list counts as 0. More than one member opens the selection
                    // screen; otherwise the single profile screen opens.
                    val totalCustomer = viewModel.members.value?.size ?: 0
                    when {
                        totalCustomer > 1 -> navigate(R.id.action_pointExchangeFragment_to_customerSelectionFragment)
                        else -> navigate(R.id.action_pointExchangeFragment_to_customerProfileFragment)
                    }
                }

                viewModel.memberInfo.observe(viewLifecycleOwner) { member ->
                    if (member == null) return@observe
                    valueText14.text = member.sanitizedName
                    valueText15.text = "GA ID. ${member.number}"
                    // Shows the member's award miles in the current-points view that
                    // setupItemDetails made visible for automatic vendors.
                    tvCurrentPoint.text = NumberFormatter.formatDecimal(member.awardMiles)
                }

                viewModel.totalAmount.observe(viewLifecycleOwner) {
                    if (it == null) return@observe
                    valueText13.text = NumberFormatter.formatDecimal(it)
                }

            }
            else -> {
                // Any other vendor type, null included, only shows a toast with the raw type and
                // sets up no recipient section.
                showToast("${getString(R.string.error_general_description)}\nundefined integrationProcess of $integrationProcess")
            }
        }
    }

    private fun observeBalances() = with(binding) {
        // Uses the same two-pass pattern as itemState: first the loading visuals, then the
        // handling of Loaded or Failed.
        viewModel.balanceState.observe(viewLifecycleOwner) {
            when (it) {
                is DetailFormViewModel.BalanceState.Loading -> {
                    tvBalanceName.invisible()
                    tvBalanceAmount.hide()
                    tvBalanceDecrease.invisible()
                    ivBrand.invisible()
                    bSelectBalance.invisible()
                    clBottom.hide()
                    tvAwardAdd.hide()
                    tvPaymentChoose.hide()
                    bSelectBalance.hide()
                    tvCurrentPoint.hide()
                    loadingBar.show()
                }
                else -> {
                    loadingBar.hide()
                }
            }

            when (it) {
                is DetailFormViewModel.BalanceState.Loaded -> {
                    val paymentMethods = it.paymentMethods

                    // The payment card opens the selection screen only when there is more than one
                    // method; otherwise its click listener is cleared.
                    when {
                        paymentMethods.size > 1 -> {
                            topCard.setOnClickListener {
                                navigate(R.id.action_pointExchangeFragment_to_paymentSelectionFragment)
                            }
                        }
                        else -> {
                            topCard.setOnClickListener(null)
                        }
                    }

                    // Registered again on each Loaded emission, with the method list of that
                    // emission captured.
                    viewModel.selectedPayment.observe(viewLifecycleOwner) { selectedPayment ->
                        ivBrand.show()
                        tvBalanceName.show()
                        when (selectedPayment) {
                            null -> {
                                tvPaymentChoose.show()
                                ivBrand.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_empty_placeholder))
                                tvBalanceName.setText(R.string.common_empty_placeholder_should_add_action)
                                // With no payment selected, a programmatic click follows the
                                // listener set above. That opens payment selection when there are
                                // several methods and does nothing when the listener was cleared.
                                topCard.callOnClick()
                                return@observe
                            }
                            else -> tvPaymentChoose.hide()
                        }
                        clBottom.show()

                        when {
                            paymentMethods.size > 1 -> bSelectBalance.show()
                            else -> bSelectBalance.hide()
                        }

                        when (selectedPayment) {
                            is PaymentMethod.BalancePaymentMethod -> {
                                ivBrand.loadUrl(selectedPayment.image)
                            }
                            is PaymentMethod.ExternalPayment -> {
                                ivBrand.setImageResource(selectedPayment.getIconResource())
                            }
                            else -> Unit
                        }
                        tvBalanceName.text = selectedPayment.name

                        // A balance shows only for a BalancePaymentMethod whose display amount is
                        // non-blank.
                        val balance = if (selectedPayment is PaymentMethod.BalancePaymentMethod) selectedPayment.getDisplayAmount() else null
                        when {
                            balance.isNullOrBlank() || selectedPayment !is PaymentMethod.BalancePaymentMethod -> {
                                tvBalanceAmount.hide()
                            }
                            else -> {
                                tvBalanceAmount.show()
                                tvBalanceAmount.text = selectedPayment.getDisplayAmount()
                            }
                        }

                        // Uses == false, so a null isMinimumPointToRedeemMet counts as met. Only
                        // an explicit false greys out the card and the item and disables the
                        // recipient section, the input and submit.
                        if (selectedPayment is PaymentMethod.WalletPayment &&
                            selectedPayment.isMinimumPointToRedeemMet == false
                        ) {
                            lStatus.show()
                            ivBrand.setGrayscale(true)
                            ivItem.setGrayscale(true)
                            sectionFourLayout.isEnabled = false
                            actionButton.isEnabled = false
                            fragmentHost.setEnabledRecursive(false)
                            inputLayout.isEnabled = false
                            tvBalanceAmount.setTextColor(getColor(requireContext(), R.color.danger))
                        }
                        else {
                            lStatus.hide()
                            ivBrand.setGrayscale(false)
                            ivItem.setGrayscale(false)
                            sectionFourLayout.isEnabled = true
                            // On re-enable, submit follows the current isSubmitEnabled value
                            // instead of being forced on.
                            actionButton.isEnabled = viewModel.isSubmitEnabled.value == true
                            fragmentHost.setEnabledRecursive(true)
                            inputLayout.isEnabled = true
                            tvBalanceAmount.setTextColor(getColor(requireContext(), R.color.light))
                        }
                    }
                }
                is DetailFormViewModel.BalanceState.Failed -> {
                    showStateForFragment(it.error)
                }
                else -> Unit
            }
        }
    }

    private fun observeExchangeState() = with(binding) {
        viewModel.exchangeState.observe(viewLifecycleOwner) {
            // Null exchange states are ignored, so the last shown amounts stay.
            if (it == null) return@observe
            val pointsToDeduct = it.pointsToDeduct
            val pointsToAdd = it.pointsToAdd

            when {
                (pointsToDeduct > 0.0 && it.isDeducting) -> {
                    tvBalanceDecrease.show()
                    tvBalanceDecrease.text = "-${NumberFormatter.formatDecimal(pointsToDeduct)}"
                }
                else -> tvBalanceDecrease.invisible()
            }

            when {
                (pointsToAdd > 0.0) -> {
                    tvAwardAdd.show()
                    tvAwardAdd.text = "+${NumberFormatter.formatDecimal(pointsToAdd)}"
                }
                else -> {
                    tvAwardAdd.invisible()
                }
            }
        }

        // Submit mirrors isSubmitEnabled on every non-null change.
        viewModel.isSubmitEnabled.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            actionButton.isEnabled = it
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // EasyPermissions then dispatches to onPermissionsGranted or onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * A granted permission needs no further action here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // The settings dialog appears only for permanent denial; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        }
    }

    companion object {
        /**
         * Builds the arguments the viewModel lambda reads. itemDetailRequest is required there,
         * and member may be null.
         */
        fun newArguments(member: GarudaMilesMember? = null, itemDetailRequest: ItemDetailRequest): Bundle {
            return bundleOf(
                "arg-member" to member,
                "arg-item-detail-req" to itemDetailRequest
            )
        }
    }
}
