/*
 * Describes the JSON shape of one card transaction as decoded with kotlinx.serialization: a
 * top-level record with nested classes for the card, merchant, store, order, payment lines,
 * rewards and related objects. Every constructor property has a default, so a key absent from the
 * payload decodes to that default instead of failing. SerialName annotations map capitalised keys
 * such as "Card" or "Transaction" onto lower-case properties. The only derived value is date,
 * computed from trxTime once when the object is built.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The JSON keys "store" and "Store" are distinct, so the plain string lands in store and the
 * object in storeObj. The items list keeps its entries as raw JsonObject values, and
 * paymentDetails may contain null entries as well as being null itself.
 */
@Serializable
data class CardTransactionResponse(
    val balance: Double? = null,
    val balanceType: String? = null,
    @SerialName("Card") val card: Card? = null,
    val cardNo: String? = null,
    @SerialName("CardProgram") val cardProgram: CardProgram? = null,
    val cardType: String? = null,
    val description: String? = null,
    val id: Long? = null,
    val isBulk: Boolean? = null,
    val isPointProgram: Boolean? = null,
    val items: List<JsonObject>? = null,
    @SerialName("Merchant") val merchant: Merchant? = null,
    val metaData: MetaData? = null,
    @SerialName("Order") val order: Order? = null,
    @SerialName("PaymentDetails") val paymentDetails: List<PaymentDetail?>? = null,
    val pointProgramRate: Double? = null,
    val referralUser: ReferralUser? = null,
    val rewards: List<Reward>? = null,
    val store: String? = null,
    @SerialName("Store") val storeObj: Store? = null,
    @SerialName("StoreRating") val storeRating: StoreRating? = null,
    val terminal: String? = null,
    @SerialName("Transaction") val transaction: Transaction? = null,
    val trxAmount: Double? = 0.0,
    val trxAmountType: String? = null,
    val trxDate: String? = null,
    val trxNo: String? = null,
    val trxStatus: String? = null,
    val trxTime: String? = null,
    val trxTotalCard: Int? = null,
    val trxType: String? = null,
    val trxbatchNum: String? = null,
    @SerialName("Void") val void: Void? = null,
    @SerialName("CardExchangeTransaction") val cardExchangeTransaction: CardExchangeTransaction? = null
) {
    // Date part of trxTime (text before the first "T"), or "-" when trxTime is missing.
    val date: String = trxTime?.split("T")?.get(0) ?: "-"

    @Serializable
    data class Card(
        val balance: Double? = null,
        val number: String? = null,
        val type: String? = null,
        val updatedAt: String? = null
    )

    @Serializable
    data class CardProgram(
        val name: String? = null,
        val productType: String? = null
    )

    // location is kept as a JsonElement, so a string, object or array is accepted here without a
    // fixed type.
    @Serializable
    data class Merchant(
        val location: JsonElement? = null,
        val name: String? = null
    )

    // The hyphenated header-style keys are not valid Kotlin identifiers, hence the SerialName
    // mapping to camel-case property names.
    @Serializable
    data class MetaData(
        @SerialName("x-vnd-app-name") val xVndAppName: String? = null,
        @SerialName("x-vnd-app-platform") val xVndAppPlatform: String? = null,
        val triggeredInfo: TriggeredInfo? = null
    )

    @Serializable
    data class Order(
        val orderNumber: String? = null,
        val orderVersion: String? = null,
        val status: String? = null
    )

    // amount defaults to 0.0 when the key is absent. paymentCode and value stay as JsonElement
    // because this class fixes no shape for them.
    @Serializable
    data class PaymentDetail(
        val amount: Double? = 0.0,
        @SerialName("CardInventoryId") val cardInventoryId: Int? = null,
        val conversionRate: Double? = null,
        val conversionType: String? = null,
        val createdAt: String? = null,
        val id: Int? = null,
        val paymentCode: JsonElement? = null,
        val rewardType: String? = null,
        val transactionCode: String? = null,
        @SerialName("TransactionId") val transactionId: Int? = null,
        val type: String? = null,
        val unitType: String? = null,
        val updatedAt: String? = null,
        val value: JsonElement? = null
    )

    @Serializable
    data class Reward(
        val type: String? = null,
        val wallet: String? = null,
        val value: Double? = 0.0,
        val collectedAt: String? = null,
        val expiredAt: String? = null,
        val unitType: String? = null
    )

    // id is non-nullable with a default of 0, so a missing key yields 0 rather than null.
    @Serializable
    data class ReferralUser(
        val id: Int = 0,
        val name: String? = null,
        val shortname: String? = null
    )

    @Serializable
    data class Void(
        val sign: String? = null
    )

    @Serializable
    data class Store(val id: Int? = null, val location: String? = null)

    @Serializable
    data class StoreRating(val eligible: Boolean? = null, val rate: Int? = null)

    // The type is recursive: each TriggeredInfo may nest another, and the chain ends where
    // triggeredInfo is null or absent.
    @Serializable
    data class TriggeredInfo(
        val name: String? = null,
        val triggeredInfo: TriggeredInfo? = null
    )

    // amount is a non-nullable Double defaulting to 0.0, unlike the top-level trxAmount, whose
    // type admits null. batchNumber is kept as raw JSON.
    @Serializable
    data class Transaction(
        val amount: Double = 0.0,
        val batchNumber: JsonElement? = null,
        val date: String? = null,
        val description: String? = null,
        val id: Int? = null,
        val isBulk: Boolean? = null,
        val no: String? = null,
        val status: String? = null,
        val totalCard: Int? = null,
        val type: String? = null
    )

    @Serializable
    data class CardExchangeTransaction(
        val merchantData: MerchantData? = null
    ) {
        // The merchant name sits two levels down and is read as
        // cardExchangeTransaction?.merchantData?.merchantName.
        @Serializable
        data class MerchantData(val merchantName: String? = null)
    }
}
