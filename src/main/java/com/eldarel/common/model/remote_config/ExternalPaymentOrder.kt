/*
 * Groups payment entries under three nullable provider lists, and each entry in those lists is one
 * Payment.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ExternalPaymentOrder(
    val midtrans: List<Payment>?,
    val galnoren: List<Payment>?,
    val stripe: List<Payment>?
) {
    /**
     * Only name and channel are non-null, and position is nullable but, unlike the other optional
     * fields, has no default.
     */
    @Serializable
    data class Payment(
        val type: String? = null,
        val name: String,
        val active: Boolean = false,
        val channel: String,
        @SerialName("channel_code")
        val channelCode: String? = null,
        val group: String? = null,
        val position: Int?
    )
}
