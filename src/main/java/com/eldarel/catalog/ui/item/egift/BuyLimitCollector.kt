/*
 * Applies an optional buy limit to the quantity counter and its label; null leaves the counter
 * unbounded, otherwise the counter is capped at what remains.
 */
package com.eldarel.catalog.ui.item.egift

import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding
import com.eldarel.wallet.R.string as AppString
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui2.PriceFormatter

@Suppress("SpellCheckingInspection")
internal suspend fun VoucherRedeemDetailFragment.BuyLimitCollector(binding: FragmentVoucherRedeemDetailBinding, remainingBuy: Int?) {
    // With no limit, the counter stays enabled and starts at 1, bounded only by Int.MAX_VALUE.
    if (remainingBuy == null) {
        binding.tvBuylimit.hide()
        binding.counterButton.apply {
            isEnabled = true
            maxValue = Int.MAX_VALUE
            value = 1
        }
    } else {
        // A negative limit counts as nothing left
        val remaining = remainingBuy.coerceAtLeast(0)
        // Example: -3 becomes 0, which hides the label and disables the counter at 0; 5 shows the
        // label and allows values from 1 to 5.
        val enabled = remaining > 0
        if (enabled) {
            binding.tvBuylimit.show()
            val message = String.format(getString(AppString.quantity_remaining), PriceFormatter.formatGrouped(remaining.toDouble()))
            binding.tvBuylimit.text = message
        } else {
            binding.tvBuylimit.hide()
        }
        binding.counterButton.apply {
            isEnabled = enabled
            maxValue = remaining
            value = if (enabled) 1 else 0
        }
    }
}
