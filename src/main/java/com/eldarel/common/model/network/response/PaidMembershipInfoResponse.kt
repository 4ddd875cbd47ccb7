package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

// Whether the card's membership is a paid one, and its term.
@Serializable
data class PaidMembershipInfoResponse(
    val isPaid: Boolean? = null,
    val paidMembership: PaidMembership? = null,
) {
    @Serializable
    data class PaidMembership(
        val memberSince: String? = null,
        val expiredDate: String? = null,
        val timeFrame: String? = null,
    )
}
