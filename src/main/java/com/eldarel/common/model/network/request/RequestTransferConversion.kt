/*
 * Serializable request body holding sender and recipient card numbers, each with its own setting
 * id, plus a transfer amount.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestTransferConversion(
    val sender: Sender,
    val recipient: Recipient,
    val amount: Double
) {

    /**
     * Serialized as a nested object under the sender property.
     */
    @Serializable
    data class Sender(
        val cardNumber: String,
        val senderSettingId: String
    )

    @Serializable
    data class Recipient(
        val cardNumber: String,
        val recipientSettingId: String
    )
}
