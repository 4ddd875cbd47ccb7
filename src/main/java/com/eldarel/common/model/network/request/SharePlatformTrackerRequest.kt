/*
 * Serializable body reporting a share count for a platform; the ambassador code and id may each be
 * null.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SharePlatformTrackerRequest(
    @SerialName("count") val count: Int,
    @SerialName("platform") val platform: String,
    @SerialName("ambassadorCode") val ambassadorCode: String?,
    @SerialName("ambassadorId") val ambassadorId: String?
)
