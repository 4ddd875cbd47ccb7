/*
 * Serializable holder for a PIN-deletion reply; a missing message decodes as null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PinDeleteResponse(
    val message: String? = null
)
