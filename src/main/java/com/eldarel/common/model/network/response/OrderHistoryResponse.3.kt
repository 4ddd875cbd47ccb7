package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * No property here has a default, so each key must be present or decoding fails; total_amount may
 * be null but not absent. "currency" and "Currency" are separate keys because JSON names are
 * case-sensitive.
 */
@Serializable
data class OrderHistoryResponse(
    val fees: List<Fee>,
    val order_number: String,
    val items: List<OrderItem>,
    val delivery_type: String,
    val payments: List<OrderPayment>,
    val vendors: List<OrderVendors>,
    val created_at: String,
    val recipient: Recipient,
    val createdAt: String,
    val awb_number: String,
    val total_price: Double,
    val discount: Double,
    val note: String,
    val currency: String,
    @SerialName("token_payment")
    val tokenPayment: TokenPayment,
    @SerialName("Currency")
    val currency2: String,
    val total_amount: Double?,
    val merchant: Merchant,
    val metadata: JsonObject
) {
    /**
     * An omitted absorber counts as "customer".
     */
    @Serializable
    data class Fee(
        val name: String? = null,
        val value: Double = 0.0,
        val absorber: String = "customer"
    )

    /**
     * Only id is required; the capitalised keys must match exactly.
     */
    @Serializable
    data class Merchant(
        val active: Boolean? = null,
        val brand: String? = null,
        val company: String? = null,
        @SerialName("CountryCode")
        val countryCode: String? = null,
        @SerialName("CountryName")
        val countryName: String? = null,
        val id: Int,
        val zendeskAgentId: String? = null,
        @SerialName("Currency")
        val currency: Currency? = null,
        val mId: String? = null,
        val iconUrl: String? = null
    )

    /**
     * Every field has a default, so an empty object decodes with price 0.0 and quantity 0.
     */
    @Serializable
    data class OrderItem(
        val category: String? = null,
        val image: String? = null,
        val imageUrl: String? = null,
        val itemType: String? = null,
        val brand: String? = null,
        val price: Double = 0.0,
        val quantity: Int = 0,
        val variant: String? = null,
        val awbOrder: ResponseAwbOrder? = null,
        val itemExecNumber: String? = null,
        val vendor: VendorResponse? = null,
        val itemNote: String? = null,
        val isDigital: Boolean? = false,
        val discountRate: Double? = 0.0,
        val itemCategory: String? = null,
        val itemCode: String? = null
    )
}
