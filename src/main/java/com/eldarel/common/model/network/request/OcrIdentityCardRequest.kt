/*
 * Serializable request carrying only the URL of an identity card image.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class OcrIdentityCardRequest(
    val imageUrl: String
)
