/*
 * Describes a checkout order as plain data: every class is Serializable, so it decodes from the
 * JSON response, and Parcelable, so a whole order can go into a Bundle. Every property has a
 * default, so a missing key decodes to null, 0.0 or 0 instead of failing. The order holds items
 * with their vendor integrations, vendor transactions with their codes, payments, fees, the
 * merchant with its currency, the store and the payment token. Several pairs of the same type sit
 * side by side, such as items and orderItems or payments and orderPayments.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import app.membership.ApiResult
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The order the server creates at checkout, with its items, vendors, payments and the external
 * payment token when the payment goes through a gateway.
 */
@Serializable
@Parcelize
data class CreateOrderResponse(
    val orderId: String? = null,
    val orderNumber: String? = null,
    val orderDate: String? = null,
    val trxDate: String? = null,
    val status: String? = null,
    val merchant: Merchant? = null,
    val store: Store? = null,
    val programName: String? = null,
    val shippingType: String? = null,
    val voucherCode: String? = null,
    val voucherAmount: Double? = null,
    val discount: Double? = null,
    val totalPrice: Double? = null,
    val totalAll: Double = 0.0,
    val paymentUrl: String? = null,
    val redirectUrl: String? = null,
    val instruction: String? = null,
    val items: List<OrderItem>? = null,
    val orderItems: List<OrderItem>? = null,
    val orderVendors: List<OrderVendors>? = null,
    val payments: List<OrderPayment>? = null,
    val orderPayments: List<OrderPayment>? = null,
    val fees: List<Fee>? = null,
    val tokenPayment: TokenPayment? = null,
) : ApiResult, Parcelable {

    /**
     * Price and quantity default to 0.0 and 0 rather than null, so a missing value cannot be told
     * apart from a real zero. Names and images each come in two parallel fields.
     */
    @Serializable
    @Parcelize
    data class OrderItem(
        val id: String? = null,
        val name: String? = null,
        val itemName: String? = null,
        val description: String? = null,
        val variantName: String? = null,
        val category: String? = null,
        val categoryName: String? = null,
        val type: String? = null,
        val itemType: String? = null,
        val brand: String? = null,
        val image: String? = null,
        val imageUrl: String? = null,
        val price: Double = 0.0,
        val quantity: Int = 0,
        val vendorResponse: VendorResponse? = null,
    ) : Parcelable {

        /**
         * Wraps only the integrations list, whose entries carry just a brand.
         */
        @Serializable
        @Parcelize
        data class VendorResponse(
            val integrations: List<Integration>? = null,
        ) : Parcelable {

            @Serializable
            @Parcelize
            data class Integration(
                val brand: String? = null,
            ) : Parcelable
        }
    }

    /**
     * The element type of integrationResponses is nullable, so a null entry in the JSON array
     * decodes instead of failing.
     */
    @Serializable
    @Parcelize
    data class OrderVendors(
        val transaction: Transaction? = null,
        val integrationResponses: List<IntegrationResponse?>? = null,
    ) : Parcelable {

        /**
         * Unlike OrderItem.quantity, quantity here stays null when absent.
         */
        @Serializable
        @Parcelize
        data class Transaction(
            val status: String? = null,
            val integrationName: String? = null,
            val integrationType: String? = null,
            val itemExecNumber: String? = null,
            val quantity: Int? = null,
        ) : Parcelable

        @Serializable
        @Parcelize
        data class IntegrationResponse(
            val mId: String? = null,
            val egiftCode: String? = null,
            val programName: String? = null,
            val price: Double? = null,
            val exchangeAmount: Double? = null,
        ) : Parcelable
    }

    /**
     * amount is null when absent, while price defaults to 0.0.
     */
    @Serializable
    @Parcelize
    data class OrderPayment(
        val name: String? = null,
        val paymentName: String? = null,
        val paymentType: String? = null,
        val paymentMethod: String? = null,
        val method: String? = null,
        val channel: String? = null,
        val unitType: String? = null,
        val rewardType: String? = null,
        val currency: String? = null,
        val currencyCode: String? = null,
        val amount: Double? = null,
        val price: Double = 0.0,
    ) : Parcelable

    /**
     * value and amount are separate Doubles, each 0.0 when absent.
     */
    @Serializable
    @Parcelize
    data class Fee(
        val name: String? = null,
        val value: Double = 0.0,
        val type: String? = null,
        val code: String? = null,
        val amount: Double = 0.0,
        val paidBy: String? = null,
    ) : Parcelable

    /**
     * Differs from ItemDetail.Merchant: it has no name but carries a nested currency.
     */
    @Serializable
    @Parcelize
    data class Merchant(
        val id: String? = null,
        val brand: String? = null,
        val currency: Currency? = null,
    ) : Parcelable {

        @Serializable
        @Parcelize
        data class Currency(
            val code: String? = null,
            val decimal: Int? = null,
        ) : Parcelable
    }

    @Serializable
    @Parcelize
    data class Store(
        val id: String? = null,
        val name: String? = null,
    ) : Parcelable

    /**
     * expiredAt stays the raw string from the response; nothing here parses it.
     */
    @Serializable
    @Parcelize
    data class TokenPayment(
        val qrUrl: String? = null,
        val expiredAt: String? = null,
        val clientSecret: String? = null,
    ) : Parcelable
}
