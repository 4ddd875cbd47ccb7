/*
 * Serializable request whose two fields, maskedCardId and qrCodeValue, must both be given.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class InquiryQrisRequest(
    val maskedCardId: String,
    val qrCodeValue: String,
)
