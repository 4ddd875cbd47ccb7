/*
 * Decodes a mission active-period reply; success is required, while message and data default to
 * null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MissionActivePeriodResponse(
    val success: Boolean,
    val message: String? = null,
    val data: String? = null,
)
