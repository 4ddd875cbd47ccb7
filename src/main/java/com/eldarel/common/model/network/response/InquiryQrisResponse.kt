/*
 * Models a QRIS inquiry response for kotlinx.serialization; every property defaults to null, so a
 * payload that omits any key still decodes.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class InquiryQrisResponse(
    val adminFee: Double? = null,
    val dokuData: DokuData? = null,
    val maskedCardId: String? = null,
    val merchant: Merchant? = null,
    val qrCodeType: String? = null,
    val qrCodeValue: String? = null,
    val qrTransactionId: String? = null,
    val amount: Double? = null,
    val conveniencesFee: Double? = null
){
    @Serializable
    data class DokuData(
        val id: String? = null,
        val name: String? = null
    )

    /**
     * Decoded from the object under the merchant key, since no SerialName renames that property.
     */
    @Serializable
    data class Merchant(
        val merchantCity: String? = null,
        val merchantCountryCode: String? = null,
        val merchantName: String? = null,
        val primaryAccountNumber: String? = null,
        val terminalId: String? = null
    )
}
