/*
 * Decodes a claim reply: number, mId and code are required, while expiredAt may be absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseClaimRewards(
    val number: String,
    val mId: String,
    val expiredAt: String? = null,
    val code: String
)
