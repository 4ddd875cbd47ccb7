/*
 * When invoked, reports a fixed failure message to the move-group callback instead of any
 * response.
 */
package com.eldarel.wallet.ui.home.detail

import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.GeneralV2Response

class MoveGroupOnError(private val callback: (Outcome<GeneralV2Response>) -> Unit) {
    suspend operator fun invoke() {
        callback(Outcome.Failure.Message("Unable to process this request, please contact us"))
    }
}
