/*
 * Serializable request body with a required location and transaction number.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class ClaimRewardsRequest(
    val location: String,
    val transactionNo: String,
    val code: String? = null
) {

    override fun toString(): String {
        return "ClaimRewardsRequest(location=$location, transactionNo=$transactionNo, code=$code)"
    }
}
