/*
 * Models a reward claim result: a success flag, false when absent, and a list of Body entries read
 * from the JSON key body.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClaimRewardResponse(
    val success: Boolean = false,
    @SerialName("body")
    val bodies: List<Body> = emptyList(),
) {
    /**
     * All three fields have no defaults, so decoding fails if any is missing.
     */
    @Serializable
    data class Body(
        val number: String,
        val mId: String,
        val expiredAt: String,
    )
}
