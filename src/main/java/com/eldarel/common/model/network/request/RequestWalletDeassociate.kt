package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The wallets, or the cards, to remove from the member's list.
@Serializable
data class RequestWalletDeassociate(
    @SerialName("wallet_ids")
    val wallets: List<String>? = null,
    val cardIds: List<String>? = null,
)
