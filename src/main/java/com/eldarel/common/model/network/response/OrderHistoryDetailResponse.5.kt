package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field is nullable and defaults to null, so a response missing any key still decodes
 * instead of failing. metadata stays a raw JsonObject, so its keys follow no schema and callers
 * read them by name.
 */
@Serializable
data class OrderHistoryDetailResponse(
    val orderNumber: String? = null,
    val metadata: JsonObject? = null,
    val totalAmount: Double? = null,
    val fees: List<Fee>? = null,
    val createdAt: String? = null,
    val merchant: Merchant? = null,
    val items: List<OrderItem>? = null,
    val currency: String? = null,
    val payments: List<OrderPayment>? = null,
    val note: String? = null,
    val shipping: Shipping? = null,
    val createdAt2: String? = null,
    val discount: Double? = null
) {
    /**
     * quantity stays null when absent and is never replaced by zero.
     */
    @Serializable
    data class OrderItem(
        val awbOrder: AwbOrder? = null,
        val category: String? = null,
        val description: String? = null,
        val image: String? = null,
        val isBackground: Boolean? = null,
        val isBackgroundCompleted: Boolean? = null,
        val imageUrl: String? = null,
        val itemName: String? = null,
        val itemType: String? = null,
        val currency: String? = null,
        val quantity: Int? = null,
        val description2: String? = null,
        val vendorResponse: VendorResponse? = null
    ) {
        /**
         * isTrackable is a nullable Boolean, so an absent value stays distinct from false.
         */
        @Serializable
        data class AwbOrder(
            val awbNumber: String? = null,
            val completedAt: String? = null,
            val integrationLink: String? = null,
            val integrationName: String? = null,
            val isTrackable: Boolean? = null,
            val otherCourierName: String? = null,
            val receivedBy: String? = null,
            val receivedDate: String? = null,
            val shippingBrand: String? = null,
            val shippingCompanyName: String? = null,
            val status: String? = null,
            val trackingNumber: String? = null
        )

        /**
         * Each list can be null as well as empty.
         */
        @Serializable
        data class VendorResponse(
            val attributes: List<Attribute>? = null,
            val integrationResponse: List<IntegrationResponse>? = null
        ) {
        }
    }

}
