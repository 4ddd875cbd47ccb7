/*
 * Request body whose properties serialize under the keys ProgramId and CardProgramId instead of
 * their Kotlin names.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralHistoriesRequest(
    @SerialName("ProgramId")
    val programId: String? = null,
    @SerialName("CardProgramId")
    val cardProgramId: Int = 0,
)
