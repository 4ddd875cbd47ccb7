/*
 * Writes the remaining count into the price text view, hiding the view only when a count is
 * present and exactly zero.
 */
package com.eldarel.catalog.ui.item.egift

import android.view.View
import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding

internal suspend fun RemainingCountCollector(binding: FragmentVoucherRedeemDetailBinding, remainingCount: Int?) {
    if (remainingCount != null) {
        binding.priceText.text = remainingCount.toString()
        // Negative counts stay visible; only 0 hides the view.
        binding.priceText.visibility = if (remainingCount != 0) View.VISIBLE else View.GONE
    } else {
        binding.priceText.text = remainingCount.toString()
        binding.priceText.visibility = View.VISIBLE
    }
}
