/*
 * Turns a nullable search query into paged craftsman programs for one card. The query is debounced
 * and mapped to a repository Listing, which is kept in a StateFlow started eagerly in scope. Two
 * public flows switch to the newest listing and expose its load state and its paging items, mapped
 * to ProgramModel.
 */
package com.eldarel.wallet.ui.pre_registration

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.card.mapper.toPreRegistration
import app.carddetail.RegistrationRepo
import app.datasource.flow.Listing
import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.CraftmanProgramResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SelectCraftmanViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RegistrationRepo
) : ScopedViewModel() {

    /**
     * A missing argument becomes an empty string, which is still passed to the repository.
     */
    val cardId: String = savedStateHandle.get<String>("ARG_CARD_ID").orEmpty()

    val merchantId: String = savedStateHandle.get<String>("ARG_MERCHANT_ID").orEmpty()

    /**
     * Each new value builds a new listing once 300 ms pass without another value, so only the last
     * of several quick edits is sent.
     */
    val searchQuery: MutableStateFlow<String?> = MutableStateFlow(null)

    // Each debounced query (including the initial null) starts a new listing
    private val craftmanProgramSourceFlow: StateFlow<Listing<CraftmanProgramResponse, ResponseV2<List<CraftmanProgramResponse>>>?> =
        searchQuery
            .debounce(300L)
            .map {
                repository.craftmanProgramFlow(
                    cardId = cardId,
                    query = it,
                )
            }.stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )

    /**
     * filterNotNull skips the initial null, and flatMapLatest stops following the previous
     * listing's load state whenever a new query replaces it.
     */
    val craftmanResponseFlow: Flow<Outcome<ResponseV2<List<CraftmanProgramResponse>>?>> =
        craftmanProgramSourceFlow.filterNotNull().flatMapLatest { it.loadState }

    val craftmanProgramPagingData: Flow<PagingData<ProgramModel>> = craftmanProgramSourceFlow
        .filterNotNull()
        .flatMapLatest { it.pagingData }
        .map {
            // PagingData.map converts each loaded item lazily, page by page.
            it.map { data ->
                data.toPreRegistration()
            }
        }
        .cachedIn(scope)
}
