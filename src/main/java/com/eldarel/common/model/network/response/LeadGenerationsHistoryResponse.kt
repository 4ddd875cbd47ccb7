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
        val referralName: String? = null,
    )

    // The history lists each reward's value (a number as text) and the name of what it is in.
    @Serializable
    data class Reward(
        val value: String? = null,
        val typeValue: String? = null,
    )
}
