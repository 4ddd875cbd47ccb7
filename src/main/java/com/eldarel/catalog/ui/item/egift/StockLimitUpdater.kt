/*
 * Applies a stock limit to the quantity counter, the remaining-quantity label and button2. A null
 * limit gives a counter range of 1..100 and hides the label. Any other limit becomes the maximum,
 * and the minimum is 1, or 0 when the limit is 0 or less.
 */
package com.eldarel.catalog.ui.item.egift

import app.ui.binding.CollapsingDetailBinding
import com.eldarel.catalog.R
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui2.NumberFormatter

class StockLimitUpdater(
    private val binding: CollapsingDetailBinding,
    private val fragment: VoucherRedeemDetailFragment,
    private val item: ItemDetail,
) : (Int?) -> Unit {

    override fun invoke(stockLimit: Int?) {
        binding.counterButton.maxValue = stockLimit ?: 100
        // For example, a limit of 5 gives 1..5, and a limit of 0 gives 0..0, so nothing can be
        // chosen.
        binding.counterButton.minValue = if ((stockLimit ?: 1) > 0) 1 else 0

        val isOutOfStock: Boolean
        // The label and the out-of-stock state only apply when the item's settings ask to show the
        // remaining quantity. Otherwise isOutOfStock stays false even at a limit of 0, and
        // button2's enabled state is left as it is.
        if (stockLimit != null && item.settings.showRemainingQuantity) {
            isOutOfStock = stockLimit <= 0
            binding.tvBuylimit.show()
            val stockLeft = fragment.getString(R.string.quantity_remaining)
            binding.tvBuylimit.text = String.format(stockLeft, NumberFormatter.formatInt(stockLimit))
            binding.button2.isEnabled = (fragment.viewModel.quantity > 0) && !isOutOfStock

        } else {
            binding.tvBuylimit.hide()
            isOutOfStock = false
        }

        if (isOutOfStock) {
            binding.button2.setText(R.string.action_out_of_stock)
        } else {
            binding.button2.setText(if (fragment.viewModel.isCartEnabled) R.string.action_add_to_cart else R.string.action_rsvp)
        }
    }
}
