/*
 * Serializable request naming a transfer recipient by an identifier and its type, with a sender
 * setting id that may be null.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestTransferPointRecipient(
    val identifierType: String,
    val identifier: String,
    val senderSettingId: String?
) {
    /**
     * identifierType is a plain String, so callers pass an entry's value there rather than the
     * enum itself.
     */
    enum class IdentifierType(val value: String) {
        PHONE_NUMBER("phone"),
        CARD_NUMBER("cardNumber")
    }
}
