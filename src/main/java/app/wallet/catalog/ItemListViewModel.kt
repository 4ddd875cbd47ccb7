/*
 * Builds the catalog item list for one category and card, joined with redeem info. A new sort
 * filter or a filter toggle re-runs catalogItems, which finds the card's program id, fetches the
 * items, and emits Loading followed by Success or Error. itemList combines those results with the
 * latest redeem info and waits until that info leaves Idle. It then packs the items, a mapped
 * ItemListUiState and the balance list into a ListItem.
 */
package app.wallet.catalog

import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.cashier.RedeemInfo
import app.cashier.isRedeemable
import app.carddetail.CardRepo
import app.catalog.CatalogType
import app.catalog.repo.CatalogRepo
import filter.SortFilter
import app.merchant.api.Outcome
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.response.CatalogItems
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn

class ItemListViewModel @AssistedInject constructor(
    @Assisted val category: CategoriesResponse,
    @Assisted sortFilter: StateFlow<SortFilter>,
    @Assisted redeemInfo: Flow<Outcome<List<RedeemInfo>>>,
    private val cardNumber: String,
    private val cardRepo: CardRepo,
    private val repo: CatalogRepo
) : ScopedViewModel() {

    /**
     * Category, sort filter and redeem info are passed in when the view model is created;
     * cardNumber and the repositories come from injection.
     */
    @AssistedFactory
    interface ItemListViewModelFactory {
        fun create(
            category: CategoriesResponse,
            sortFilter: StateFlow<SortFilter>,
            redeemInfo: Flow<Outcome<List<RedeemInfo>>>
        ): ItemListViewModel
    }

    val cardDetail: LiveData<CardDetail?> = cardRepo.getCardLiveData(cardNumber)

    private val catalogType: CatalogType = repo.catalogType

    /**
     * Only changes to this flag matter: each flip makes combineTransform fetch again with the
     * current sort filter, so toggleFilter also acts as a refresh.
     */
    private val filterVisible = MutableStateFlow(true)

    /**
     * Starting at Outcome.Idle lets itemList hold back items until real redeem info arrives.
     */
    private val redeemInfoFlow =
        redeemInfo.stateIn(scope, SharingStarted.WhileSubscribed(), Outcome.Idle)

    private val catalogItems: Flow<RequestState<List<CatalogItems>>> = combineTransform(
        filterVisible, sortFilter
    ) { _, sf ->
        val cardId = cardRepo.findCard(cardNumber)?.programId ?: return@combineTransform
        emit(RequestState.Loading)

        val response = repo.getCatalogItems(cardId, sf, null, category)

        if (response is ApiOutcome.Success) {
            emit(RequestState.Success(response.result))
        } else {
            emit(RequestState.Error((response as ApiOutcome.Failure).error))
        }
    }

    val itemList: StateFlow<RequestState<ListItem>> = combineTransform(catalogItems, redeemInfoFlow) { items, redeemInfoResponse ->
            when (items) {
                is RequestState.Loading -> emit(RequestState.Loading)

                is RequestState.Error -> emit(RequestState.Error(items.error))

                is RequestState.Success -> {
                    // Items are only emitted once the redeem info has left its idle state
                    if (redeemInfoResponse !is Outcome.Idle) {
                        // On Rejection or Failure the cast gives null, so balanceList is null and
                        // mapNetworkState returns EmptyState. A Success with an empty list gives
                        // an empty balanceList and EmptyState.
                        val result = redeemInfoResponse as? Outcome.Success<List<RedeemInfo>>
                        val balanceList = result?.value
                        val uiState = ItemListUiState.mapNetworkState(redeemInfoResponse, ItemListStateMapper)
                        emit(RequestState.Success(ListItem(items.data, uiState, balanceList)))
                    }
                }
            }
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(), RequestState.Loading)


    data class ListItem(val items: List<CatalogItems>, val uiState: ItemListUiState, val balanceList: List<RedeemInfo>?)

    fun toggleFilter() {
        filterVisible.value = !filterVisible.value
    }

    /**
     * An empty list gives EmptyState, a non-empty redeemable list gives PopulatedState, and any
     * other list gives SuccessState.
     */
    private object ItemListStateMapper :
        (Outcome.Success<List<RedeemInfo>>) -> ItemListUiState {
        override fun invoke(it: Outcome.Success<List<RedeemInfo>>): ItemListUiState {
            return if (it.value.isEmpty()) ItemListUiState.ResultState.EmptyState else
                if (it.value.isRedeemable()) ItemListUiState.ResultState.PopulatedState else ItemListUiState.SuccessState
        }
    }

    var savedState: Parcelable? = null
}
