package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

// One page of the leads a user has submitted to a lead-generation program.
@Serializable
data class LeadGenerationsHistoryResponse(
    val data: List<Data>? = null,
) {
    @Serializable
    data class Data(
        val name: String? = null,
        val date: String? = null,
        val iconUrl: String? = null,
        val rewards: List<Reward>? = null,
    )

    // Kept for decoding only; callers count the rewards but read no field of them.
    @Serializable
    class Reward
}
