/*
 * Holds the state for an ambassador screen: it loads the ambassador detail by the wallet id kept
 * in saved state, and it pages the ambassador's items for each category. Each category's item
 * stream rebuilds its paging source whenever the sort filter or the search query changes. It also
 * runs the share tracking and share message calls, and the share call can save an image into the
 * cache directory. Every network call is wrapped by stateNetworkCall and reaches observers as an
 * Outcome through LiveData. Both the paging factory and the initial item load read
 * ambassadorDetail.value at the moment they run, so items requested before the detail arrives use
 * an empty ambassador id.
 */
package com.eldarel.franchise

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.eldarel.common.model.network.request.ShareAmbassadorRequest
import com.eldarel.common.model.network.request.SharePlatformTrackerRequest
import com.eldarel.common.model.network.response.ActionResponse
import com.eldarel.common.model.network.response.AmbassadorItemsResponse
import com.eldarel.common.model.network.response.ShareAmbassadorResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import com.eldarel.wallet.datasource.db.cache.entity.toEntity
import app.listing.ApiResult
import app.listing.Listing
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.session2.SessionViewModel
import app.ui2.downloadBitmap
import app.ui2.serializeShareAmbassador
import app.ui2.serializeSharePlatformTracker
import filter.SortFilter
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every coroutine here runs in scope from ScopedViewModel; the context is used only to find
 * cacheDir for share images.
 */
class FranchiseViewModel(
        sortFilterVm: SessionViewModel,
        private val savedStateHandle: SavedStateHandle,
        private val context: Context,
        private val network: MerchantWalletApi,
        ) : ScopedViewModel() {

    //region Factory
    interface FranchiseViewModelFactory {
        /**
         * Takes only the saved state and the session view model, so the context and network
         * constructor arguments are not part of this signature.
         */
        fun create(
                savedStateHandle: SavedStateHandle,
                sortFilterVm: SessionViewModel,
        ): FranchiseViewModel
    }

    //endregion

    //region Data
    private val walletId: String = savedStateHandle["wallet-id"] ?: ""
    /**
     * Falls back to an empty string when the key is absent, the same as walletId, and it seeds
     * nameInput.
     */
    private val ambassadorName: String = savedStateHandle["name"] ?: ""

    //endregion

    //region Input
    val ambassadorNetworkState = ApiResult(scope) {
        // The detail request is keyed by the wallet id from saved state, not by an ambassador id.
        network.getAmbassadorDetail(
                id = walletId,
        )
    }
    /**
     * This stays null until the network state carries data, and the paging code reads its value
     * directly at that point.
     */
    val ambassadorDetail = ambassadorNetworkState.map { it?.data }
    val ambassadorSummary = ambassadorDetail.map { it?.summary }
    val nameInput = MutableLiveData(ambassadorName)
    //endregion

    //region Pagination
    val sortFilter = sortFilterVm.liveSession
    /**
     * A null query is passed on as an empty search string.
     */
    val searchQuery = MutableLiveData<String?>(null)

    /**
     * Keyed by category id, with null allowed as a key, so each category builds its stream once
     * and later calls return the same LiveData.
     */
    private val itemsCache = mutableMapOf<String?, LiveData<Listing<ItemAmbassador, AmbassadorItemsResponse>>>()

    var currentPage: Int? = null

    fun getItemsForCategory(categoryId: String?): LiveData<Listing<ItemAmbassador, AmbassadorItemsResponse>> {
        return itemsCache.getOrPut(categoryId) {
            // Pages hold 15 items, the first load asks for 15, and the next page is fetched when
            // the list is within 7 items of its end.
            val config = PagedList.Config.Builder()
                    .setPageSize(15)
                    .setPrefetchDistance(7)
                    .setEnablePlaceholders(true)
                    .setInitialLoadSizeHint(15)
                    .build()

            // A change to either the sort filter or the query builds a fresh factory and
            // PagedList; for example, typing "ab" after "a" yields a new Listing that starts again
            // from page 1.
            sortFilter.distinctUntilChanged().switchMap { sortFilter ->
                searchQuery.distinctUntilChanged().map {
                    // The ambassador id is captured when the Listing is built; a null filter
                    // becomes SortFilter.default and a null query becomes "".
                    val dataSourceFactory = AmbasItemDataSourceFactory(ambassadorDetail.value?.id ?: "", categoryId, sortFilter ?: SortFilter.default, it ?: "")
                    // The state fields switchMap on sourceLiveData, so they follow whichever
                    // source the factory created last, and refresh invalidates that source to make
                    // the factory create a new one.
                    Listing(
                            pagedList = LivePagedListBuilder(dataSourceFactory, config).setInitialLoadKey(0).build(),
                            loadMoreState = dataSourceFactory.sourceLiveData.switchMap { it.afterState },
                            refresh = { dataSourceFactory.sourceLiveData.value?.invalidate() },
                            refreshState = dataSourceFactory.sourceLiveData.switchMap { source -> source.initialState }
                    )
                }.distinctUntilChanged()
            }.distinctUntilChanged()
        }
    }
    //endregion

    //region Network calls
    fun postShareTrack(platform: String, ambassadorCode: String?, ambassadorId: String): LiveData<Outcome<ActionResponse>> {
        // With timeoutInMs = 0, the block is cancelled as soon as the LiveData loses its last
        // observer.
        return liveData(scope.coroutineContext + Dispatchers.IO, timeoutInMs = 0) {
            // Idle is emitted first so that an observer sees the call in progress before the
            // result.
            emit(Outcome.Idle)
            // Each call reports a single share, with count fixed at 1.
            val inputs = SharePlatformTrackerRequest(count = 1, platform = platform, ambassadorCode = ambassadorCode, ambassadorId = ambassadorId)
            emit(stateNetworkCall { network.postTrackAmbassador(identifier = inputs.serializeSharePlatformTracker(), request = inputs) })
        }
    }

    fun requestShareMessage(
            id: String,
        itemId: String?,
            bitmapUrl: String? = null
    ): LiveData<ShareResult> {
        return liveData(scope.coroutineContext + Dispatchers.IO, timeoutInMs = 0) {
            emit(ShareResult(Outcome.Idle, null))

            // The request body always carries the wallet id as the card id, while the id argument
            // goes into the call itself.
            val inputs = ShareAmbassadorRequest(cardId = walletId)
            // A null or blank item id selects the share call without an item.
            val result = if (itemId.isNullOrBlank()) {
                stateNetworkCall { network.shareAmbassador(identifier = inputs.serializeShareAmbassador(), id = id, body = inputs) }.map { it.data }
            } else {
                stateNetworkCall { network.shareItemAmbassador(identifier = inputs.serializeShareAmbassador(), id = id, itemId = itemId, body = inputs) }.map { it.data }
            }

            //Download the bitmap if necessary
            val urlForImage = when {
                // An image is fetched only when the share succeeded, and a blank URL counts as no
                // image.
                result is Outcome.Success -> bitmapUrl
                else -> null
            }?.ifBlank { null }

            // The path stays null when there is no URL, when the download returns null, or when
            // any exception is thrown.
            val filepath = if (urlForImage != null) {
                try {
                    // Creates an empty file with a share_ prefix in the app cache directory.
                    val file = File.createTempFile("share_", ".png", context.cacheDir)
                    file.mkdir()
                    //START File
                    val bmp = downloadBitmap(urlForImage)
                    val out = FileOutputStream(file)
                    // When the download returned null, nothing is written and the file stays
                    // empty.
                    bmp?.compress(Bitmap.CompressFormat.PNG, 100, out)
                    //END File
                    //Clean up
                    out.flush()
                    out.close()
                    // The bitmap is not used after it is written, so its memory is released here.
                    bmp?.recycle()

                    // An empty temp file left by a failed download is deleted, so only a written
                    // image's path is returned.
                    if (bmp != null) file.absolutePath else { file.delete(); null }
                } catch (e: Exception) {
                    // The error is printed and swallowed, and the share outcome is still emitted
                    // with no image path.
                    e.printStackTrace()
                    null
                }
            } else null

            emit(ShareResult(result, filepath))
        }
    }
    //endregion

    //region DataSource
    inner class AmbasItemDataSourceFactory(private val id: String, private val categoryId: String?, private val sortFilter: SortFilter, private val searchQuery: String): DataSource.Factory<Int, ItemAmbassador>() {
        /**
         * Keeps the most recently created source, so the Listing can reach its states and
         * invalidate it; postValue is used because create may run off the main thread.
         */
        val sourceLiveData = MutableLiveData<AmbasItemDataSource>()

        override fun create(): DataSource<Int, ItemAmbassador> {
            val source = AmbasItemDataSource(id, categoryId, sortFilter, searchQuery)
            sourceLiveData.postValue(source)
            return source
        }
    }

    /**
     * Pages are numbered from 1, and the initial load always requests page 1.
     */
    inner class AmbasItemDataSource(private val id: String, private val categoryId: String?, private val sortFilter: SortFilter, private val searchQuery: String): PageKeyedDataSource<Int, ItemAmbassador>() {
        val initialState = MutableLiveData<Outcome<AmbassadorItemsResponse>>()
        val afterState = MutableLiveData<Outcome<AmbassadorItemsResponse>>()
        /**
         * This is written by the IO coroutine in loadInitial and read by the coroutines in
         * loadAfter, so all pages of one source query the same ambassador.
         */
        @Volatile private var pageAmbassadorId: String = id

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ItemAmbassador>) {
            initialState.postValue(Outcome.Idle)
            val page = 1
            scope.launch(Dispatchers.IO) {
                // The id comes from the current detail value, empty if it has not arrived;
                // loadAfter reuses this id for later pages.
                val ambassadorId = ambassadorDetail.value?.id ?: ""
                pageAmbassadorId = ambassadorId
                // A price bound of 0 or below counts as no bound, so a minimumPrice of 0 is sent
                // as null.
                val minimum = sortFilter.minimumPrice?.takeIf { it > 0 }
                val maximum = sortFilter.maximumPrice?.takeIf { it > 0 }
                // A blank query such as "  " turns into null here and then into "" below.
                val safeQuery = searchQuery.ifBlank { null }

                //region Load
                val result = stateNetworkCall { network.getAmbassadorItems(
                        id = ambassadorId,
                    categoryId = categoryId,
                    minPrice = minimum,
                        maxPrice = maximum,
                        sortByPrice = sortFilter.sortDirection.orEmpty(),
                        search = safeQuery.orEmpty(),
                    perPage = params.requestedLoadSize,
                    page = page
                ) }
                //endregion

                //region Pass back
                initialState.postValue(result)
                // The callback runs only for a successful, non-empty result; a failure or an empty
                // page leaves it uncalled, and only initialState reports what happened.
                when (result) {
                    is Outcome.Success -> {
                        val items = result.value.data
                        if (items.isNullOrEmpty()) return@launch
                        // Throws if the response list contains a null element.
                        val list = items.map { it!!.toEntity(ambassadorId, categoryId) }
                        // For page 1 this passes 0 as the previous key and 2 as the next key; the
                        // previous key is never used because loadBefore does nothing.
                        callback.onResult(list, page - 1, page + 1)
                    }
                    else -> Unit
                }
                //endregion
            }
        }

        /**
         * The list only grows forward from page 1.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ItemAmbassador>) {
            //Nothing
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ItemAmbassador>) {
            afterState.postValue(Outcome.Idle)
            scope.launch(Dispatchers.IO) {
                // The key is the next page passed back by the previous load, for example 2 after
                // the initial load and then 3.
                val page = params.key

                //region Load

                var result = stateNetworkCall {
                    val minimum = sortFilter.minimumPrice?.takeIf { it > 0 }
                    val maximum = sortFilter.maximumPrice?.takeIf { it > 0 }
                    val safeQuery = searchQuery.ifBlank { null }
                    network.getAmbassadorItems(
                        id = pageAmbassadorId,
                        categoryId = categoryId,
                        minPrice = minimum,
                        maxPrice = maximum,
                        sortByPrice = sortFilter.sortDirection.orEmpty(),
                        search = safeQuery.orEmpty(),
                        perPage = params.requestedLoadSize,
                        page = page) }
                //endregion

                //region Pass back
                afterState.postValue(result)
                when (result) {
                    is Outcome.Success -> {
                        val items = result.value.data
                        if (items.isNullOrEmpty()) return@launch
                        val list = items.map { it!!.toEntity(pageAmbassadorId, categoryId) }
                        // After page 2 this sets the next key to 3, and an empty page stops paging
                        // because the callback is skipped.
                        val index = page + 1
                        callback.onResult(list, index)
                    }
                    else -> Unit
                }
                //endregion
            }
        }

    }

    /**
     * The image path is set only when the share succeeded and an image was saved.
     */
    class ShareResult(
            val state: Outcome<ShareAmbassadorResponse>,
            val imagePath: String?
    )
    //endregion
}
