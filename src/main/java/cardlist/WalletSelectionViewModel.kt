/*
 * Tracks which wallet items the user has selected across host activities and runs bulk actions on
 * them. Each host reports its selection through updateSelection, and the merged list is exposed as
 * selectedItems. The hide, delete and move-to-default actions send the selected items' wallet ids
 * to the server. On success they mark the same ids archived or unarchived in the local database
 * and then clear the selection. Results reach callers as RequestState values, and subclasses
 * supply the repository and API service and build paged lists with walletList.
 */
package cardlist

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.toLiveData
import app.listing.Listing
import app.carddetail.WalletItem
import app.carddetail.WalletListRepository
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.awaitStateNetworkCall
import app.ui2.serializeMoveGroupV2
import app.ui2.serializeWalletDeassociate
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.request.RequestMoveGroupV2
import com.eldarel.common.model.network.request.RequestWalletDeassociate
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.ui.home.HomeBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.recyclerview.selection.Selection

abstract class WalletSelectionViewModel : ScopedViewModel() {
    val selectedItems = MutableLiveData<List<WalletItem>>()

    /**
     * One selection per host activity class; selectedItems is always the flattened union of every
     * host's list.
     */
    private val selectionByHost = mutableMapOf<Class<out HomeBaseActivity>, Selection<WalletItem>>()

    val pendingEvent = MutableLiveData<Any?>()

    fun updateSelection(host: HomeBaseActivity, selected: Selection<WalletItem>) {
        // Keyed by the host's class, not the instance, so a second instance of the same activity
        // class replaces the first one's selection; an item selected in two hosts appears twice in
        // the merged list.
        selectionByHost[host.javaClass] = selected
        selectedItems.value = selectionByHost.values.flatten()
    }

    fun clearSelection() {
        selectionByHost.clear()
        selectedItems.value = emptyList()
        // Also resets pendingEvent, so clearing the selection discards any event still waiting.
        pendingEvent.value = null
    }


    /**
     * A value that was never set counts as no selection.
     */
    fun hasSelection() = (selectedItems.value?.size ?: 0) > 0


    fun hideWallets(walletIds: List<String>, callback: (RequestState<Boolean>) -> Unit) {
        moveGroup(RequestMoveGroupV2.GroupVisibility.HIDE, walletIds, callback)
    }

    fun moveWalletsToDefault(walletIds: List<String>, callback: (RequestState<Boolean>) -> Unit) {
        moveGroup(RequestMoveGroupV2.GroupVisibility.DEFAULT, walletIds, callback)
    }

    fun deleteWallets(walletIds: List<String>, callback: (RequestState<Boolean>) -> Unit) {
        // Loading is reported synchronously on the calling thread, before the network coroutine
        // starts.
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            val request = RequestWalletDeassociate(wallets = walletIds)
            when (val result = awaitStateNetworkCall {
                apiService.deleteWallets(serializeWalletDeassociate(request), deleteWalletsRequest = request)
            }) {
                is Outcome.Success -> {
                    // The local rows are archived rather than removed, and this write finishes on
                    // the IO thread before the success callback is posted to Main.
                    repository.db.walletDao().archiveWallets(walletIds, true)
                    launch(Dispatchers.Main) { callback(RequestState.Success(true)) }
                }

                is Outcome.Failure -> {
                    launch(Dispatchers.Main) { callback(RequestState.Error(result)) }
                }

                else -> {}
            }
        }
    }

    fun hideSelected(callback: (RequestState<Boolean>) -> Unit) {
        // The ids are read when the call is made; the selection is cleared only on success, inside
        // the callback, which runs on the main thread where LiveData values may be set directly.
        hideWallets(selectionByHost.values.flatten().flatMap { it.walletIds }) {
            if (it is RequestState.Success) clearSelection()
            callback(it)
        }
    }

    fun deleteSelected(callback: (RequestState<Boolean>) -> Unit) {
        deleteWallets(selectionByHost.values.flatten().flatMap { it.walletIds }) {
            if (it is RequestState.Success) clearSelection()
            callback(it)
        }
    }

    fun moveSelectedToDefault(callback: (RequestState<Boolean>) -> Unit) {
        moveWalletsToDefault(selectionByHost.values.flatten().flatMap { it.walletIds }) {
            if (it is RequestState.Success) clearSelection()
            callback(it)
        }
    }

    private fun moveGroup(
        moveTo: RequestMoveGroupV2.GroupVisibility,
        walletIds: List<String>,
        callback: (RequestState<Boolean>) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            // Unlike deleteWallets, Loading here is posted to the main thread from inside the IO
            // coroutine, so the caller receives it asynchronously.
            launch(Dispatchers.Main) { callback(RequestState.Loading) }
            val request = RequestMoveGroupV2(walletIds, moveTo.value)
            // HIDE marks the rows archived and DEFAULT unarchives them, e.g.
            // moveWalletsToDefault(["a"]) ends with archiveWallets(["a"], false).
            val archived = moveTo == RequestMoveGroupV2.GroupVisibility.HIDE
            when (val result = awaitStateNetworkCall {
                apiService.moveWallets(serializeMoveGroupV2(request), moveGroupRequest = request)
            }) {
                is Outcome.Success -> {
                    repository.db.walletDao().archiveWallets(walletIds, archived)
                    launch(Dispatchers.Main) { callback(RequestState.Success(true)) }
                }

                is Outcome.Failure -> {
                    launch(Dispatchers.Main) { callback(RequestState.Error(result)) }
                }

                else -> {}
            }
        }
    }

    /**
     * A page list of the wallet's cards or vouchers, in or out of the archive: read from the cache
     * and filled from the server as the cached rows run out.
     */
    protected fun <T : WalletItem, R> walletList(type: WalletItem.WalletItemType, isArchived: Boolean): Listing<T, R> {
        val callback = repository.WalletBoundaryCallback<T, R>(isArchived, type, scope)
        val dao = repository.db.walletDao()
        // The cast is unchecked: the caller's T must match the item class mapped for the given
        // type, CardItem for Card and VoucherItem for Voucher, or reading items fails at runtime
        // with a cast error.
        @Suppress("UNCHECKED_CAST")
        val factory = when (type) {
            WalletItem.WalletItemType.Card -> dao.getCardsPaged(isArchived).map { WalletItem.CardItem(it) }
            WalletItem.WalletItemType.Voucher -> dao.getVouchersPaged(isArchived).map { WalletItem.VoucherItem(it) }
        } as DataSource.Factory<Int, T>
        // The boundary callback supplies both the load-more and initial refresh states, and
        // refresh is delegated to it, so the Listing reports that callback's network progress.
        return Listing(
            pagedList = factory.toLiveData(pageSize = 45, boundaryCallback = callback),
            loadMoreState = callback.loadMoreState,
            refresh = { callback.refresh() },
            refreshState = callback.initialState
        )
    }

    /**
     * Supplies the database whose wallet DAO the bulk actions update and the paged lists read.
     */
    abstract val repository: WalletListRepository

    abstract val apiService: MerchantWalletApi
}
