/*
 * Turns the payment methods into flat rows for a list adapter. It makes one header row per title,
 * followed by a row for each method with that title, all numbered from one shared counter. It then
 * emits the rows together with the merchant's decimal digits.
 */
package com.eldarel.catalog.ui.checkout.payment

import checkout.payment.PaymentConfig
import com.eldarel.wallet.datasource.model.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

internal class AdapterModelBuilder(
    private val cards: List<PaymentMethod>?,
    private val viewModel: PaymentViewModel
) {
    suspend fun collect(collector: FlowCollector<PaymentConfig?>) {
        // A null list emits null rather than an empty config, and builds nothing.
        val mixedCards = cards ?: return collector.emit(null)

        val groupedCards = mixedCards.groupBy { it.title }
        val stack = mutableListOf<PaymentConfig.Option>()
        // Ids run across headers and methods alike: titles with two and one methods give 0
        // (header), 1, 2, 3 (header), 4.
        var id = 0

        // The flag comes only from the group's first method when that is an external payment, and
        // it applies to the header and every row of the group.
        groupedCards.keys.forEach { title ->
            val isImage = (groupedCards[title]?.firstOrNull() as? PaymentMethod.ExternalPayment)?.onlyForMixPayment
                ?: false

            // Each group gets a header row followed by one row per payment method
            stack.add(PaymentConfig.Option.TextOption(
                id++,
                title,
                isImage
            ))

            groupedCards[title]?.forEach {
                stack.add(PaymentConfig.Option.ModelOption(
                    id++,
                    it,
                    isImage
                ))
            }
        }

        val decimalDigits = viewModel.cardDetailFlow.value?.merchant?.decimalDigits

        collector.emit(PaymentConfig(stack, decimalDigits))
    }
}
