/*
 * Turns a search query typed by the user into a paged list of a form field's options, plus a
 * separate flow of load outcomes. Each query change waits for 300 ms of quiet, then
 * buildOptionsPager makes a new Listing, which is held in pagedResults. Both options and
 * pagingData switch to the newest Listing, taking its loadState and its pagingData. A field with
 * fewer than 25 options and no search text is served from the form's own options. Any other case
 * is paged from the API.
 */
package options

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.datasource.flow.Listing
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.sorting.FormField
import app.sorting.FormField.FormOption
import com.eldarel.wallet.base.ScopedViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class OptionSelectViewModel @AssistedInject internal constructor(
    @Assisted val selectedOption: String?,
    @Assisted val form: FormField,
    @Assisted private val optionCount: Int,
    private val retrofitService: MerchantWalletApi
) : ScopedViewModel() {

    /**
     * Starts as null, so the first Listing is built for a query of null once the 300 ms debounce
     * passes, and that first Listing takes the local-or-network decision with no search text.
     */
    val searchQuery = MutableStateFlow<String?>(null)

    /**
     * Null until the first debounced query is mapped; SharingStarted.Lazily starts the chain on
     * the first collector and keeps it running for the life of scope.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val pagedResults: StateFlow<Listing<FormOption, List<FormOption>>?> = searchQuery
        .debounce(300L)
        .map { query -> buildOptionsPager(form.id, query) }
        .stateIn(scope, SharingStarted.Lazily, null)

    /**
     * flatMapLatest drops the previous Listing's load state as soon as a new query produces a
     * Listing, so stale outcomes are not mixed in.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val options = pagedResults
        .filterNotNull()
        .flatMapLatest { it.loadState }

    /**
     * cachedIn keeps loaded pages in scope, so collecting again replays them instead of starting
     * the load over.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingData = pagedResults
        .filterNotNull()
        .flatMapLatest { it.pagingData }
        .cachedIn(scope)

    private fun buildOptionsPager(
        questionId: String,
        searchQuery: String?
    ): Listing<FormOption, List<FormOption>> {
        // Short lists without a search are served from the form itself; everything else is paged from the API.
        return if (searchQuery.isNullOrBlank() && optionCount < NETWORK_PAGE_SIZE) {
            // Local path: the outcome is Success from the start, so there is never an Idle or
            // loading phase. For example, optionCount 10 with a null or blank query gives 10 < 25
            // and uses this branch, while optionCount 25 goes to the network.
            Listing(
                flowOf(PagingData.from(form.options)),
                MutableStateFlow<Outcome<List<FormOption>?>>(Outcome.Success(form.options))
            )
        } else {
            // Every paging source the factory creates, including after invalidation, writes to
            // this same flow. It stays Idle until a source reports.
            val networkState = MutableStateFlow<Outcome<List<FormOption>?>>(Outcome.Idle)
            // initialLoadSize is set to the page size so the first request asks for 25 items
            // instead of Paging's default of three pages.
            val pagingFlow = Pager(
                config = PagingConfig(pageSize = NETWORK_PAGE_SIZE, initialLoadSize = NETWORK_PAGE_SIZE),
                pagingSourceFactory = {
                    OptionsPagingSource(
                        retrofitService,
                        questionId,
                        searchQuery,
                        networkState
                    )
                }
            ).flow

            Listing(pagingFlow, networkState)
        }
    }

    companion object {
        /**
         * Serves as both the API page size and the threshold at or above which an unsearched list
         * is fetched from the network.
         */
        private const val NETWORK_PAGE_SIZE = 25
    }

    @AssistedFactory
    interface ViewModelFactory {
        fun create(
            selectedOption: String?,
            form: FormField,
            optionCount: Int
        ): OptionSelectViewModel
    }
}
