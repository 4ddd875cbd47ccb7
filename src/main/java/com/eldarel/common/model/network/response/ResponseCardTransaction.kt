/*
 * Models one card transaction for kotlinx.serialization, with nested types for rewards, an order,
 * merchant currency and optional metadata. Every property is nullable and defaults to null, except
 * Currency.decimalDigits, so a JSON object missing keys still decodes. The classes hold no logic,
 * and callers must handle each null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key metadata maps onto metaData through SerialName, and every other property uses its
 * Kotlin name as its key.
 */
@Serializable
data class ResponseCardTransaction(
    val id: String? = null,
    val type: String? = null,
    val amountType: String? = null,
    val date: String? = null,
    val name: String? = null,
    val amount: Double? = null,
    val rewards: List<Reward>? = null,
    val isStamp: Boolean? = null,
    val sign: String? = null,
    val order: Order? = null,
    val location: String? = null,
    val merchant: Merchant? = null,
    @SerialName("metadata")
    val metaData: MetaData? = null
) {
    /**
     * Each reward has its own amount and unit type, kept apart from the transaction amount, and
     * the rewards list may be null or empty.
     */
    @Serializable
    data class Reward(
        val type: String? = null,
        val amount: Double? = null,
        val unitType: String? = null,
        val walletName: String? = null
    )

    @Serializable
    data class Order(
        val id: String? = null,
        val image: String? = null,
        val quantity: Int? = null,
        val category: String? = null,
        val isDigital: Boolean? = null,
        val otherItemCount: Int? = null,
        val orderNumber: String? = null,
        val type: String? = null,
        val status: String? = null
    )

    /**
     * The three blocks are independent and optional, so a transaction can carry none, one or
     * several of them.
     */
    @Serializable
    data class MetaData(
        val qrisExchange: QrisExchange? = null,
        val paidMembership: PaidMembership? = null,
        val transferPoint: TransferPoint? = null
    ) {
        @Serializable
        data class TransferPoint(
            val customerName: String? = null
        )

        @Serializable
        data class PaidMembership(
            val name: String? = null,
            val value: Double? = null,
            val expiredAt: String? = null
        )

        @Serializable
        data class QrisExchange(
            val status: String? = null,
            val amount: Double? = null,
            val merchantInfo: MerchantInfo? = null
        ) {
            @Serializable
            data class MerchantInfo(
                val merchantName: String? = null
            )
        }
    }

    @Serializable
    data class Merchant(
        val brand: String? = null,
        val iconUrl: String? = null,
        val countryCode: String? = null,
        val currency: Currency? = null
    ) {
        /**
         * An absent decimalDigits key decodes to 0, but an explicit JSON null still decodes to
         * null.
         */
        @Serializable
        data class Currency(
            val symbol: String? = null,
            val code: String? = null,
            val decimalDigits: Int? = 0,
            val rounding: String? = null,
            val thousandSeparator: String? = null,
            val decimalSeparator: String? = null
        )
    }
}
