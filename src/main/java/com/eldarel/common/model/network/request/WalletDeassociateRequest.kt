/*
 * Serializable body holding a list of wallet ids under the key wallet_ids, empty by default.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletDeassociateRequest(
    @SerialName("wallet_ids")
    private val wallet_ids: List<String> = emptyList()
)
