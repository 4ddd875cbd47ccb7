package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field defaults to null, so a missing key decodes to null instead of failing. Private
 * properties are still decoded but can only be read inside their class. Metadata stays a raw
 * JsonObject with no fixed shape.
 */
@Serializable
data class OrderHistoryDetailResponse(
    private val orderNumber: String? = null,
    private val metadata: JsonObject? = null,
    private val totalAmount: Double? = null,
    private val discountType: String? = null,
    private val items: List<OrderItem>? = null,
    private val status: String? = null,
    private val grandTotal: Double? = null,
) {

    @Serializable
    data class OrderItem(
        private val awbOrder: AwbOrder? = null,
        private val category: String? = null,
        private val description: String? = null,
        private val category2: String? = null,
        private val imageUrl: String? = null,
        private val description2: String? = null,

        private val vendorResponse: VendorResponse? = null
    ) {

        @Serializable
        data class VendorResponse(
            private val attributes: List<Attribute>? = null,
            private val integrationResponse: List<IntegrationResponse>? = null
        ) {
            @Serializable
            data class Attribute(
                private val key: String? = null,
                val label: String? = null,
                val value: String? = null
            )

            @Serializable
            data class IntegrationResponse(
                val exchangeAmount: Double? = null,
                private val isManualExchange: Boolean? = null,
                val egift: Egift? = null
            ) {
                /**
                 * The JSON key is "expiredAt"; the property can be renamed freely, but changing
                 * the SerialName breaks decoding of this field.
                 */
                @Serializable
                data class Egift(
                    val merchantMid: String? = null,
                    val number: String? = null,
                    @SerialName("expiredAt")
                    val expiredDate: String? = null
                )
            }
        }
    }
}
