/*
 * Models an order-history JSON payload for kotlinx.serialization as one broad outer class, with
 * nested types for fees, vendors, items, payments, shipping, recipient, merchant, store and
 * currency. The same fact can arrive under several keys, in camelCase, snake_case or capitalized
 * form, and each key has its own property. A given payload fills only the variants it carries, and
 * the rest keep their defaults. Nested types are reached only through the outer properties that
 * hold them.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.SerialName

/**
 * id is non-null with no default, so decoding fails when it is missing. orderNumber also has no
 * default, so default Json settings still need its key even when the value is null. Keys are
 * case-sensitive, so orderItems and OrderItems, orderVendors and OrderVendors, and currency and
 * Currency each land in different properties. Nullable fields with a non-null default behave in
 * two ways: totalAmount becomes 0.0 when its key is absent but null when the payload sends null,
 * while total_amount becomes null in both cases.
 */
@Serializable
data class OrderHistoryResponse(
    val fees: List<Fee>? = null,
    val merchant: String? = null,
    val orderItems: List<OrderItem>? = null,
    val orderNumber: String?,
    val orderPayments: List<OrderPayment>? = null,
    val orderVendors: List<OrderVendors>? = null,
    val programName: String? = null,
    val recipient: Recipient? = null,
    val status: String? = null,
    val notes: String? = null,
    val total: Double = 0.0,
    val totalAll: Double = 0.0,
    val trxDate: String? = null,
    val updatedAt: String? = null,
    val tokenPayment: TokenPayment? = null,
    val transferInstruction: String? = null,
    val discountAmount: Double? = null,
    val discountType: String? = null,
    val totalBeforeDiscount: Double? = null,
    val shipping: Shipping? = null,
    val paymentResponse: TokenPayment? = null,
    val merchantData: Merchant? = null,
    val store: Store? = null,
    val id: Long,
    val customField: JsonObject? = null,
    @SerialName("OrderItems")
    val items: List<OrderItem>? = null,
    @SerialName("OrderVendors")
    val vendors: List<OrderVendors>? = null,
    val order_number: String? = null,
    val delivery_type: String? = null,
    val payments: List<OrderPayment>? = null,
    val created_at: String? = null,
    val createdAt: String? = null,
    val awb_number: String? = null,
    val total_price: Double = 0.0,
    val discount: Double = 0.0,
    val note: String? = null,
    val currency: String? = null,
    @SerialName("Currency")
    val currency2: String? = null,
    val total_amount: Double? = null,
    val metadata: JsonObject? = null,
    val deliveryType: String? = null,
    val totalPrice: Double = 0.0,
    val totalAmount: Double? = 0.0,
    private val orderGuid: String? = null,
    private val message: String? = null,
    @SerialName("number") private val _orderNumber: String? = null,
    @SerialName("completeDate") private val _createdAt2: String? = null,
    @SerialName("orderDeliveryDetail") private val _awbNumber: String? = null,
    @SerialName("pickup_time") val createdAt2: String? = null,
    val merchantOrderId: String? = null,
    val tipAmount: String? = null,
    val customerVoucherId: String? = null,
    val orderMode: String? = null,
    val orderStatus: String? = null,
    val orderDetails: OrderDetails? = null,
    val paymentStatus: String? = null,
    val statusHistory: List<StatusHistory>? = null,
    private val orderId: String? = null,
) {
    // absorber falls back to "customer" and value to 0.0 when their keys are absent; the other
    // amounts stay null instead.
    @Serializable
    data class Fee(
        val label: String? = null,
        val amount: Double? = null,
        val taxAmount: Double? = null,
        val total: Double? = null,
        val name: String? = null,
        val value: Double = 0.0,
        val absorber: String = "customer",
    )

    // total decodes as a String and totalAll as an Int, unlike the Double totals on the order.
    // integrationResponse accepts null list elements, but integrations does not. This Transaction
    // is a different class from VendorResponse.Transaction under OrderItem.
    @Serializable
    data class OrderVendors(
        val paymentMethod: String? = null,
        val items: List<OrderItem>? = null,
        val total: String? = null,
        val totalAll: Int? = null,
        @SerialName("integrationResponse") private val integrationResponse: List<IntegrationResponse?>? = null,
        @SerialName("transaction") private val transaction: Transaction? = null,
        @SerialName("integrations") val integrations: List<IntegrationResponse>? = null,
    ) {
        /**
         * Each property is bound to an explicit key, and several of those keys differ from the
         * property name, such as mid, egift_code and program_name.
         */
        @Serializable
        data class IntegrationResponse(
            @SerialName("mid") val mId: String? = null,
            @SerialName("egift_code") val egiftCode: String? = null,
            @SerialName("program_name") val programName: String? = null,
            @SerialName("referenceNo") val referenceNo: String? = null,
            @SerialName("price") val price: Double? = null,
            @SerialName("exchangeAmount") val exchangeAmount: Double? = null,
            @SerialName("manualExchange") val manualExchange: Boolean? = null,
            @SerialName("garudaMiles") val garudaMiles: Double? = null,
        )

        /**
         * Holds the vendor-level transaction record, a flat summary of one integration run with
         * its quantity, status and price.
         */
        @Serializable
        data class Transaction(
            val integrationName: String? = null,
            val integrationType: String? = null,
            val itemExecNumber: String? = null,
            val quantity: Int? = null,
            val status: String? = null,
            val price: Double? = null,
        )
    }

    // countryCode, countryName and currency read capitalized keys. currency here is a nested
    // Currency object, while the order's own currency and currency2 are plain strings.
    @Serializable
    data class Merchant(
        val id: Int? = null,
        val email: String? = null,
        val type: String? = null,
        val address: String? = null,
        val businessName: String? = null,
        val phoneNumber: String? = null,
        val totalAfterDiscount: Double? = null,
        val active: Boolean? = null,
        val brand: String? = null,
        val company: String? = null,
        @SerialName("CountryCode")
        val countryCode: String? = null,
        @SerialName("CountryName")
        val countryName: String? = null,
        val zendeskAgentId: String? = null,
        @SerialName("Currency")
        val currency: Currency? = null,
        val mId: String? = null,
        val iconUrl: String? = null,
    )

    // Holds only display strings for the store, with every field optional.
    @Serializable
    data class Store(
        val creatorAddress: String? = null,
        val address: String? = null,
        val addressMapUrl: String? = null,
        val location: String? = null,
        val phone: String? = null,
    )

    // Shared by the order's tokenPayment and paymentResponse, so either key can fill an instance.
    // invoiceUrl and webUrl read snake_case keys.
    @Serializable
    data class TokenPayment(
        val amount: Double? = null,
        val cashback: Int? = null,
        val createdAt: String? = null,
        val createdBy: String? = null,
        val id: Int? = null,
        val recipientId: Int? = null,
        val source: String? = null,
        val type: String? = null,
        val token: String? = null,
        @SerialName("last_created_invoice_url")
        val invoiceUrl: String? = null,
        @SerialName("web_url")
        val webUrl: String? = null,
        val billExpired: String? = null,
    ) {
    }

    // method, consignor, address and createdAt have no defaults, so their keys must be present
    // under default settings. consignor reads consignerName and address reads originAddress.
    @Serializable
    data class Shipping(
        val shippingMethod: String? = null,
        val shippingMethodName: String? = null,
        val shipmentCode: String? = null,
        val shipmentName: String? = null,
        val serviceId: String? = null,
        val method: String?,
        @SerialName("consignerName")
        val consignor: String?,
        @SerialName("originAddress")
        val address: String?,
        val createdAt: String?,
        val trackUrl: String? = null,
        val driver: Driver? = null,
    ) {
        /**
         * Holds the driver's contact and vehicle details, each optional.
         */
        @Serializable
        data class Driver(
            val name: String? = null,
            val phoneNumber: String? = null,
            val vehicleNumber: String? = null,
        )
    }

    // tax decodes as a Float while the other amounts use Double. isDigital, discountRate and
    // subTotal fall back to false or 0.0 only when their keys are absent, and an explicit null
    // keeps null. The item carries both vendor and vendorResponse, which share one type but read
    // separate keys.
    @Serializable
    data class OrderItem(
        val id: Int? = null,
        val orderId: Int? = null,
        val productId: Int? = null,
        val productName: String? = null,
        val quantity: Int? = null,
        val price: Double? = null,
        val totalPrice: Double? = null,
        val tax: Float? = null,
        val priceWithTax: Double? = null,
        val category: String? = null,
        val image: String? = null,
        val imageUrl: String? = null,
        val itemType: String? = null,
        val brand: String? = null,
        val variant: String? = null,
        val awbOrder: ResponseAwbOrder? = null,
        val itemExecNumber: String? = null,
        val vendor: VendorResponse? = null,
        val itemNote: String? = null,
        val isDigital: Boolean? = false,
        val discountRate: Double? = 0.0,
        val itemCategory: String? = null,
        val itemCode: String? = null,
        val itemName: String? = null,
        val mBrand: String? = null,
        val variantName: String? = null,
        val vendorResponse: VendorResponse? = null,
        val vendorMessage: String? = null,
        val subTotal: Double? = 0.0,
        val status: String? = null,
        val notes: String? = null,
        private val orderItemGuid: String? = null,
        private val name: String? = null,
        private val priceFormatted: String? = null,
        private val totalPriceFormatted: String? = null,
        private val sku: String? = null,
        private val itemStatus: String? = null,
    ) {
        // Groups the integration results and the transaction detail that one vendor returned for
        // an item.
        @Serializable
        data class VendorResponse(
            val integrationResponse: List<ResponseOrderVendorIntegration>? = null,
            val transaction: Transaction? = null,
        ) {
            /**
             * Every property is private, so outside code sees these values only through the data
             * class's toString and equality. itemId becomes 0 when item_id is absent.
             */
            @Serializable
            data class ResponseOrderVendorIntegration(
                @SerialName("item_id")
                private val itemId: Long = 0L,
                private val brand: String? = null,
                @SerialName("mid")
                private val mId: String? = null,
                @SerialName("egift_code")
                private val eVoucherCode: String? = null,
                @SerialName("program_name")
                private val programName: String? = null,
                @SerialName("egift_type")
                private val eVoucherType: String? = null,
                @SerialName("expired_date")
                private val expiredDate: String? = null,
                private val exchangeAmount: Double? = null,
                private val status: String? = null,
                @SerialName("reference_no")
                private val referenceNo: String? = null,
                private val manualExchange: Boolean? = null,
            ) {
            }

            /**
             * Fulfillment output sits three levels deep. For example,
             * {"rawResponse":{"attributes":{"fulfillment_result":[{"name":"code","value":"X1"}]}}}
             * decodes to one FulfillmentResult with name "code" and value "X1".
             */
            @Serializable
            data class Transaction(
                @SerialName("itemExecNumber")
                val itemExecNumber: String? = null,
                @SerialName("rawResponse")
                val rawResponse: RawResponse? = null,
            ) {
                /**
                 * Adds one level of nesting that holds only the attributes object.
                 */
                @Serializable
                data class RawResponse(
                    @SerialName("attributes")
                    val attributes: Attributes? = null,
                )

                /**
                 * Reads the snake_case key fulfillment_result into a list, which stays null when
                 * the key is absent.
                 */
                @Serializable
                data class Attributes(
                    @SerialName("fulfillment_result")
                    val fulfillmentResult: List<FulfillmentResult>? = null,
                )

                /**
                 * Holds one name/value pair, with both fields kept as strings whatever the payload
                 * means by them.
                 */
                @Serializable
                data class FulfillmentResult(
                    @SerialName("name")
                    val name: String? = null,
                    @SerialName("value")
                    val value: String? = null,
                )
            }
        }
    }

    // amount is non-null with no default, so every payment entry must carry it. conversionRate
    // falls back to 0.0. The other details are private, so isExternal is the only view of channel
    // outside this class.
    @Serializable
    data class OrderPayment(
        val amount: Double,
        val type: String? = null,
        @SerialName("cardNumber") private val cardNumber: String? = null,
        @SerialName("conversionRate") private val conversionRate: Double = 0.0,
        @SerialName("paymentType") private val paymentType: String? = null,
        @SerialName("channel") private val channel: String? = null,
        @SerialName("rewardType") private val rewardType: String? = null,
        @SerialName("unitType") private val unitType: String? = null,
        @SerialName("currencyCode") private val currencyCode: String? = null,
    ) {
        // Serialized too; when absent from the payload it is derived from the channel.
        val isExternal: Boolean = !channel.isNullOrBlank()
    }

    // Holds the delivery contact, with first and last name kept apart from the contact person
    // fields.
    @Serializable
    data class Recipient(
        val address: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val contactPersonName: String? = null,
        val contactPersonNumber: String? = null,
        val phone: String? = null,
        val postalCode: String? = null,
        @SerialName("City") val city: City? = null,
    ) {
        /**
         * Holds only the city name read from the capitalized City object.
         */
        @Serializable
        data class City(
            val name: String? = null,
        )
    }

    // decimalDigits reads the snake_case key decimal_digits.
    @Serializable
    data class Currency(
        val code: String? = null,
        val symbol: String? = null,
        @SerialName("decimal_digits")
        val decimalDigits: Int? = null,
    )

    // Wraps the capitalized Awb object that each order item may carry.
    @Serializable
    data class ResponseAwbOrder(
        @SerialName("Awb")val awb: ResponseAwb? = null,
    ) {
        /**
         * awbNumber and trackingNumber are separate keys, and the carrier sits in the capitalized
         * ShippingCompany object.
         */
        @Serializable
        data class ResponseAwb(
            val awbNumber: String? = null,
            @SerialName("ShippingCompany") val shippingCompany: ResponseShippingCompany? = null,
            val trackingNumber: String? = null,
            val status: String? = null,
            val otherCourierName: String? = null,
        ) {
            /**
             * Declared as a plain class rather than a data class, so instances compare by identity
             * and have no generated toString or copy.
             */
            @Serializable
            class ResponseShippingCompany(
                val brand: String? = null,
                val integrationName: String? = null,
            )
        }
    }

    // Kept for decoding only; no caller reads their fields yet.
    @Serializable
    class OrderDetails

    // Declares no properties, so any keys inside this object are unknown to it, and a Json with
    // ignoreUnknownKeys off rejects a non-empty object here.
    @Serializable
    class StatusHistory
}
