/*
 * Models the JSON reply of an e-wallet check; every field is nullable and defaults to null so
 * absent keys still decode, and isUserExists is true for two status values.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckEWalletResponse(
    val canTopup: Boolean? = null,
    val customerName: String? = null,
    val eWalletProduct: String? = null,
    val maxAmount: MaxAmount? = null,
    val minAmount: MinAmount? = null,
    val status: String? = null
) {
    // Derived from status unless present in the payload; not part of equals/hashCode/toString
    val isUserExists: Boolean? = status?.let { it == "USER_EXIST" || it == "USER_CANNOT_CONTINUE_TOPUP" }

    /**
     * Each amount limit pairs a currency with a Double value, and either part may be null.
     */
    @Serializable
    data class MaxAmount(
        val currency: String? = null,
        val value: Double? = null
    )

    @Serializable
    data class MinAmount(
        val currency: String? = null,
        val value: Double? = null
    )
}
