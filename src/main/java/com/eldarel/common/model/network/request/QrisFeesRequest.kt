/*
 * Serializable fee request; all three fields are required, and amount is sent as a Double number.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class QrisFeesRequest(
    val maskedCardId: String,
    val qrCodeValue: String,
    val amount:Double
)
