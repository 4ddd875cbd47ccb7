/*
 * Carries one kotlinx-serialized response record; any of its three fields may be null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ClaimRewardsPurchaseLocationResponse(
    val id: Int?,
    val location: String?,
    val label: String?,
)
