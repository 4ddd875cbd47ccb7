/*
 * Redeem info request body for kotlinx serialization. categoryVersion alone cannot be null, and it
 * has no default.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class RedeemInfoRequest(
    val terminalId: String?,
    val cardId: String?,
    val categoryId: String? = null,
    val catalogType: String? = null,
    val categoryVersion: String
)
