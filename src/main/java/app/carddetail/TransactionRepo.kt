/*
 * Fetches one page of a card's transactions through stateNetworkCall and maps the Outcome to
 * RequestState. Success carries the whole paged ResponseV2, and any other outcome is cast to
 * Outcome.Failure and wrapped in RequestState.Error.
 */
package app.carddetail

import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.response.ResponseCardTransaction
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.BaseComponent

class TransactionRepo(
    private val network: MerchantWalletApi
) : BaseComponent() {

    suspend fun getCardTransactions(
        cardId: String,
        page: Int,
        perPage: Int
    ): RequestState<ResponseV2<List<ResponseCardTransaction>>> {
        // page and perPage are passed through unchanged, with no range check in this method.
        val response = stateNetworkCall { network.getCardTransactions(cardId = cardId, page = page, perPage = perPage) }
        return when (response) {
            is Outcome.Success -> RequestState.Success(response.value)
            else -> RequestState.Error(response as Outcome.Failure)
        }
    }
}
