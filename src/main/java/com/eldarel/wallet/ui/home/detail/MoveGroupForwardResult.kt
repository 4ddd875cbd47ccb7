/*
 * Holds a move-group outcome and, when invoked, hands that same stored outcome to the callback.
 */
package com.eldarel.wallet.ui.home.detail

import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.GeneralV2Response

class MoveGroupForwardResult(
    private val callback: (Outcome<GeneralV2Response>) -> Unit,
    private val outcome: Outcome<GeneralV2Response>
) {
    suspend operator fun invoke() {
        callback(outcome)
    }
}
