/*
 * Shows a phone data-package redemption screen with a phone input or a recipient dropdown, a list
 * of package variants, and loading and empty states, all driven by flows from a
 * PhoneDataPackageViewModel shared across the redeem navigation graph. onViewCreated wires click
 * listeners first, then collects the view model's flows in the view lifecycle scope. Item details
 * configure the child phone input, summary state locks the screen and prefills a number, and
 * recipients decide whether a dropdown replaces the input. The picker, the input listener and the
 * recipients collector all write the chosen number back to selectedPhone.
 */
package com.eldarel.catalog.ui.item.redeem.dataPackage

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentItemPhoneDataPackageBinding
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.search3.SearchItem
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.setChildrenEnabled
import app.ui2.showPhoneNumberPicker
import app.ui2.showStateForFragment
import kotlinx.coroutines.Job
import app.merchant.api.Outcome
import app.detail.ItemDetailRequest
import app.wallet.catalog.ItemListUiState
import by.kirich1409.viewbindingdelegate.viewBinding
import app.redeem.phone.PhoneDataPackageViewModel

class PhoneDataPackageRedemptionFragment : BaseFragment(R.layout.fragment_item_phone_data_package) {

    private val binding by viewBinding(FragmentItemPhoneDataPackageBinding::bind)

    /**
     * Activity-scoped catalog model, which the factory passes on to the redeem view model.
     */
    private val viewModel by activityViewModels<CatalogViewModel>()

    // Scoped to the redeem navigation graph's back stack entry
    private val redeemViewModel by navGraphViewModels<PhoneDataPackageViewModel>(R.id.itemRedeemNav) {
        // Runs only when the graph-scoped model is first created; the !! throws unless the
        // fragment was started with an ItemDetailRequest under ARG_ITEM_REQ.
        ViewModelFactory(
            this,
            requireArguments().getParcelable<ItemDetailRequest>(ARG_ITEM_REQ)!!,
        )
    }

    /**
     * Holds the prefill collector launched for the latest summary emission so that the previous
     * one can be cancelled.
     */
    private var pageJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            ivBack.setOnClickListener { activity?.onBackPressed() }
            // The picker opens with the current dropdown text and the current recipients; the
            // chosen number becomes selectedPhone and is shown in local format.
            tvPhoneNumberDropdown.setOnClickListener {
                showPhoneNumberPicker(
                    tvPhoneNumberDropdown.text.toString(),
                    redeemViewModel.recipients.value,
                ) {
                    redeemViewModel.selectedPhone.value = it
                    tvPhoneNumberDropdown.setText(it.localFormat)
                }
            }

            // The cast throws if f_phone_input hosts anything other than a
            // PhoneNumberInputFragment.
            val phoneInput = childFragmentManager.findFragmentById(
                R.id.f_phone_input
            ) as PhoneNumberInputFragment

            redeemViewModel.itemDetailState.collectIn(viewLifecycleOwner.lifecycleScope) {
                when (it) {
                    is Outcome.Success -> {
                        val detailResp = it.value
                        val item = detailResp.data.item
                        AnalyticsTracker.instance.logViewEvent(
                            "Pulsa Detail",
                            AnalyticsTracker.EventBundles.itemDetailBundle(detailResp.data),
                        )
                        tvTitle.text = item.name

                        // Reapplied on every successful detail emission, with the dial code hidden
                        // and the black clear icon.
                        phoneInput.arguments = PhoneNumberInputFragment.createArguments(
                            PhoneNumberInputFragment.Options(
                                showDialCode = false,
                                clearDrawable = com.eldarel.wallet.R.drawable.bg_clear_search_black_24_shape,
                            ),
                        )
                        // Falls back to "-" when the item has no name.
                        phoneInput.setPhoneCountry(detailResp.data.code, item.name ?: "-")
                        // Typed numbers update selectedPhone only while the dropdown is hidden, so
                        // they never overwrite a recipient chosen from the dropdown.
                        phoneInput.setPhoneListener {
                            if (tvPhoneNumberDropdown.isVisible.not()) redeemViewModel.selectedPhone.value = it
                        }
                    }

                    is Outcome.Failure -> showStateForFragment(it)

                    else -> {}
                }
            }

            // A variant tap opens the detail bottom sheet for that variant, and a recent-entry tap
            // puts its stored number into the phone input.
            val adapter = DataPackageAdapter(object : DataPackageAdapter.VariantClickListener {
                override fun onVariantClick(variant: SearchItem.Variant) {
                    navigate(
                        R.id.phoneDataPackageDetailBottomSheet,
                        PhoneDataPackageDetailBottomSheet.createArguments(variant),
                    )
                }

                override fun onRecentClick(recent: PhoneInputHistory) {
                    phoneInput.selectPhone(recent.phone)
                }
            })
            rvDataPackage.adapter = adapter

            redeemViewModel.isLoading.collectIn(viewLifecycleOwner.lifecycleScope) {
                if (it) show(progressBar) else hide(progressBar)
            }
            redeemViewModel.summaryState.collectIn(viewLifecycleOwner.lifecycleScope) {
                // A ResultState disables the phone input's children and shows the overlay over the
                // form.
                val isResult = it is ItemListUiState.ResultState
                fPhoneInput.setChildrenEnabled(!isResult)
                viewOverlay.isVisible = isResult
                // Uses the loading and empty-state values at the moment of this emission, so a
                // later change to either alone does not update the divider.
                viewDivider.isVisible =
                    !isResult && redeemViewModel.isLoading.value.not() && lytEmptyState.isVisible.not()
                // Cancelling first keeps at most one prefill collector running across summary
                // emissions.
                pageJob?.cancel()
                pageJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // Prefill order: the first history entry wins; otherwise the user's phone is
                    // used, selected if PhoneNumber.parse accepts it and set as raw text if not.
                    // Blank user phones are skipped.
                    redeemViewModel.inputHistory.collect { history ->
                        history.firstOrNull()?.phone?.let {
                            phoneInput.selectPhone(it)
                        } ?: run {
                            redeemViewModel.user.collect {
                                it?.phone?.takeIf(String::isNotBlank)?.let { phone ->
                                    PhoneNumber.parse(phone)?.let { phone ->
                                        phoneInput.selectPhone(phone)
                                    } ?: phoneInput.setInputText(phone)
                                }
                            }
                        }
                        if (isResult) phoneInput.setErrorMessage(null)
                        // Posted so that it runs after work already queued on the list view rather
                        // than during this collection.
                        rvDataPackage.post { rvDataPackage.setChildrenEnabled(!isResult) }
                    }
                }
            }
            redeemViewModel.adapterModelState.collectIn(viewLifecycleOwner.lifecycleScope) {
                // A null value means no list yet. first is the adapter list and second is the flag
                // read by the empty-state check below.
                it ?: return@collectIn
                adapter.submitList(it.first)
            }
            // adapterModelState is read by current value, not collected, so the empty state is
            // re-evaluated only when validity emits.
            redeemViewModel.phoneInputValidity.collectIn(viewLifecycleOwner.lifecycleScope) { validity ->
                val list = redeemViewModel.adapterModelState.value?.first
                val paging = redeemViewModel.adapterModelState.value?.second
                // The empty state replaces the list when the number has another provider's prefix,
                // or when the list holds exactly one entry and the second flag is true.
                if (validity is PhoneNumber.Validity.INVALID_PREFIX ||
                    (list?.size == 1 && paging == true)
                ) {
                    hide(groupListContent)
                    show(lytEmptyState)
                } else {
                    hide(lytEmptyState)
                    show(groupListContent)
                }
            }
            // An empty list shows the free-text input and its helper. Otherwise the dropdown
            // replaces them and the first recipient is preselected, replacing any earlier
            // selectedPhone.
            redeemViewModel.recipients.collectIn(viewLifecycleOwner.lifecycleScope) { list ->
                if (list.isEmpty()) {
                    show(fPhoneInput)
                    show(tvPhoneInputHelperText)
                    hide(tvPhoneNumberDropdown)
                } else {
                    hide(fPhoneInput)
                    hide(tvPhoneInputHelperText)
                    show(tvPhoneNumberDropdown)
                    list.first().also {
                        tvPhoneNumberDropdown.setText(it.localFormat)
                        redeemViewModel.selectedPhone.value = it
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key of the ItemDetailRequest parcelable that the view model factory reads.
         */
        const val ARG_ITEM_REQ = "arg_item_req"
    }

    /**
     * Ignores modelClass and always builds a PhoneDataPackageViewModel, so the unchecked cast
     * holds only when that class is requested, as it is by redeemViewModel.
     */
    private class ViewModelFactory(
        private val fragment: PhoneDataPackageRedemptionFragment,
        private val itemRequest: ItemDetailRequest,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // requireContext needs the fragment to be attached; creation happens on the first
            // redeemViewModel access inside onViewCreated.
            return PhoneDataPackageViewModel(
                fragment.requireContext(),
                fragment.viewModel,
                itemRequest,
            ) as T
        }
    }
}
