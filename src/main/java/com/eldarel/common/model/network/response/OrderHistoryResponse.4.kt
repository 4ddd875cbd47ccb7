package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only orderNumber, createdAt and createdAt2 lack defaults, so decoding fails without them.
 * createdAt2 reads the JSON "updatedAt" field and currency2 reads "countryCode". An absent
 * totalAmount becomes 0.0, but an explicit null stays null.
 */
@Serializable
class OrderHistoryResponse(
    val fees: List<Fee> = emptyList(),
    val orderNumber: String,
    val items: List<OrderItem> = emptyList(),
    val deliveryType: String? = null,
    val payments: List<OrderPayment> = emptyList(),
    val vendors: List<OrderVendors> = emptyList(),
    val createdAt: String,
    val recipient: Recipient? = null,
    @SerialName("updatedAt")
    val createdAt2: String,
    @SerialName("awb_number")
    val awbNumber: String? = null,
    val totalPrice: Double = 0.0,
    val discount: Double = 0.0,
    val note: String? = null,
    val currency: String? = null,
    @SerialName("mUserWalletPayment")
    val tokenPayment: TokenPayment? = null,
    @SerialName("countryCode")
    val currency2: String? = null,
    val totalAmount: Double? = 0.0,
    val metadata: JsonObject? = null
) {
    /**
     * Every field has a default, so an empty object decodes with price 0.0 and quantity 0.
     */
    @Serializable
    data class OrderItem(
        val category: String? = null,
        val image: String? = null,
        val itemName: String? = null,
        val itemType: String? = null,
        val mBrand: String? = null,
        val price: Double = 0.0,
        val quantity: Int = 0,
        val variantName: String? = null,
        @SerialName("AwbOrder")
        val awbOrder: ResponseAwbOrder? = null,
        val itemExecNumber: String? = null,
        val vendorResponse: VendorResponse? = null,
        val vendorMessage: String? = null,
        val isDigital: Boolean? = false,
        val subTotal: Double? = 0.0,
        val status: String? = null,
        val notes: String? = null
    ) {
        /**
         * Both fields are optional; an empty object leaves both null.
         */
        @Serializable
        data class VendorResponse(
            val integrationResponse: List<ResponseOrderVendorIntegration>? = null,
            val transaction: Transaction? = null
        )
    }
}
