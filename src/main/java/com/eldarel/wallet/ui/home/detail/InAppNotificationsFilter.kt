/*
 * Passes the detail through only for a Success outcome and active conditions; otherwise, including
 * a null detail, returns null.
 */
package com.eldarel.wallet.ui.home.detail

import app.merchant.api.Outcome
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class InAppNotificationsFilter {
    suspend operator fun invoke(
        outcome: Outcome<*>,
        detail: CardDetail?
    ): CardDetail? {
        if (outcome !is Outcome.Success<*> || detail == null) return null
        return if (detail.conditions.isActive) {
            detail
        } else null
    }
}
