package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * orderNumber and subtotal have no default, so decoding fails when either key is missing. Every
 * other field may be absent and becomes null. Entries of items may themselves be null, and
 * metadata keeps arbitrary JSON untyped.
 */
@Serializable
class OrderHistoryDetailResponse(

    val awb: String? = null,
    val metadata: JsonObject? = null,
    val discount: Double? = null,
    val discountType: String? = null,
    val fees: List<Fee>? = null,
    val masterOrderId: String? = null,
    val merchant: Merchant? = null,
    val note: String? = null,
    val items: List<OrderItem?>? = null,
    val orderNumber: String,
    val payments: List<OrderPayment>? = null,
    val paymentInvoiceUrl: String? = null,
    val pickupTime: String? = null,
    val recipient: Recipient? = null,
    val shipping: Shipping? = null,
    val createdAt: String? = null,
    val store: Store? = null,
    val subtotal: Double,
    val totalAmount: Double? = null,
    val currency: String? = null,
    val deliveryMethod: String? = null,
) {
    @Serializable
    data class Merchant(
        val brand: String? = null,
        val countryCode: String? = null,
        val currency: Currency? = null,
        val iconUrl: String? = null,
    ) {
        @Serializable
        data class Currency(
            val code: String? = null,
            val decimalDigits: Int? = null,
            val decimalSeparator: String? = null,
            val rounding: String? = null,
            val symbol: String? = null,
            val thousandSeparator: String? = null,
        )
    }

    /**
     * An absent price decodes as 0.0, but an explicit JSON null still yields null, so callers must
     * handle both values.
     */
    @Serializable
    class OrderItem(
        val awbOrder: AwbOrder? = null,
        val category: String? = null,
        val description: String? = null,
        val category2: String? = null,
        val image: String? = null,
        val isBackground: Boolean? = null,
        val isBackgroundCompleted: Boolean? = null,
        val isDigital: Boolean? = null,
        val imageUrl: String? = null,
        val itemName: String? = null,
        val itemType: String? = null,
        val currency: String? = null,
        val omsmId: String? = null,
        val price: Double? = 0.0,
        val quantity: Int? = null,
        val description2: String? = null,
        val status: String? = null,
        val variantName: String? = null,
        val vendorResponse: VendorResponse? = null,
        val weight: Double? = null,
        val vendorMessage: String? = null,
    )
}
