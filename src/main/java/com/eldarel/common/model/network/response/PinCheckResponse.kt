/*
 * Result of a PIN check. isValid stays null when the JSON omits it.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PinCheckResponse(
    val isValid: Boolean? = null,
)
