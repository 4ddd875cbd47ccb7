/*
 * Exposes to a card-detail screen the stored notification broadcasts and the loyalty of the card
 * detail that the repository streams, and marks notifications as read. The loyalty stream wraps
 * the repository's card-detail flow and forwards each value through a collector that extracts its
 * loyalty, so nothing runs until it is collected. Marking read builds a copy with isRead set to
 * true and inserts it through the user DAO on the IO dispatcher, inside the base class's scope.
 */
package com.eldarel.wallet.ui.home.detail.level

import androidx.lifecycle.LiveData
import app.carddetail.CardDetailRepo
import app.push.NotificationBroadcast
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.Loyalty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LevelViewModel(
    private val repository: CardDetailRepo,
    private val appDatabase: AppDatabase,
) : BaseDetailFragment.DetailVm() {

    val notifications: LiveData<List<NotificationBroadcast>> = appDatabase.getUserDao().observeAll()

    val loyaltyFlow: Flow<Loyalty?> =
        LoyaltyFlow(repository.cardDetailFlow)

    fun updateNotification(data: NotificationBroadcast) {
        scope.launch(Dispatchers.IO) {
            with(data) {
                val updatedNotification = NotificationBroadcast(
                    id = id,
                    title = title,
                    message = message,
                    deeplink = deeplink,
                    isRead = true,
                    type = type,
                    jsonData = jsonData
                )
                // Every field but isRead is copied from data, so the stored entry differs from the
                // original only in being marked read.
                appDatabase.getUserDao().insert(updatedNotification)
            }
        }
    }

    /**
     * Takes only the repository, so whatever implements this must supply the database itself.
     */
    interface LevelViewModelFactory {
        fun create(cardDetailRepo: CardDetailRepo): LevelViewModel
    }

    // Maps each card detail to its loyalty, or null when there is no detail.
    private class LoyaltyFlow(
        private val source: Flow<CardDetail?>,
    ) : Flow<Loyalty?> {
        override suspend fun collect(collector: FlowCollector<Loyalty?>) {
            source.collect(LoyaltyFlowCollector(collector))
        }

        private class LoyaltyFlowCollector<T>(
            private val collector: FlowCollector<Loyalty?>,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The nullable cast lets a null card detail pass through as a null loyalty instead
                // of failing.
                val cardDetail = value as CardDetail?
                val loyalty = cardDetail?.loyalty
                collector.emit(loyalty)
            }
        }
    }
}
