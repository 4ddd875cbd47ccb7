/*
 * Serializable QR scan request whose fields all default to null, so callers set only the ones they
 * need.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class QrScanRequest(
    val qrCode: String? = null,
    val cardNumber: String? = null,
    val scanForCardNumber: String? = null,
    val additionalMetaData: AdditionalMetadata? = null,
)
