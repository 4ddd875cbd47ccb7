/*
 * Exposes the paged notification listing and its load states from a NotificationDataSource built
 * once at construction on this view model's scope, and marks notifications as read on the server.
 * Each read call runs on the IO dispatcher and changes the local paging cache only after the
 * network call returns Outcome.Success.
 */
package com.eldarel.wallet.ui.notification

import android.content.Context
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.Notification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.awaitStateNetworkCall
import app.carddetail.NotificationDataSource

class NotificationViewModel(
    context: Context,
    private val service: MerchantWalletApi,
    private val db: CacheDatabase
) : ScopedViewModel() {

    /**
     * The context must be the TadaApp instance; any other Context makes this cast throw
     * ClassCastException.
     */
    private val repository = NotificationDataSource(context as TadaApp, service, db, false)
    private val pager = repository.createPagedListing(scope)

    val pagedNotifications = pager.pagedList
    val networkState = pager.loadMoreState
    val retryAction = pager.refresh
    val refreshState = pager.refreshState

    var isLoading: Boolean = false

    fun readAllNotification() = scope.launch(Dispatchers.IO) {
        val networkOutcome = awaitStateNetworkCall {
            service.updateReadAllNotification()
        }

        if (networkOutcome is Outcome.Success) {
            // Success clears the whole paging cache table; on failure the cache is left as it was.
            db.pagingCacheDao().deleteAll()
        }
    }

    fun readNotification(notif: Notification) = scope.launch(Dispatchers.IO) {
        val networkOutcome = awaitStateNetworkCall {
            service.updateReadNotification(id = notif.id)
        }

        if (networkOutcome is Outcome.Success) {
            // Only this notification's cached row is removed.
            db.pagingCacheDao().deleteById(notif.id)
        }
    }
}
