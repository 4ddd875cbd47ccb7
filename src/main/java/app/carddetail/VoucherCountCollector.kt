/*
 * Turns a stream of cached cards into a stream of activated-voucher counts. Each card it receives
 * triggers a network count lookup, and the result is passed on to the wrapped collector.
 */
package app.carddetail

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import kotlinx.coroutines.flow.FlowCollector

class VoucherCountCollector(
    private val collector: FlowCollector<Int>,
    private val repo: CardDetailRepo,
) : FlowCollector<CardDetail?> {
    override suspend fun emit(value: CardDetail?) {
        // A null card or number emits nothing.
        val cardNumber = value?.card?.no ?: return
        val outcome = stateNetworkCall {
            repo.network.getCardVouchersCount(cardId = cardNumber)
        }
        val activated =
            if (outcome is Outcome.Success) outcome.value.data.activated ?: 0 else 0
        collector.emit(activated)
    }
}
