/*
 * Holds masked perk and card IDs mapped from snake_case JSON keys; either is null when absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponsePerkV1(
    @SerialName("masked_perk_id")
    val maskedPerkId: String? = null,
    @SerialName("masked_card_id")
    val maskedCardId: String? = null
)
