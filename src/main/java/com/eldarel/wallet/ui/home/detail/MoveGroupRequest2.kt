package com.eldarel.wallet.ui.home.detail

import app.ui2.serializeMoveGroupV2
import com.eldarel.common.model.network.request.RequestMoveGroupV2

/**
 * Sends the request through the view model's network both serialized and as the object itself.
 */
class MoveGroupRequest2(
    private val viewModel: CardDetailViewModel,
    private val request: RequestMoveGroupV2
) {
    // The path prefix of moveWallets is left at its default value
    suspend operator fun invoke() =
        viewModel.network.moveWallets(request.serializeMoveGroupV2(), moveGroupRequest = request)
}
