/*
 * Describes the JSON shape of an e-voucher transaction for kotlinx.serialization, with nested
 * objects decoded into the inner classes. Every property is nullable with a default, so a key
 * absent from the payload decodes to null, or 0.0 for amounts, instead of failing.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amount fields become 0.0 only when the key is missing; an explicit JSON null still yields null,
 * so callers must handle both.
 */
@Serializable
data class EVoucherTransactionResponse(
    val approvalCode: String? = null,
    val balance: Double? = 0.0,
    val balanceType: String? = null,
    val cardNo: String? = null,
    val cardProgram: CardProgram? = null,
    val cardType: String? = null,
    val description: String? = null,
    val egift: Egift? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val merchant: Merchant? = null,
    val metaData: MetaData? = null,
    val store: Store? = null,
    val storeRating: StoreRating? = null,
    val terminal: String? = null,
    val transaction: Transaction? = null,
    val trxAmount: Double? = 0.0,
    val trxAmountType: String? = null,
    val trxDate: String? = null,
    val trxNo: String? = null,
    val trxStatus: String? = null,
    val trxTime: String? = null,
    val trxTotalCard: Double? = 0.0,
    val trxType: String? = null,
    val trxbatchNum: String? = null
) {
    @Serializable
    data class CardProgram(
        val name: String? = null,
        val productType: String? = null
    )

    @Serializable
    data class Egift(
        val number: String? = null,
        val type: String? = null,
        val updatedAt: String? = null
    )

    @Serializable
    data class Merchant(
        val location: String? = null,
        val name: String? = null
    )

    /**
     * The wire keys contain hyphens, which Kotlin identifiers cannot, so SerialName maps them to
     * camel-case properties.
     */
    @Serializable
    data class MetaData(
        @SerialName("x-vnd-app-name")
        val xVndAppName: String? = null,
        @SerialName("x-vnd-app-platform")
        val xVndAppPlatform: String? = null
    )

    @Serializable
    data class Store(
        val id: String? = null,
        val location: String? = null
    )

    /**
     * Omitted fields stay null, so a null eligibility differs from false.
     */
    @Serializable
    data class StoreRating(
        val eligible: Boolean? = null,
        val rate: Int? = null
    )

    /**
     * Its amount follows the same 0.0-when-missing rule as the top-level amounts.
     */
    @Serializable
    data class Transaction(
        val amount: Double? = 0.0,
        val batchNumber: String? = null,
        val date: String? = null,
        val description: String? = null,
        val id: String? = null,
        val no: String? = null,
        val status: String? = null,
        val totalCard: Int? = null,
        val type: String? = null
    )
}
