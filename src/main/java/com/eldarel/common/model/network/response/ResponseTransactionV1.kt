/*
 * Serializable response carrying a masked transaction identifier, which defaults to null when
 * absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseTransactionV1(
    val maskedTransactionId: String? = null
)
