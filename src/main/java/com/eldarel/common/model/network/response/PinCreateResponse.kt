/*
 * Serializable holder for a PIN-creation reply; a missing message decodes as null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PinCreateResponse(
    val message: String? = null
)
