/*
 * Builds a paged voucher list from arguments kept in the saved state, and merges its initial-load
 * status with the value passed to setPage into one view state. A refresh trigger drives a
 * switchMap that makes a data source factory, a LivePagedListBuilder and a Listing. The items,
 * loading and state values all derive from that Listing. performAction invalidates the current
 * data source so the paged list reloads through the same factory.
 */
package com.eldarel.wallet.ui.home.evoucher.stack

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.merchant.api.Outcome
import app.carddetail.EVoucherRepo
import com.eldarel.wallet.base.ScopedViewModel
import app.datasource.VoucherDataSourceFactory
import kotlinx.coroutines.flow.combine
import app.listing.Listing
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.Config
import app.voucher.Voucher2

class StackVoucherViewModel constructor(
    savedStateHandle: SavedStateHandle,
    private val repo: EVoucherRepo,
) : ScopedViewModel() {

    private val cardId: String? = savedStateHandle.get("card-id")
    private val eGiftMasterId: String = savedStateHandle.get("e-gift-master-id") ?: ""
    private val status: String? = savedStateHandle.get("status")
    private val archived: Boolean? = savedStateHandle.get("archived")
    private val staticVouchers: ArrayList<Voucher2>? = savedStateHandle.get("static-voucher")

    private val page = MutableLiveData(0)

    // Starts with a value so the listing is built as soon as it is observed.
    private val refreshTrigger = MutableLiveData<Void?>(null)

    /**
     * Each value from refreshTrigger builds a new factory and Listing. Only the initial value is
     * ever set here, so one Listing is built once something observes it.
     */
    private val listing = refreshTrigger.switchMap {
        liveData(context = coroutineContext) {
            val sourceFactory = VoucherDataSourceFactory(
                cardId,
                eGiftMasterId,
                status,
                archived,
                repo,
                staticVouchers,
                scope
            )

            // Page size 10, placeholders enabled, initial load size 10.
            val config = Config(pageSize = 10, enablePlaceholders = true, initialLoadSizeHint = 10)

            val pagedList = LivePagedListBuilder(sourceFactory, config)
                .setInitialLoadKey(0)
                .build()

            // Invalidates the data source the factory last published, and does nothing before one
            // exists.
            val refresh: () -> Unit = {
                sourceFactory.dataSourceLiveData.value?.invalidate()
            }

            // switchMap follows the latest data source, so the state keeps tracking it after an
            // invalidation.
            val loadMoreState = sourceFactory.dataSourceLiveData.switchMap {
                it.afterState
            }

            val refreshState = sourceFactory.dataSourceLiveData.switchMap {
                it.initialState
            }

            emit(
                Listing(
                    pagedList = pagedList,
                    loadMoreState = loadMoreState,
                    refresh = refresh,
                    refreshState = refreshState
                )
            )
        }
    }

    private val loading = listing.switchMap {
        it.refreshState
    }

    val state = page.asFlow()
        .combine(loading.asFlow()) { page, loading ->
            when {
                // Idle shows Loading. Otherwise a null or nonzero page shows Content, so
                // setPage(3) gives Content and setPage(0) gives Empty. The combined flow emits
                // only after both sources have emitted.
                loading is Outcome.Idle -> ViewState.Loading
                page == null || page.toInt() != 0 -> ViewState.Content
                else -> ViewState.Empty
            }
        }

    val items: LiveData<PagedList<Voucher2>> = listing.switchMap { it.pagedList }

    fun performAction() {
        // Does nothing until listing has a value, which needs an observer of items or state.
        listing.value?.refresh?.invoke()
    }

    fun setPage(value: Int) {
        // postValue allows calls from any thread, but quick successive calls may deliver only the
        // last value.
        page.postValue(value)
    }

    sealed class ViewState {
        object Empty : ViewState()
        object Loading : ViewState()
        object Content : ViewState()
    }
}
