package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonObject

/**
 * JSON "price" is read into totalAmount and "total" into total, so the two are separate values.
 * Missing keys take the defaults below: price becomes 0.0 and discount 0.0, while an explicit null
 * price stays null. Private constructor properties are still serialized by the plugin.
 */
@Serializable
data class OrderHistoryDetailResponse(
    @SerialName("currency")
    private val currency: String? = null,
    @SerialName("metadata")
    private val metadata: JsonObject? = null,
    @SerialName("price")
    private val totalAmount: Double? = 0.0,
    @SerialName("discount_type")
    private val discountType: String? = null,
    @SerialName("fees")
    private val fees: List<Fee>? = null,
    @SerialName("createdAt")
    private val createdAt: String? = null,
    @SerialName("merchant")
    private val merchant: Merchant? = null,
    @SerialName("orderNumber")
    private val orderNumber: String? = null,
    @SerialName("items")
    private val items: List<OrderItem>? = null,
    @SerialName("delivery_method")
    private val deliveryMethod: String? = null,
    @SerialName("payments")
    private val payments: List<OrderPayment>? = null,
    @SerialName("cancel_reason")
    private val cancelReason: String? = null,
    @SerialName("payment_invoice_url")
    private val paymentInvoiceUrl: String? = null,
    @SerialName("recipient")
    private val recipient: Recipient? = null,
    @SerialName("shipping")
    private val shipping: Shipping? = null,
    @SerialName("notes")
    private val note: String? = null,
    @SerialName("store")
    private val store: Store? = null,
    @SerialName("discount")
    val discount: Double = 0.0,
    @SerialName("total")
    val total: Double? = null,
    @SerialName("status")
    private val status: String? = null,
    @SerialName("id")
    private val id: String? = null
) {
    // Keys here are camelCase, unlike parent keys such as delivery_method, so each SerialName must
    // match the payload exactly. An absent price becomes 0.0 but an absent quantity stays null.
    @Serializable
    data class OrderItem(
        @SerialName("awbOrder")
        val awbOrder: AwbOrder? = null,
        @SerialName("category")
        val category: String? = null,
        @SerialName("description")
        val description: String? = null,
        @SerialName("id")
        private val id: String? = null,
        @SerialName("image")
        val image: String? = null,
        @SerialName("isBackground")
        private val isBackground: Boolean? = null,
        @SerialName("isBackgroundCompleted")
        private val isBackgroundCompleted: Boolean? = null,
        @SerialName("isDigital")
        val isDigital: Boolean? = null,
        @SerialName("itemExecNumber")
        private val itemExecNumber: String? = null,
        @SerialName("itemName")
        private val itemName: String? = null,
        @SerialName("itemType")
        val itemType: String? = null,
        @SerialName("notes")
        private val notes: String? = null,
        @SerialName("omsmId")
        private val omsmId: String? = null,
        @SerialName("price")
        val price: Double? = 0.0,
        @SerialName("quantity")
        val quantity: Int? = null,
        @SerialName("sku")
        private val sku: String? = null,
        @SerialName("status")
        private val status: String? = null,
        @SerialName("variantName")
        val variantName: String? = null,
        @SerialName("vendorResponse")
        val vendorResponse: VendorResponse? = null,
        @SerialName("weight")
        val weight: Double? = null,
        @SerialName("vendorMessage")
        val vendorMessage: String? = null,
    )

    // With no defaults, both keys must be present under default Json settings, though either may
    // be null.
    @Serializable
    data class Fee(
        val feeType: String?,
        val amount: Double?,
    )

}
