/*
 * Turns the search text held in query into a stream of SearchState values for the screen, and
 * records the cards the user picked. Each change of query starts a fresh liveData block through
 * switchMap. That block first emits IdleState, then either the recent cards from the cache
 * database for a blank query or the outcome of a network search. addRecent writes to the same
 * recent-search table that the blank-query path reads.
 */
package com.eldarel.wallet.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.ResponseSearchCard
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.RecentSearchEntity
import com.eldarel.wallet.datasource.db.cache.entity.SearchCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.card.mapper.toSearchCardEntity
import app.card.mapper.toVoucherEntity
import app.card.mapper.toWalletCardEntity
import app.search2.SearchResult

class SearchViewModel(private val db: CacheDatabase, private val network: MerchantWalletApi) :
    ScopedViewModel() {

    /**
     * query starts empty, so the first observer of results gets the recents list.
     */
    val query = MutableLiveData("")

    /**
     * Stores only the card's id, and the insert runs on Dispatchers.Default in the view model's
     * scope, off the main thread.
     */
    fun addRecent(model: SearchCard) {
        scope.launch(Dispatchers.Default) {
            db.recentSearchDao().insert(RecentSearchEntity(model.id))
        }
    }

    /**
     * switchMap drops the previous query's LiveData, so results from an older search stop reaching
     * observers once query changes.
     */
    val results: LiveData<SearchState> = query.switchMap { q ->
        liveData<SearchState>(coroutineContext) {
            emit(SearchState.IdleState)
            // A blank query shows the recently searched cards instead of calling the network
            if (q.isNullOrBlank()) {
                val recents = db.recentSearchDao().getAllCards()
                emit(SearchState.RecentsState(recents.map {
                    SearchResult.CardResult(it.toWalletCardEntity())
                }))
                return@liveData
            }
            val networkState = stateNetworkCall { network.searchCard(keyword = q) }
            when (networkState) {
                is Outcome.Success -> {
                    // Memberships are shown only when the search found no cards and no vouchers;
                    // if either list has entries, memberships are ignored.
                    if (networkState.value.data.cards.isNullOrEmpty() && networkState.value.data.vouchers.isNullOrEmpty()) {
                        val memberships = networkState.value.data.openMemberships
                        if (memberships.isNullOrEmpty()) {
                            emit(SearchState.SearchResult.EmptyQuery(q))
                            return@liveData
                        } else {
                            emit(SearchState.SearchResult.SuccessResult(q, buildMembershipItems(memberships)))
                            return@liveData
                        }
                    } else {
                        emit(SearchState.SearchResult.SuccessResult(q, buildCardAndVoucherItems(networkState.value.data.cards, networkState.value.data.vouchers)))
                        return@liveData
                    }
                }
                else -> {
                    // Any Outcome other than Success is passed on unchanged inside ErrorResult,
                    // together with the query.
                    emit(SearchState.SearchResult.ErrorResult(q, networkState))
                    return@liveData
                }
            }
        }
    }

    /**
     * Cards come before vouchers in the returned list; two cards and one voucher give CardResult,
     * CardResult, ItemResult.
     */
    private fun buildCardAndVoucherItems(cards: List<ResponseSearchCard.Card>, vouchers: List<ResponseSearchCard.Voucher>): List<SearchResult> {
        val cardItems = cards.map { SearchResult.CardResult(it.toSearchCardEntity()) }
        val itemItems = vouchers.map { SearchResult.ItemResult(it.toVoucherEntity()) }
        return cardItems + itemItems
    }

    private fun buildMembershipItems(source: List<ResponseSearchCard.PrireTra>): List<SearchResult> {
        return source.map {
            SearchResult.MembershipResult(it)
        }
    }

    /**
     * Inside this class the bare name SearchResult means the nested class, so RecentsState and
     * SuccessResult write the row type with its package.
     */
    sealed class SearchState {
        object IdleState : SearchState()

        class RecentsState(val recents: List<app.search2.SearchResult>) : SearchState()

        sealed class SearchResult(val query: String) : SearchState() {

            class ErrorResult(query: String, val networkState: Outcome<ResponseSearchCard>) : SearchResult(query)
            class EmptyQuery(query: String): SearchResult(query)
            class SuccessResult(query: String, val data: List<app.search2.SearchResult>) : SearchResult(query)
        }
    }
}
