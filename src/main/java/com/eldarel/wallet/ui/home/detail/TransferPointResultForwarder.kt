/*
 * Maps a transfer-point API outcome to a request state and passes it to the callback on each call
 * to run. A successful result list is copied into a new ArrayList before forwarding.
 */
package com.eldarel.wallet.ui.home.detail

import com.eldarel.wallet.model.TransferPoint
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState

class TransferPointResultForwarder(
    private val onState: (RequestState<ArrayList<TransferPoint>>) -> Unit,
    private val outcome: ApiOutcome<List<TransferPoint>>,
) {
    fun run() {
        val next: RequestState<ArrayList<TransferPoint>> = when (outcome) {
            is ApiOutcome.Success -> RequestState.Success(ArrayList(outcome.result))
            else -> RequestState.Error((outcome as ApiOutcome.Failure).error)
        }
        onState(next)
    }
}
