/*
 * Serializable model of a lead-generation summary reply, carrying a status flag, a message, counts
 * of pending, approved and rejected leads, and reward totals.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class LeadGenerationsSummaryResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val data: Data? = null
) {
    /**
     * Every property defaults to null, so JSON keys that are absent decode as null instead of
     * failing.
     */
    @Serializable
    data class Data(
        val pending: Int? = null,
        val approved: Int? = null,
        val rejected: Int? = null,
        val rewards: List<Reward>? = null
    ) {
        @Serializable
        data class Reward(
            val type: String? = null,
            val name: String? = null,
            val total: Double? = null
        )
    }
}
