/*
 * Decoded rating reply; absent fields default to false and an empty message.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class StoreRatingResponse(
    val success: Boolean = false,
    val message: String = ""
)
