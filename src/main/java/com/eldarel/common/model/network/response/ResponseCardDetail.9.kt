package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the JSON decode as null.
 */
@Serializable
data class ResponseCardDetail(

    val hasQrisExchange: Boolean? = null,
    val merchant: Merchant? = null,
    val visualAttributes: VisualAttributes? = null,
    val alias: String? = null,
    val isActive: Boolean? = null,
    val isUpdateCustomerRequired: Boolean? = null,
    val walletId: String? = null,




) {
    @Serializable
    data class DevicePairingInfo(
        val isDefaultPairingDevice: Boolean? = null,
        val isUserPairable: Boolean? = null,
        val metadata: Metadata? = null
    ) {
        /**
         * True only when isDefaultPairingDevice is exactly true and isUserPairable exactly false;
         * a null in either gives false.
         */
        val isNotPairable = isDefaultPairingDevice == true && isUserPairable == false

        @Serializable
        data class Metadata(
            val identityValue: String? = null
        )
    }
}
