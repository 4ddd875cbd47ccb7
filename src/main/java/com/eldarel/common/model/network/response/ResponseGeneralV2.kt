/*
 * Decodes a required success flag and a message that defaults to null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseGeneralV2(
    val success: Boolean,
    val message: String? = null
)
