/*
 * Decodes a card scan reply, mapping the short JSON keys "ok" and "no"; missing keys stay null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseCardScan(
    @SerialName("ok") val isOk: Boolean? = null,
    @SerialName("no") val cardNumber: String? = null
)
