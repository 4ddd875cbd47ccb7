/*
 * True only when the outcome is Idle and no in-app model exists.
 */
package com.eldarel.wallet.ui.home.detail

import app.merchant.api.Outcome

object ConnectedCardPredicate {
    operator fun invoke(inAppData: CardDetailViewModel.CardDetailModel?, outcome: Outcome<*>?): Boolean =
        outcome is Outcome.Idle && inAppData == null
}
