/*
 * Decodes a result where success must be present and message may be absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class GeneralV2Response(
    val success: Boolean,
    val message: String? = null,
)
