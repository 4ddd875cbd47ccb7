/*
 * Decodes a mission activity detail reply whose only field, maskedId, is null when absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MissionActivityDetailV1Response(
    val maskedId: String? = null,
)
