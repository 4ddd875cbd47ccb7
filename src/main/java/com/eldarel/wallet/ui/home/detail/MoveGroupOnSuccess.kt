/*
 * When invoked, signals success by sending Idle, not a response body, to the callback.
 */
package com.eldarel.wallet.ui.home.detail

import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.GeneralV2Response

class MoveGroupOnSuccess(private val callback: (Outcome<GeneralV2Response>) -> Unit) {
    suspend operator fun invoke() {
        callback(Outcome.Idle)
    }
}
