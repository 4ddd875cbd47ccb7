/*
 * Holds a decoded QR response: a terminal id plus the store it belongs to, with the store's
 * distributor nested inside. Every field defaults to null, so missing JSON keys decode without
 * error.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QRParseResponse(
    val terminalId: String? = null,
    val store: Store? = null,
) {

    /**
     * The distributor is read from the capitalised JSON key "Distributor", unlike the other keys.
     */
    @Serializable
    data class Store(
        val id: Int? = null,
        val location: String? = null,
        val address: String? = null,
        @SerialName("Distributor")
        val distributor: Distributor? = null,
    ) {

        @Serializable
        data class Distributor(
            val id: Int? = null,
            val brand: String? = null,
        )

    }

}
