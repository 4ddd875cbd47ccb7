/*
 * ViewModel for an archive screen that shows cards and vouchers as two paged listings and lets the
 * user remove selected items on the server. The listings come from the inherited walletList, and
 * this class supplies the API and repository overrides to the base class. refresh clears the
 * selection, then reloads both listings. deleteCards reports Loading at once, runs the request on
 * IO, logs analytics, prunes cached cards on success and posts the outcome back on Main.
 */
package com.eldarel.wallet.ui.home.archive

import androidx.core.os.bundleOf
import app.ui2.AnalyticsTracker
import app.ui2.serializeWalletDeassociate
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.awaitStateNetworkCall
import app.carddetail.WalletItem
import app.carddetail.WalletListRepository
import cardlist.WalletSelectionViewModel
import com.eldarel.common.model.network.request.RequestWalletDeassociate
import com.eldarel.common.model.network.response.ResponseCardList
import com.eldarel.common.model.network.response.ResponseVoucherList
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listing.Listing
import app.wallet.model2.RequestState
import okhttp3.ResponseBody

class ArchiveViewModel(
    private val network: MerchantWalletApi,
    private val repo: WalletListRepository,
    private val cacheDatabase: CacheDatabase
) : WalletSelectionViewModel() {
    override val apiService: MerchantWalletApi
        get() = network

    override val repository: WalletListRepository
        get() = repo

    val cardPages: Listing<WalletItem.CardItem, ResponseCardList> = walletList(
        WalletItem.WalletItemType.Card, true
    )

    val voucherPages: Listing<WalletItem.VoucherItem, ResponseVoucherList> = walletList(
        WalletItem.WalletItemType.Voucher, true
    )

    /**
     * Reloads both tabs from the server; the selection is dropped first.
     */
    fun refresh() {
        // The selection is cleared first so it cannot keep ids of items that the reload no longer
        // shows.
        clearSelection()
        cardPages.refresh()
        voucherPages.refresh()
    }

    /**
     * The callback gets Loading synchronously on the caller's thread, then Success or Error later
     * on Main; selection holds the wallet ids sent to the server.
     */
    fun deleteCards(type: WalletItem.WalletItemType, selection: List<String>, callback: (RequestState<Boolean>) -> Unit) {
        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            val body = RequestWalletDeassociate(selection)
            // Only the Outcome subtype is used afterwards; the response body itself is never read.
            val response: Outcome<ResponseBody> = awaitStateNetworkCall {
                apiService.deleteWallets(
                    body.serializeWalletDeassociate(),
                    deleteWalletsRequest = body
                )
            }

            // analytics
            AnalyticsTracker.instance.logEvent(
                if (type == WalletItem.WalletItemType.Card) "remove_card_request" else "remove_e_voucher_request",
                bundleOf("wallet_ids" to selection)
            )
            if (response is Outcome.Success) {
                // analytics
                AnalyticsTracker.instance.logEvent(
                    if (type == WalletItem.WalletItemType.Card) "remove_card_success" else "remove_e_voucher_success",
                    bundleOf("wallet_ids" to selection)
                )
                // Only card ids are removed from the local cache; voucher deletions change the
                // server alone.
                if (type == WalletItem.WalletItemType.Card) {
                    cacheDatabase.walletDao().deleteCardsByIds(selection)
                }
                // The callback is switched to Main because callers may touch UI from it.
                launch(Dispatchers.Main) { callback(RequestState.Success(true)) }
            } else if (response is Outcome.Failure) {
                // analytics
                AnalyticsTracker.instance.logEvent(
                    if (type == WalletItem.WalletItemType.Card) "remove_card_failed" else "remove_e_voucher_failed",
                    bundleOf("wallet_ids" to selection)
                )
                // Error carries the whole Failure outcome so the caller can inspect it.
                launch(Dispatchers.Main) { callback(RequestState.Error(response)) }
            }
        }
    }
}
