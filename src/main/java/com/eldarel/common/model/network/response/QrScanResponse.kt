/*
 * Models the JSON reply to a QR scan as nested serializable types whose fields all default to
 * null, so any key the reply omits decodes without error.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Single and list forms of transaction and reward are separate fields, each filled independently.
 */
@Serializable
data class QrScanResponse(
    val qrData: QrData? = null,
    val card: Card? = null,
    val program: Program? = null,
    val transaction: Transaction? = null,
    val transactions: List<Transaction>? = null,
    val reward: Reward? = null,
    val rewards: List<Reward>? = null,
) {

    @Serializable
    data class QrData(
        val id: String? = null
    )

    @Serializable
    data class Card(
        val cardNumber: String? = null
    )

    @Serializable
    data class Program(
        val programName: String? = null
    )

    /**
     * Point is private, so callers read it only through getPoint, which gives null when both point
     * and amount are missing.
     */
    @Serializable
    data class Transaction(
        val amount: Double? = null,
        private val point: Double? = null,
        val name: String? = null,
    ) {
        // Falls back to the amount when no point value was sent.
        fun getPoint() = point ?: amount
    }

    @Serializable
    data class Reward(
        val mId: String? = null,
        val merchantName: String? = null,
        val egiftName: String? = null,
        val egiftNumber: String? = null
    )
}
