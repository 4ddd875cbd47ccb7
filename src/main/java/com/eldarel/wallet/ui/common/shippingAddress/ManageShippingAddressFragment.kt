/*
 * Shows the user's shipping addresses in a list with pull-to-refresh. Adding and opening an
 * address go through the host AddressActivity, while setting a primary address or deleting one
 * needs a yes/no confirmation before the shared ShippingAddressViewModel is called. The
 * shippingList stream drives only the refresh spinner and errors, and shippingPair supplies the
 * rows and the selected address. The "select" and "address" arguments are read before the adapter
 * is built. Whenever isPrimary() holds, card taps and list updates hand an address back through
 * finishWithResult.
 */
package com.eldarel.wallet.ui.common.shippingAddress

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentManageShippingAddressBinding
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import app.dialog.ConfirmationDialogFragment
import app.wallet.model2.RequestState
import app.ui2.AnalyticsTracker
import app.ui2.showError
import by.kirich1409.viewbindingdelegate.viewBinding
class ManageShippingAddressFragment : ManageShippingAddressBaseFragment(R.layout.fragment_manage_shipping_address) {
    private val binding by viewBinding(FragmentManageShippingAddressBinding::bind)
    /**
     * Scoped to the host activity, so this instance and its LiveData are shared with any other
     * fragment of that activity that requests the same type.
     */
    private val viewModel by activityViewModels<ShippingAddressViewModel>()

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstanceLazy().trackScreen("Manage Shipping Address")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the host is an AddressActivity; the cast throws ClassCastException under any
        // other activity.
        val baseActivity = activity as AddressActivity
        actionImage.setOnClickListener {
            baseActivity.onBackPressed()
        }
        fab.setOnClickListener {
            baseActivity.navigateForm()
        }
        imageView.setOnClickListener {
            baseActivity.navigateForm()
        }

        swipeRefresh.setOnRefreshListener {
            viewModel.loadShippingList()
        }

        // Without arguments or without the key this is false, and initAddress is null, which
        // clears the view model's selected address.
        val isSelectAddress = arguments?.getBoolean("select", false) == true
        val initAddress = arguments?.getParcelable<ShippingAddress>("address")
        viewModel.selectedAddress.value = initAddress
        val addressAdapter = ShippingAddressAdapter(
            isSelectAddress,
            object : ShippingAddressAdapter.ActionListener {
                override fun onDetailsClick(address: ShippingAddress) {
                    baseActivity.navigateForm(address)
                }

                override fun onPrimaryClick(address: ShippingAddress) {
                    showConfirmation(getString(R.string.set_primary_address_confirmation)) {
                        selectAddress(address)
                    }
                }

                override fun onCardClick(address: ShippingAddress) {
                    // Taps do nothing unless isPrimary() holds; then a complete address is
                    // returned to the activity, and an incomplete one opens the form for editing
                    // instead.
                    if (viewModel.isPrimary()) {
                        if (!address.isIncomplete) baseActivity.finishWithResult(address)
                        else onDetailsClick(address)
                    }
                }

                override fun onDeleteClick(address: ShippingAddress) {
                    showConfirmation(getString(R.string.remove_address_confirmation)) {
                        viewModel.deleteShippingAddress(address.id) {
                            // The loader follows the delete request: it is shown while Loading and
                            // hidden on any other state, and an Error is also reported.
                            if (it is RequestState.Loading) loader?.show()
                            else loader?.hide()
                            if (it is RequestState.Error) showError(it.error)
                        }
                    }
                }
            }
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = addressAdapter
        viewModel.shippingList.observe(viewLifecycleOwner) {
            // Only the spinner and errors come from this stream; the rows are filled from
            // shippingPair below.
            swipeRefresh.isRefreshing = it is RequestState.Loading

            if (it is RequestState.Error) {
                showError(it.error)
            }
        }
        viewModel.shippingPair.observe(viewLifecycleOwner) {
            addressAdapter.addresses = it.first
            // Each emission with isPrimary() true passes the second value to the adapter and to
            // the activity, without forcing the activity to finish.
            if (viewModel.isPrimary()) {
                addressAdapter.selectedAddress = it.second
                baseActivity.finishWithResult(it.second, forceFinish = false)
            }
            // contentContainer is shown only for an empty list and imageView only for a non-empty
            // one, so exactly one of them is visible.
            contentContainer.isVisible = addressAdapter.addresses.isEmpty()
            imageView.isVisible = addressAdapter.addresses.isNotEmpty()
        }
        viewModel.loadShippingList()
        AnalyticsTracker.getInstanceLazy().trackEvent("view_shipping_address")
    }

    private fun selectAddress(address: ShippingAddress, select: Boolean = false) {
        // The refresh spinner also serves as the progress indicator while the primary address is
        // being set.
        viewModel.setPrimary(address) { state ->
            binding.swipeRefresh.isRefreshing = state is RequestState.Loading
            if (select && state is RequestState.Success) {
                val baseActivity = activity as AddressActivity
                baseActivity.finishWithResult(address)
            } else {
                if (state is RequestState.Error) {
                    showError(state.error)
                }
            }
        }
    }

    /**
     * onPositive receives the dialog instance, which the callers here ignore; the dialog is
     * attached to childFragmentManager under a fixed tag.
     */
    private fun showConfirmation(content: String, onPositive: (ConfirmationDialogFragment) -> Unit) {
        ConfirmationDialogFragment.create {
            setButtonStyle(2)
            setTitle(getString(R.string.dialog_title_confirmation))
            setContent(content)
            setPositiveText(getString(R.string.yes))
            setNegativeText(getString(R.string.no))
            setPositiveCallback(onPositive)
        }.show(childFragmentManager, "ConfirmationDialog")
    }
}
