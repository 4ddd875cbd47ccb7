/*
 * Shows the price label with the given text, stored as spannable, or hides the label when there is
 * no price.
 */
package com.eldarel.catalog.ui.item.egift

import android.widget.TextView
import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

internal suspend fun PriceCollector(binding: FragmentVoucherRedeemDetailBinding, priceText: String?) {
    if (priceText == null) {
        binding.tvPrice.hide()
    } else {
        binding.tvPrice.setText(priceText, TextView.BufferType.SPANNABLE)
        binding.tvPrice.show()
    }
}
