/*
 * Holds the state for one loyalty program item screen and reads its program id, item and optional
 * name and currency from the Bundle it is built with. Two API requests are made: one for detail
 * data and one for a summary, and the summary is turned into labelled values with icons.
 * getItemSource gives each category its own paged item list, and that list is rebuilt whenever
 * searchInput changes to a new value. Each data source posts its network outcomes to LiveData that
 * the Listing exposes. requestShareMessage first emits an idle state, then one final state that
 * can carry the path of a downloaded image.
 */
package com.eldarel.mgl

import android.graphics.Bitmap
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import androidx.paging.Config
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.awaitStateNetworkCall
import com.eldarel.common.model.network.request.LorbeNorShareRequest
import com.eldarel.common.model.network.response.LorbeNorItemListResponse
import com.eldarel.common.model.network.response.LorbeNorShareResponse
import com.eldarel.common.model.network.response.LeadGenerationsSummaryResponse
import com.eldarel.common.model.network.response.LeadsGenerationsDetailResponse
import com.eldarel.wallet.R.string as AppString
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.valsavel.LorbeNorItem
import app.valsavel.toLorbeNorItem
import app.listing.ApiResult
import app.listing.Listing
import app.ui2.downloadBitmap
import app.ui2.serializeLeadGenerationShare

class MGLViewModel(
    bundle: Bundle,
    private val application: TadaApp,
    private val network: MerchantWalletApi,
) : ScopedViewModel() {
    /**
     * A missing key makes the `!!` throw, so construction fails without both "program-id" and
     * "arg-mgl".
     */
    val programId: String = bundle.getString("program-id")!!
    val lorbeNor = bundle.getParcelable<CardDetail.LorbeNor>("arg-mgl")!!

    /**
     * The two-argument getString returns "" when the key is absent. This value seeds nameInput.
     */
    private val itemName: String? = bundle.getString("name", "")
    val currency: String? = bundle.getString("currency", "")
    val itemId = lorbeNor.id
    var selectedIndex: Int? = null

    val detailRequest = ApiResult(scope) {
        network.getLeadGenerations(
            programId,
            lorbeNor.id,
        )
    }
    /**
     * Gives null whenever the request result is null.
     */
    val detailData = detailRequest.map { it?.data }

    val summaryRequest = ApiResult<LeadGenerationsSummaryResponse>(scope) {
        network.getLeadGenerationsSummary(maskedCardId = programId)
    }

    /**
     * Three fixed entries always come first, then one per reward. For example, pending 2, approved
     * 5, rejected 0 and one WALLET reward with total 12.5 give values 2.0, 5.0, 0.0, 12.5. A null
     * result gives a null list.
     */
    val summaryItems = summaryRequest.map {
        if (it != null) {
            val detailData = it.data
            val list = mutableListOf<Summary>()
            list.add(
                Summary(application.getString(AppString.pending),
                    (detailData?.pending ?: 0).toDouble(),
                    R.drawable.ic_mgl_pending)
            )
            list.add(
                Summary(application.getString(AppString.label_approved),
                    (detailData?.approved ?: 0).toDouble(),
                    R.drawable.ic_mgl_approved)
            )
            list.add(
                Summary(application.getString(AppString.label_rejected),
                    (detailData?.rejected ?: 0).toDouble(),
                    R.drawable.ic_mgl_rejected)
            )
            // A null reward element is still added, with name "", value 0.0 and no icon. The name
            // falls back to type, then to "".
            detailData?.rewards?.forEach {
                list.add(
                    Summary(
                        name = it?.name
                            ?: it?.type ?: "",
                        value = it?.total ?: 0.0,
                        iconRes = when (it?.type) {
                            "BALANCE" -> com.eldarel.common.R.drawable.ic_point
                            "WALLET" -> com.eldarel.common.R.drawable.ic_ps_balance
                            "EGIFT" -> com.eldarel.common.R.drawable.ic_ps_egift
                            else -> null
                        },
                    )
                )
            }
            list
        } else {
            null
        }
    }

    interface MGLViewModelFactory {
        fun create(bundle: Bundle): MGLViewModel
    }

    /**
     * Inner so that created sources can use programId, lorbeNor, network and scope.
     */
    inner class ItemDataSourceFactory(private val categoryId: String?, private val searchQuery: String) :
        DataSource.Factory<Int, LorbeNorItem>() {

        val dataSourceLiveData = MutableLiveData<ItemDataSource>()

        override fun create(): DataSource<Int, LorbeNorItem> {
            val dataSource = ItemDataSource(categoryId, searchQuery)
            // postValue sets the value later on the main thread, so a refresh called right away
            // may still reach the previous source.
            dataSourceLiveData.postValue(dataSource)
            return dataSource
        }
    }

    inner class ItemDataSource(val categoryId: String?, val searchQuery: String) : PageKeyedDataSource<Int, LorbeNorItem>() {
        /**
         * The last page handed to the paging library, which loadAfter compares against.
         */
        private var items: List<LorbeNorItem> = listOf()

        /**
         * Receives Idle, then the outcome of the first page. loadState does the same for each
         * later page.
         */
        val initialState = MutableLiveData<Outcome<LorbeNorItemListResponse>>()

        val loadState = MutableLiveData<Outcome<LorbeNorItemListResponse>>()
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, LorbeNorItem>
        ) {
            // A fixed page 1 is used here, so the initial key of 0 set in getItemSource has no
            // effect. The keys handed back are 0 before and 2 after.
            val page = 1 /* first page is 1 also in API */
            initialState.postValue(Outcome.Idle)
            scope.launch(Dispatchers.IO) {
                val outcome = awaitStateNetworkCall {
                    network.getLeadGenerationsItems(
                        maskedCardId = programId,
                        mglProgramId = lorbeNor.id,
                        categoryId = categoryId,
                        keyword = searchQuery,
                        page = page,
                        perPage = params.requestedLoadSize,
                    )
                }
                initialState.postValue(outcome)

                // Only a success gives the callback items. Any other outcome reaches observers
                // only through initialState.
                if (outcome is Outcome.Success) {
                    val result = outcome.value
                    // Null entries are dropped, and null data gives an empty list.
                    val newItems = result.data?.map {
                        (it ?: return@map null).toLorbeNorItem(
                            lorbeNor.id,
                            categoryId,
                        )
                    }?.filterNotNull() ?: listOf()
                    items = newItems
                    callback.onResult(newItems, page - 1, page + 1)
                }
            }
        }

        /**
         * Doing nothing here means the previous key 0 never loads.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, LorbeNorItem>
        ) {
            // no before
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, LorbeNorItem>
        ) {
            loadState.postValue(Outcome.Idle)
            // The key is the one the previous call returned: 2 after the initial load, then 3, and
            // so on.
            val page = params.key
            scope.launch(Dispatchers.IO) {
                val outcome = awaitStateNetworkCall {
                    network.getLeadGenerationsItems(
                        maskedCardId = programId,
                        mglProgramId = lorbeNor.id,
                        categoryId = categoryId,
                        keyword = searchQuery,
                        page = page,
                        perPage = params.requestedLoadSize,
                    )
                }
                loadState.postValue(outcome)
                if (outcome is Outcome.Success) {
                    val newItems = outcome.value.data?.map {
                        (it ?: return@map null).toLorbeNorItem(
                            lorbeNor.id,
                            categoryId,
                        )
                    }?.filterNotNull() ?: listOf()
                    // the same page returned again ends the paging
                    if (newItems == items) return@launch
                    items = newItems
                    // Page 2 delivers its items with next key 3. When a page repeats, the callback
                    // is never called, so no further loads follow.
                    callback.onResult(items, page + 1)
                }
            }
        }
    }

    /**
     * Starts from the "name" argument, or "" when it is absent.
     */
    val nameInput = MutableLiveData(itemName)

    /**
     * Each distinct new value rebuilds the paged lists made by getItemSource.
     */
    val searchInput = MutableLiveData("")

    /**
     * Keyed by categoryId, and null is a valid key. Each category builds its LiveData once and
     * then reuses it.
     */
    private val itemSources: MutableMap<String?, LiveData<Listing<LorbeNorItem, LorbeNorItemListResponse>>> = mutableMapOf()

    fun getItemSource(
        categoryId: String?,
    ): LiveData<Listing<LorbeNorItem, LorbeNorItemListResponse>> {
        var result = itemSources[categoryId]

        if (result == null) {
            // Pages hold 15 items, and the next page is requested when 7 items remain before the
            // end.
            val pagedListConfig = Config(
                pageSize = 15,
                prefetchDistance = 7,
                enablePlaceholders = true,
                initialLoadSizeHint = 15,
            )
            // Each new search text creates a fresh factory and paged list. The outer
            // distinctUntilChanged drops a Listing equal to the previous one.
            result = (
                searchInput.distinctUntilChanged().map { searchInput ->
                    val itemsFactory = ItemDataSourceFactory(categoryId, searchInput ?: "")
                    val pagedList = LivePagedListBuilder(itemsFactory, pagedListConfig).setInitialLoadKey(0).build()
                    // Invalidating the current source makes the paged list call create() again.
                    // Before any source exists, this does nothing.
                    val refresh = {
                        itemsFactory.dataSourceLiveData.value?.invalidate()
                        Unit
                    }
                    // switchMap follows whichever data source was posted last, so the states
                    // always belong to the current source.
                    Listing(
                        pagedList = pagedList,
                        loadMoreState = itemsFactory.dataSourceLiveData.switchMap { it.loadState },
                        refresh = refresh,
                        refreshState = itemsFactory.dataSourceLiveData.switchMap { it.initialState }
                    )
                }
            ).distinctUntilChanged()
            itemSources[categoryId] = result
        }


        return result
    }

    /**
     * iconRes is null for reward types other than BALANCE, WALLET and EGIFT.
     */
    data class Summary(val name: String, val value: Double, @DrawableRes val iconRes: Int?)

    class ShareState(
        val state: Outcome<LorbeNorShareResponse>,
        val imagePath: String?,
    )

    /**
     * Runs on IO within the view model's scope and emits exactly twice: Idle, then the final
     * outcome.
     */
    fun requestShareMessage(maskedProgramId: String, itemId: String?, itemImageUrl: String? = null): LiveData<ShareState> = liveData(scope.coroutineContext + Dispatchers.IO) {
        emit(ShareState(Outcome.Idle, null))
        val valsaVelRequest = LorbeNorShareRequest(itemId)
        /**
         * programId from the bundle is sent together with the maskedProgramId argument.
         */
        val outcome = awaitStateNetworkCall { network.postShareLeadGenerations(valsaVelRequest.serializeLeadGenerationShare(), programId, maskedProgramId, request = valsaVelRequest) }
        /**
         * An image is fetched only after a successful share and only for a non-blank URL.
         */
        val imagePath = if (outcome is Outcome.Success && !itemImageUrl.isNullOrBlank()) {
            // Any exception here leaves the path null, but the share outcome is still emitted.
            try {
                val file = File.createTempFile("share_", ".png", application.cacheDir).apply {
                    File(absolutePath).mkdir()
                }
                val itemImage = downloadBitmap(itemImageUrl)
                val fOut = FileOutputStream(file)
                // The PNG format is lossless, so the quality value 100 does not change the output.
                itemImage?.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.flush()
                fOut.close()
                itemImage?.recycle()
                // When the download gives no bitmap, the empty temp file is deleted and no path is
                // returned.
                if (itemImage != null) file.absolutePath else { file.delete(); null }
            } catch (e: Exception) { e.printStackTrace(); null }
        } else {
            null
        }
        /**
         * The observer gets the outcome even when imagePath is null.
         */
        emit(ShareState(outcome, imagePath))
    }
}
