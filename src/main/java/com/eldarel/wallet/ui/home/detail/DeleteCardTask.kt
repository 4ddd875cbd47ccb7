/*
 * Deletes one card from the wallet. It first posts Idle to the callback on the main dispatcher,
 * then sends a deassociate request for the card through the view model's network. It posts that
 * outcome the same way, and removes the card from the local cache only when the request succeeded.
 */
package com.eldarel.wallet.ui.home.detail

import com.eldarel.common.model.network.request.RequestWalletDeassociate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import okhttp3.ResponseBody
import app.ui2.serializeWalletDeassociate

class DeleteCardTask(
    private val viewModel: CardDetailViewModel,
    private val cardId: String,
    private val onResult: (Outcome<ResponseBody>) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main) {
            onResult(Outcome.Idle)
        }

        val request = RequestWalletDeassociate(cardIds = listOf(cardId))
        val deleteOutcome = stateNetworkCall {
            viewModel.network.deleteWallets(serializeWalletDeassociate(request), deleteWalletsRequest = request)
        }

        scope.launch(Dispatchers.Main) {
            onResult(deleteOutcome)
        }

        // Failed requests leave the cached card in place. The delete runs in the caller's
        // coroutine, so it may finish before the launched callback runs.
        if (deleteOutcome is Outcome.Success) {
            viewModel.cacheDatabase.walletDao().deleteCardsByIds(listOf(cardId))
        }
    }
}
