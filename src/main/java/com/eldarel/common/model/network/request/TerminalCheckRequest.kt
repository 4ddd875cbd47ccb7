/*
 * Serializable request body whose terminal id and card id are both optional, defaulting to null.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class TerminalCheckRequest(
    val terminalId: String? = null,
    val cardId: String? = null
)
