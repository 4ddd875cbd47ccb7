/*
 * Pages notifications from a local Room cache and fills that cache from the network as the list
 * reaches its end. createPagedListing builds the paged list over the cache table and attaches a
 * BoundaryCallback, which fetches page 1 when the cache is empty, the next page when the last
 * cached row is shown, or clears and reloads everything on refresh. Every fetch result is stored
 * in the database, never handed straight to the list. Two LiveData outcomes are kept: the outer
 * one for load-more calls, the inner one for first loads and refreshes.
 */
package app.carddetail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.room.withTransaction
import app.card.mapper.toNotificationEntity
import app.listing.Listing
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.awaitStateNetworkCall
import app.merchant.api.networkStateOnly
import com.eldarel.common.model.network.response.NotificationsResponse
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationDataSource(
    private val application: Application,
    private val networkService: MerchantWalletApi,
    private val db: CacheDatabase,
    private val isAddCard: Boolean
) {
    companion object {
        /**
         * Used both as the request size and as the prefetch distance, so the next page is
         * requested once the user is within 15 rows of the last cached one.
         */
        private const val NOTIFICATION_PAGER_PAGE_SIZE = 15
    }

    /**
     * Reports only load-more fetches from onItemAtEndLoaded; first-load and refresh results go to
     * BoundaryCallback.networkState instead.
     */
    val networkState = MutableLiveData<Outcome<NotificationsResponse>>()

    fun createPagedListing(coroutineScope: CoroutineScope): Listing<Notification, NotificationsResponse> {
        val dataSourceFactory = db.pagingCacheDao().getPagingSource()
        val boundaryCallback = BoundaryCallback(coroutineScope)
        // The initial key 0 starts paging at the top of the cached table.
        val data = LivePagedListBuilder(
            dataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(NOTIFICATION_PAGER_PAGE_SIZE)
                .setPrefetchDistance(NOTIFICATION_PAGER_PAGE_SIZE)
                .setEnablePlaceholders(true)
                .build()
        ).setBoundaryCallback(boundaryCallback)
            .setInitialLoadKey(0)
            .build()
        // loadMoreState and refreshState are two separate LiveData, so a refresh failure and a
        // load-more failure can be shown apart.
        return Listing(
            pagedList = data,
            loadMoreState = networkState,
            refresh = {
                boundaryCallback.refresh()
            },
            refreshState = boundaryCallback.networkState
        )
    }

    inner class BoundaryCallback(
        private val ioExecutor: CoroutineScope
    ) : PagedList.BoundaryCallback<Notification>() {
        /**
         * Holds the latest fetch so onZeroItemsLoaded and refresh can cancel it before starting a
         * new one.
         */
        private var job: Job? = null
        val networkState = MutableLiveData<Outcome<NotificationsResponse>>()

        /**
         * Yields a single "-2" row only when isAddCard is set; otherwise it is empty, so an empty
         * response stores nothing.
         */
        private fun placeholderList(page: Int): List<Notification> =
            if (isAddCard) {
                listOf(
                    Notification(
                        id = "-2", // "-2" marks the placeholder row; no further pages are loaded after it
                        title = application.getString(R.string.label_notification_place_holder_title),
                        body = application.getString(R.string.label_notification_place_holder_sub_title),
                        page = page
                    )
                )
            } else {
                emptyList()
            }

        /**
         * With isAddCard and an empty response, the cache gets two rows, "-1" then "-2", both on
         * page 1; with a non-empty response, "-1" comes before the fetched items.
         */
        override fun onZeroItemsLoaded() {
            // setValue must run on the main thread, unlike the postValue calls made from the job
            // callbacks.
            networkState.setValue(Outcome.Idle)
            job?.cancel()
            job = ioExecutor.networkStateOnly(
                {
                    networkService.getNotifications(
                        page = 1,
                        perPage = NOTIFICATION_PAGER_PAGE_SIZE
                    )
                },
                {
                    val notifications = it.data.map { item ->
                        item.toNotificationEntity(1)
                    }
                    db.pagingCacheDao().insertAll(
                        notifications.ifEmpty {
                            placeholderList(1)
                        }.toMutableList().apply {
                            if (isAddCard) {
                                add(
                                    0,
                                    Notification(
                                        id = "-1", // "-1" row added at the top when isAddCard is set
                                        page = 1
                                    )
                                )
                            }
                        }
                    )
                },
                {
                    networkState.postValue(it)
                }
            )
        }

        /**
         * The next page number comes from the last cached row, e.g. an end row on page 1 requests
         * page 2.
         */
        override fun onItemAtEndLoaded(itemAtEnd: Notification) {
            this@NotificationDataSource.networkState.setValue(Outcome.Idle)
            val page = itemAtEnd.page + 1
            // A "-2" row means an earlier response was empty, so paging stops here after the state
            // is reset to Idle.
            if (itemAtEnd.id == "-2") {
                return
            }
            job = ioExecutor.networkStateOnly(
                {
                    networkService.getNotifications(
                        page = page,
                        perPage = NOTIFICATION_PAGER_PAGE_SIZE
                    )
                },
                {
                    val notifications = it.data
                        .map { item -> item.toNotificationEntity(page) }
                        .ifEmpty { placeholderList(itemAtEnd.page) }
                    db.pagingCacheDao().insertAll(notifications)
                },
                {
                    this@NotificationDataSource.networkState.postValue(it)
                }
            )
        }

        /**
         * Replaces the whole cache with a fresh page 1 and reports the result through the inner
         * networkState.
         */
        fun refresh() {
            job?.cancel()
            job = ioExecutor.launch(Dispatchers.IO) {
                networkState.postValue(Outcome.Idle)
                val outcome = awaitStateNetworkCall {
                    networkService.getNotifications(
                        page = 1,
                        perPage = NOTIFICATION_PAGER_PAGE_SIZE
                    )
                }
                // Clearing and inserting in one transaction keeps observers from seeing an empty
                // table between the two steps.
                db.withTransaction {
                    // A failed call leaves the cached rows untouched, and the failure is still
                    // posted below.
                    if(outcome is Outcome.Success) {
                        val notifications = outcome.value.data.map { item ->
                            item.toNotificationEntity(1)
                        }
                        db.pagingCacheDao().clear()
                        db.pagingCacheDao().insertAll(
                            notifications.ifEmpty {
                                placeholderList(1)
                            }.toMutableList().apply {
                                if (isAddCard) {
                                    add(
                                        0,
                                        Notification(
                                            id = "-1", // "-1" row added at the top when isAddCard is set
                                            page = 1
                                        )
                                    )
                                }
                            }
                        )
                    }
                    networkState.postValue(outcome)
                }
            }
        }
    }
}
