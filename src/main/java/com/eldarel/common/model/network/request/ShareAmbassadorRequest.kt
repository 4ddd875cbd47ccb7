/*
 * Serializable request body carrying a single card identifier under the key cardId.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ShareAmbassadorRequest(
    @SerialName("cardId") val cardId: String
)
