/*
 * Adds up the amounts of fee entries typed "convenience" from a successful fee response. It rounds
 * the sum to the merchant's decimal digits, or to two places when those are unknown.
 */
package com.eldarel.catalog.ui.checkout.payment

import app.merchant.api.Outcome
import app.ui2.PriceFormatter
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

internal class ConvenienceFeeCalculator {
    fun convenienceFee(
        response: Outcome<ResponseV2<List<OrderFeeResponse>>>?,
        cardDetail: CardDetail?,
    ): Double? {
        // A failed or null response yields null rather than zero.
        val success = response as? Outcome.Success ?: return null

        // Entries with any other type, a blank or null type, or a null amount add nothing.
        val sum = success.value.data.sumOf {
            if (it.type.isNullOrBlank()) return@sumOf 0.0
            if (it.type == "convenience") return@sumOf it.amount ?: 0.0
            return@sumOf 0.0
        }

        return cardDetail?.merchant?.decimalDigits?.let {
            PriceFormatter.roundToPlaces(
                sum,
                it
            )
        } ?: run {
            PriceFormatter.roundToPlaces(
                sum,
                2
            )
        }
    }
}
