/*
 * Holds two optional identifiers decoded from a response; absent keys become null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MissionTaskDetailResponseV1(
    val maskedId: String? = null,
    val maskedMemberActivityMissionId: String? = null
)
