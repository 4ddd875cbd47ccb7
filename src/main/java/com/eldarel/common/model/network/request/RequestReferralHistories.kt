/*
 * Serializable referral-history request whose @SerialName annotations give the properties
 * capitalized serialized names.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestReferralHistories(
    @SerialName("ProgramId")
    val programId: String? = null,

    @SerialName("CardProgramId")
    val cardProgramId: Int = 0,
)
