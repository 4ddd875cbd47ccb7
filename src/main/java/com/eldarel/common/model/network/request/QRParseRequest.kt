/*
 * Serializable request sending a QR string, under the JSON key qrString rather than qrCode, with
 * an optional distribution id.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QRParseRequest(
    @SerialName("qrString")
    val qrCode: String? = null,
    val distributionId: String? = null
)
