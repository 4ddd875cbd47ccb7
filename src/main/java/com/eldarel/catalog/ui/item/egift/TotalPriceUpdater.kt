/*
 * Shows the total price label with the given text, and hides it when the price is null.
 */
package com.eldarel.catalog.ui.item.egift

import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding.CollapsingDetailBinding

class TotalPriceUpdater(
    private val binding: CollapsingDetailBinding,
) : (String?) -> Unit {

    override fun invoke(totalPrice: String?) {
        if (totalPrice == null) {
            binding.tvTotalPrice.hide()
        } else {
            binding.tvTotalPrice.show()
            // An empty string still shows the label, only blank.
            binding.tvTotalPrice.text = totalPrice
        }
    }
}
