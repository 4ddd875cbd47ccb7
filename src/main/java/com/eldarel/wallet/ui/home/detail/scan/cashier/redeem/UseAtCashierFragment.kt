/*
 * Lets the user pick one of the card's redeemable balances, enter an amount and start a cashier
 * redemption that is confirmed by PIN. In onViewCreated the list and single-select tracker are
 * wired up, balances are requested from the view model, and the observer fills the list and
 * preselects its first item. The save button passes the stripped amount and the selected balance
 * to validateRedeem, whose events drive the loader and launch the PIN screen. A PIN success
 * carrying a RedeemCashierResponse opens the result screen. selectedPayment is the state shared
 * between the tracker callbacks, and it keeps the selection from ever becoming empty.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.lifecycle.withCreationCallback
import app.cashier.RedeemInfo
import com.eldarel.common.model.network.response.RedeemCashierResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentUseAtCashierBinding
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.pin.PinContract
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showMessage
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.AnalyticsTracker
import app.ui2.addThousandsSeparator
import app.ui2.showStateForFragment
import app.ui2.stripPriceFormatting
import payment.PaymentDetailsLookup
import payment.PaymentKeyProvider
import payment.PaymentMethodAdapter
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AppSettingsDialog
import app.wallet.model2.RequestState

class UseAtCashierFragment : UseAtCashierFragmentBase(R.layout.fragment_use_at_cashier),
    EasyPermissions.PermissionCallbacks {

    private val binding: FragmentUseAtCashierBinding by viewBinding(FragmentUseAtCashierBinding::bind)
    /**
     * Holds the last item reported as selected. It is never cleared on deselection, so
     * onSelectionChanged can restore it.
     */
    private var selectedPayment: RedeemInfo.RedeemAmount? = null

    /**
     * Scoped to the activity, so the card detail comes from the screen that opened this fragment;
     * it feeds analytics and the merchant contact action.
     */
    private val detailViewModel: CardDetailViewModel by activityViewModels()

    // the assisted factory receives the fragment arguments
    private val cashierViewModel: UseAtCashierViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<UseAtCashierViewModel.Factory> {
                it.create(arguments)
            }
        }
    )

    /**
     * Created once per fragment instance, so it outlives view recreation; its tracker is replaced
     * each time a view is built.
     */
    private val paymentMethodAdapter = PaymentMethodAdapter()

    /**
     * Registered at field initialisation so the launcher exists before the fragment starts. Only
     * PinSuccess is handled, and any other result is ignored.
     */
    private val pinLauncher = registerForActivityResult(PinContract()) { result ->
        when (result) {
            is PinContract.PinResult.PinSuccess -> {
                val response = result.response
                // A success whose response is not a RedeemCashierResponse does nothing and leaves
                // the user on this screen.
                if (response is RedeemCashierResponse) {
                    AnalyticsTracker.instance.logViewEvent(
                        "Cashier Success",
                        analyticsParams
                    )
                    // Opens the result screen marked as successful and passes both the server
                    // response and the original redeem arguments.
                    navigate(
                        R.id.action_select_to_redeem_cashier,
                        RedeemCashierFragment.createArguments(
                            isSuccess = true,
                            response = response,
                            data = cashierViewModel.redeemArgs
                        )
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * This is built in setupPaymentSelection for each new view, because the binding exists only
     * once the view is created.
     */
    private lateinit var trackerSelectPayment: SelectionTracker<RedeemInfo.RedeemAmount>

    /**
     * A single-select tracker keyed by the RedeemAmount items themselves; parcelable storage lets
     * those keys be written into saved state.
     */
    private fun buildTrackerSelectPayment() =
        SelectionTracker.Builder(
            "my-selection-id",
            binding.rvPaymentMethods,
            PaymentKeyProvider(paymentMethodAdapter),
            PaymentDetailsLookup(binding.rvPaymentMethods),
            StorageStrategy.createParcelableStorage(RedeemInfo.RedeemAmount::class.java)
        ).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
            .build()

    /**
     * Evaluated only on first use. If cardDetail has no value at that moment, the bundle stays
     * empty for every later event of this fragment.
     */
    private val analyticsParams: Bundle by lazy {
        Bundle().apply {
            detailViewModel.cardDetail.value?.let {
                putAll(AnalyticsTracker.EventBundles.cardBundle(it))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.initToolbar(R.string.cashier_payment_title)

        AnalyticsTracker.instance.logViewEvent(
            "Cashier Payment",
            analyticsParams
        )

        // The list must run first so the adapter is attached to the RecyclerView before the
        // tracker is built on it.
        setupPaymentList()
        setupPaymentSelection()

        // Balances are requested only when there is no saved state; otherwise the view model's
        // existing balances are reused.
        if (savedInstanceState == null) {
            cashierViewModel.loadBalances(
                walletToken = cashierViewModel.redeemArgs?.cardMaskedId,
                terminalId = cashierViewModel.redeemArgs?.terminalId
            )
        }

        // Observed after the tracker exists, because a Success value immediately selects through
        // adapter.tracker.
        observePaymentMethods()

        // The field shows grouped digits, so the click handler strips this formatting before the
        // value is sent.
        binding.etAmount.addThousandsSeparator()
    }

    private fun observePaymentMethods() {
        cashierViewModel.balances.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestState.Error -> showStateForFragment(result.error)
                RequestState.Loading -> {
                    // loading is controlled from the redeem callback
                }

                is RequestState.Success -> {
                    // Every Success delivery, including the one redelivered to a new view,
                    // resubmits the list and reselects the first item.
                    paymentMethodAdapter.submitList(result.data)
                    if (paymentMethodAdapter.currentList.isNotEmpty()) {
                        // Selecting here triggers onItemStateChanged, so the headline and caption
                        // are set for the first balance without user input.
                        paymentMethodAdapter.tracker?.select(paymentMethodAdapter.currentList[0])
                        binding.saveButton.isEnabled = true
                        binding.lytEmptyPayment.hide()
                        binding.lytAmount.show()
                        binding.rvPaymentMethods.show()
                    } else {
                        // With no balances there is nothing to redeem, so save is disabled and
                        // only the empty-state layout is shown.
                        binding.saveButton.isEnabled = false

                        binding.rvPaymentMethods.hide()
                        binding.lytAmount.hide()
                        binding.lytEmptyPayment.show()
                    }
                }
            }
        }
    }

    private fun setupPaymentSelection() {
        // Rebuilt per view because it holds this view's RecyclerView.
        trackerSelectPayment = buildTrackerSelectPayment()
        trackerSelectPayment.addObserver(object :
            SelectionTracker.SelectionObserver<RedeemInfo.RedeemAmount>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                val selectedCount = trackerSelectPayment.selection.size()
                // Tapping the already-selected row clears the selection. In that case the last
                // selection is re-applied, so exactly one balance stays selected once any has been
                // chosen.
                if (selectedPayment != null && selectedCount == 0) {
                    // reselect the last payment, since this is single select and must never be empty
                    trackerSelectPayment.select(selectedPayment!!)
                }
            }

            // Called for both selection and deselection, and the texts below are updated with the
            // key either way.
            override fun onItemStateChanged(key: RedeemInfo.RedeemAmount, selected: Boolean) {
                super.onItemStateChanged(key, selected)
                if (selected) {
                    selectedPayment = key
                }

                // Missing arguments count as false here.
                val isConvertReward = cashierViewModel.redeemArgs?.isConvertReward == true

                // A WalletAllowance shows the standard title unless a reward is being converted;
                // every other balance type shows the reward title.
                binding.headline.text = when (key) {
                    is RedeemInfo.RedeemAmount.WalletAllowance -> {
                        if (isConvertReward) {
                            getString(R.string.cashier_headline_title_reward)
                        } else getString(R.string.cashier_headline_title)
                    }

                    else -> getString(R.string.cashier_headline_title_reward)
                }

                // Invisible rather than gone, so the layout keeps its space. Example:
                // isConvertReward false and isPointBased true gives a visible caption;
                // isConvertReward true always hides it.
                binding.caption.isInvisible =
                    if (isConvertReward) {
                        true
                    } else {
                        !key.isPointBased
                    }
            }
        })
        // The observer selects through the adapter, so the adapter must hold the current tracker.
        paymentMethodAdapter.tracker = trackerSelectPayment
    }

    private fun setupPaymentList() {
        binding.rvPaymentMethods.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL,
                )
            )
            adapter = paymentMethodAdapter
        }

        binding.saveButton.setOnClickListener {
            val amount = binding.etAmount.text.toString()
            // This check runs on the formatted text, so only blank input or exactly "0" is
            // rejected before the request.
            if (amount.isBlank() || amount == "0") {
                showMessage(R.string.cashier_amount_invalid)
            } else {
                // With nothing selected the click does nothing.
                trackerSelectPayment.selection.firstOrNull()?.let { redeemInfo ->
                    cashierViewModel.validateRedeem(binding.etAmount.text.toString().stripPriceFormatting(), redeemInfo) {
                        // Any event other than LoadingEvent dismisses the loader, so a confirm or
                        // error event ends the loading state.
                        if (it is UseAtCashierViewModel.RedeemEvent.LoadingEvent) {
                            loader?.show()
                        } else {
                            loader?.dismiss()
                        }

                        if (it is UseAtCashierViewModel.RedeemEvent.ConfirmEvent) {
                            // The PIN screen receives the user's contact details and the prepared
                            // request; its result returns through pinLauncher.
                            pinLauncher.launch(
                                PinContract.PinInput(
                                    email = it.user.email,
                                    phoneNumber = it.user.phone?.let { phone -> PhoneNumber.parse(phone) },
                                    externalRequest = it.request,
                                )
                            )
                        } else if (it is UseAtCashierViewModel.RedeemEvent.ErrorEvent) {
                            showStateForFragment(it.error)
                        }
                    }
                }
            }
        }

        binding.cancelButton.setOnClickListener {
            // The user state and card detail may still be null here and are passed as they are.
            ContactActions.openMerchantContact(
                requireActivity(),
                cashierViewModel.userState.value,
                detailViewModel.cardDetail.value
            )
        }

        binding.helperText.text = cashierViewModel.redeemArgs?.storeDistributorBrand
        binding.footnote.text = cashierViewModel.redeemArgs?.storeLocation
        // Brand and location lines are removed entirely when missing or blank, so no empty gap
        // remains.
        binding.helperText.visibility =
            if (cashierViewModel.redeemArgs?.storeDistributorBrand.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
        binding.footnote.visibility =
            if (cashierViewModel.redeemArgs?.storeLocation.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
    }

    /**
     * Nothing to do when permissions are granted.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the app settings dialog, since the system will no longer
        // show the prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(requireActivity(), perms)) {
            AppSettingsDialog.Builder(requireActivity())
                .build()
                .show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded to EasyPermissions, which dispatches them to this fragment's
        // PermissionCallbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object
}
