/*
 * Backs a catalog search screen for one card. The shared catalog view model supplies the query and
 * sort filter, and requestItems turns them into repository searches whose outcomes land in
 * itemsState. adapterData joins that state with the observed card detail and with balances from
 * the catalog's cached category flows. It yields a ListItem only when the search succeeded and the
 * card has conditions. Each requestItems call cancels the previous collection job, so only one
 * pipeline writes itemsState at a time.
 */
package app.catalog.search

import app.cashier.RedeemInfo
import app.carddetail.CardRepo
import app.catalog.repo.CatalogRepo
import app.merchant.api.Outcome
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.common.model.network.response.CatalogItems
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SearchItemViewModel(
    private val catalogVm: CatalogViewModel,
    private val cardNumber: String,
    private val cardRepo: CardRepo,
    private val catalogRepo: CatalogRepo,
) : ScopedViewModel() {

    /**
     * Queries must settle for 500 ms and repeats are dropped, so quickly typing "abc" triggers one
     * search for "abc".
     */
    private val searchQuery = catalogVm.searchQueryFlow
        .debounce(500)
        .distinctUntilChanged()

    /**
     * Started eagerly with null, so adapterData stays null until the card row arrives.
     */
    val cardDetail = cardRepo.observeCardFlow(cardNumber)
        .stateIn(scope, SharingStarted.Eagerly, null)

    private val itemsState = MutableStateFlow<Outcome<ResponseV2<List<CatalogItems>>>?>(null)

    private var itemsJob: Job? = null

    val isEmpty = itemsState.map {
        it is Outcome.Success && it.value.data.isEmpty()
    }

    val adapterData = combine(
        itemsState,
        cardDetail
    ) { itemsOutcome, cardDetail ->
        // Balances come from the first cached category whose first result is a success
        val balances = catalogVm.itemTypeFlowCache.values
            .firstNotNullOfOrNull { (it.first() as? Outcome.Success<List<RedeemInfo>>)?.value }

        if (itemsOutcome is Outcome.Success && cardDetail != null && cardDetail.conditions != null) {
            ListItem(itemsOutcome.value.data, cardDetail, balances)
        } else {
            null
        }
    }

    val searchText get() = catalogVm.searchQuery

    fun refresh() {
        requestItems()
    }

    fun requestItems(): StateFlow<Outcome<ResponseV2<List<CatalogItems>>>?> {
        itemsJob?.cancel()
        itemsJob = scope.launch {
            combineTransform(
                catalogVm.sortFilterFlow,
                searchQuery
            ) { filter, q ->
                if (q.isBlank()) return@combineTransform
                // Replaces the prior result in itemsState before the search runs.
                emit(Outcome.Idle)
                // If the card is not found, a null program id is passed to searchItems.
                val id = cardRepo.findCard(cardNumber)?.programId
                emit(catalogRepo.searchItems(id, q, filter))
            }
                .flowOn(Dispatchers.IO)
                .collect {
                    itemsState.value = it
                }
        }
        // Returns a read-only view of itemsState; results arrive later from the launched job.
        return itemsState.asStateFlow()
    }

    fun interface Factory {
        fun create(catalogVm: CatalogViewModel): SearchItemViewModel
    }

    data class ListItem(
        val items: List<CatalogItems>,
        val cardDetail: CardDetail,
        val balanceList: List<RedeemInfo>?
    )
}
