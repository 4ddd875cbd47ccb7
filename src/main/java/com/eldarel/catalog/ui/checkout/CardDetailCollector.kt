package com.eldarel.catalog.ui.checkout

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.ui2.AnalyticsTracker

/**
 * Collector for card detail to log analytics event
 */
internal class CardDetailCollector {
    /**
     * Every call logs a new Checkout view event, including repeated details.
     */
    suspend fun emit(detail: CardDetail) {
        AnalyticsTracker.instanceLazy.logViewEvent(
            "Checkout",
            AnalyticsTracker.EventBundles.cardBundle(detail),
        )
    }
}
