/*
 * Serializable request payload carrying a required card ID and store ID.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class OrdersVoucherCheckRequest(
    val cardId: String,
    val storeId: String
)
