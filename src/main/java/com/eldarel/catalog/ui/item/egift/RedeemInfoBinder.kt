/*
 * Wires the buy-now button. A click reads the chosen quantity, the loaded item and the selected
 * variant, and rejects a quantity below 1 with a toast. Otherwise it disables the button and asks
 * the actions adapter to add to cart, passing a ReEnableCallback that turns the button back on.
 */
package com.eldarel.catalog.ui.item.egift

import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding
import android.view.View
import com.eldarel.catalog.R
import com.eldarel.catalog.ui.item.ItemViewModel.ItemState
import com.eldarel.wallet.utils.showToast
import app.cashier.RedeemInfo

class RedeemInfoBinder(
    private val binding: FragmentVoucherRedeemDetailBinding,
    private val fragment: VoucherRedeemDetailFragment,
) {

    fun bind(redeemInfo: List<RedeemInfo>?) {
        binding.button1.setOnClickListener { onBuyNowClicked(binding, redeemInfo, fragment, it) }
    }

    private fun onBuyNowClicked(
        binding: FragmentVoucherRedeemDetailBinding,
        redeemInfo: List<RedeemInfo>?,
        fragment: VoucherRedeemDetailFragment,
        view: View,
    ) {
        // A null counter value counts as 0, so it fails the quantity check below.
        val quantity = binding.counterButton.value ?: 0
        val redeemInfoList = redeemInfo ?: listOf()

        // If the item has not loaded successfully or no variant is selected, the click does
        // nothing and shows no message.
        val item = (fragment.viewModel.itemState.value as? ItemState.Success)?.data ?: return
        val variant = fragment.viewModel.selectedVariant.value ?: return

        if (quantity < 1) {
            fragment.showToast(R.string.error_select_quantity)
            return
        }

        // Stays disabled until the callback passed below re-enables it, which blocks repeat taps.
        view.isEnabled = false

        fragment.actionsAdapter.addToCart(
            redeemInfoList, item, variant, quantity,
            ReEnableCallback(
                view,
            ),
        )
    }
}
