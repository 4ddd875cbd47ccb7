/*
 * Four referral counts decoded with kotlinx.serialization; any count missing from the payload
 * defaults to zero.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class ReferralCountResponse(
    val failed: Int = 0,
    val pending: Int = 0,
    val purchase: Int = 0,
    val register: Int = 0,
)
