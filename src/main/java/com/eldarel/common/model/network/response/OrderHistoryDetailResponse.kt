/*
 * Describes, for kotlinx.serialization, the payload of one order-history detail. A root class
 * holds the totals, status, voucher and delivery fields, and nested types hold fees, merchant,
 * line items, payments, recipient, shipping and store. Decoding runs from the root into each
 * nested class; the classes share no state and need no call order. Several concepts appear under
 * more than one key (orderItems and items, orderPayments and payments, notes, note and note2), and
 * each key is decoded into its own field. Shipping.isShipper and the derived
 * OrderPayment.isExternal are the only members that compute anything.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.SerialName

/**
 * Most fields have defaults, so absent keys decode to null, 0.0, an empty list or an empty string.
 * id and discount2 have no default, so every constructor call, and every payload under default
 * Json settings, must supply them. Defaults apply only when a key is absent, so an explicit null
 * for discountAmount or totalAll stays null. cancelReason is read from the snake_case key
 * cancel_reason. grandTotal is private, so it is decoded but readable only inside this class.
 */
@Serializable
data class OrderHistoryDetailResponse(
    val createdAt: String? = null,
    val customField: JsonObject? = null,
    val discountAmount: Double? = 0.0,
    val discountType: String? = null,
    val fees: List<Fee>? = null,
    val id: String,
    val merchant: Merchant? = null,
    val notes: String? = null,
    val orderItems: List<OrderItem>? = null,
    val orderNumber: String? = null,
    val orderPayments: List<OrderPayment>? = null,
    val orderType: String? = null,
    val paymentInvoiceUrl: String? = null,
    val recipient: Recipient? = null,
    val shipping: Shipping? = null,
    val status: String? = null,
    val store: Store? = null,
    val total: Double = 0.0,
    val totalAll: Double? = 0.0,
    val transferInstruction: String? = null,
    val voucherCode: String? = null,
    val voucherName: String? = null,
    val voucherType: String? = null,
    val awb: String? = null,
    val metadata: JsonObject? = null,
    val discount: Double? = null,
    val masterOrderId: String? = null,
    val note: String? = null,
    val items: List<OrderItem?>? = null,
    val payments: List<OrderPayment>? = null,
    val pickupTime: String? = null,
    val subtotal: Double = 0.0,
    val totalAmount: Double? = null,
    val currency: String? = null,
    val deliveryMethod: String? = null,
    @SerialName("cancel_reason")
    val cancelReason: String? = null,
    val createdAt2: String? = null,
    private val grandTotal: Double? = null,
    val note2: String = "",
    val discount2: Double?,
    val customData: JsonObject? = null,
    val deliveryFee: Double? = null,
    val discountCode: String? = null,
    val paymentMethod: String? = null,
    val paymentStatus: String? = null,
    val totalPrice: Double? = null,
    val orderId: Int = 0,
    val orderCreatedAt: Int = 0,
    val specialInstructions: String? = null,
    val registerTime: String? = null,
    val registerDate: String? = null,
    val history: List<TrackOrderResponse.Data.History>? = emptyList(),
    val deliveryType: String? =null,
    val orderPaymentMethod: String? = "",
) {
    /**
     * Fee item in order: { name, value, absorber }.
     * The absorber defaults to "customer".
     */
    @Serializable
    data class Fee(
        val name: String? = null,
        val value: Double = 0.0,
        val absorber: String = "customer",
        val feeType: String?,
        val amount: Double?,
        val metadata: JsonObject = JsonObject(emptyMap()),
        val type: String = "",
    )

    // id, merchantUrl, name and metadata have no defaults, so under default Json settings a
    // merchant object missing any of them fails to decode. The other fields fall back to null.
    @Serializable
    data class Merchant(
        val brand: String? = null,
        val countryCode: String? = null,
        val currency: Currency? = null,
        val iconUrl: String? = null,
        val id: String,
        val merchantUrl: String,
        val name: String,
        val metadata: JsonObject,
    ) {
        /**
         * Currency formatting details are kept as raw strings and numbers, and every field may be
         * null, so callers need their own fallbacks.
         */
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

    // id, notes and sku are private and their SerialName values equal their property names, so
    // their JSON keys are unchanged and they are readable only inside this class. The non-null
    // amount, amount2, unitAmount and name default to 0.0 or an empty string, so an item without
    // those keys still decodes.
    @Serializable
    data class OrderItem(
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
        @SerialName("id")
        private val id: String? = null,
        @SerialName("itemExecNumber")
        val itemExecNumber: String? = null,
        @SerialName("notes")
        private val notes: String? = null,
        @SerialName("sku")
        private val sku: String? = null,
        val amount: Double = 0.0,
        val name: String = "",
        val amount2: Double = 0.0,
        val metadata: JsonObject = JsonObject(emptyMap()),
        val unitAmount: Double = 0.0,
    ) {
        /**
         * Tracking data for a single item; completedAt, receivedDate and the other dates stay
         * unparsed strings.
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
            val trackingNumber: String? = null,
        )

        /**
         * Both lists are nullable, so callers must tell a missing list (null) apart from an empty
         * one.
         */
        @Serializable
        data class VendorResponse(
            val attributes: List<Attribute>? = null,
            val integrationResponse: List<IntegrationResponse>? = null,
        ) {
            /**
             * Each attribute is a key, label and value triple, and any of the three may be null.
             */
            @Serializable
            data class Attribute(
                val key: String? = null,
                val label: String? = null,
                val value: String? = null,
            )

            /**
             * isManualExchange is private, so it is decoded but readable only inside this class.
             */
            @Serializable
            data class IntegrationResponse(
                val exchangeAmount: Double? = null,
                private val isManualExchange: Boolean? = null,
                val egift: Egift? = null,
            ) {
                /**
                 * expiredDate is read from and written to the JSON key expiredAt.
                 */
                @Serializable
                data class Egift(
                    val merchantMid: String? = null,
                    val number: String? = null,
                    @SerialName("expiredAt")
                    val expiredDate: String? = null,
                )
            }
        }
    }

    // updatedAt has no default, so it must be supplied. isExternal is computed from channel when
    // the object is built and does not look at isExternalPayment. For example, channel "bank"
    // gives true, while null, "" or "  " give false.
    @Serializable
    data class OrderPayment(
        val amount: Double = 0.0,
        val cardNumber: String? = null,
        val channel: String? = null,
        val conversionRate: Double = 0.0,
        val createdAt: String? = null,
        val currencyCode: String? = null,
        val id: String? = null,
        val paymentType: String? = null,
        val rewardType: String? = null,
        val transactionId: String? = null,
        val transactionNo: String? = null,
        val unitType: String? = null,
        val updatedAt: String,
        val isExternalPayment: Boolean? = null,
    ) {
        // Serialized, but kept out of equals, hashCode and toString
        val isExternal: Boolean = !channel.isNullOrBlank()
    }

    // id and foreignBuyerId are nullable but have no defaults, so under default Json settings
    // their keys must be present, even if the value is null.
    @Serializable
    data class Recipient(
        val id: String?,
        val foreignBuyerId: String?,
        val address: String? = null,
        val city: String? = null,
        val country: String? = null,
        val email: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val phone: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
    )

    // price defaults to 0.00 only when the key is absent; an explicit null stays null.
    @Serializable
    data class Shipping(
        val consigneeName: String? = null,
        val consigneePhoneNumber: String? = null,
        val consignerName: String? = null,
        val consignerPhoneNumber: String? = null,
        val countryCode: String? = null,
        val destinationAddress: String? = null,
        val driver: Driver? = null,
        val method: String? = null,
        val originAddress: String? = null,
        val price: Double? = 0.00,
        val repickupCounter: Int? = null,
        val requestPickupDate: String? = null,
        val trackUrl: String? = null,
        val externalId: String? = null,
        val vendor: String? = null,
    ) {
        /**
         * Compares vendor case-insensitively, so "Shipper" and "SHIPPER" both give true. Because
         * the nullable-receiver equals extension is used, a null vendor gives false rather than
         * throwing.
         */
        fun isShipper(): Boolean {
            return vendor.equals("shipper", ignoreCase = true)
        }

        /**
         * Every driver field is nullable with a null default, so a partial driver object still
         * decodes.
         */
        @Serializable
        data class Driver(
            val name: String? = null,
            val phoneNumber: String? = null,
            val vehicleNumber: String? = null,
            val vehicleType: String? = null,
        )
    }

    // Three optional strings; a missing store decodes to null at the root rather than to an empty
    // Store.
    @Serializable
    data class Store(
        val location: String? = null,
        val phone: String? = null,
        val address: String? = null,
    )
}
