/*
 * Models the server response to creating a buyback so that kotlinx.serialization can decode it and
 * Android can pass it between components as a Parcelable. The outer wrapper holds a success flag,
 * a message and an optional data payload. The payload nests buyback and order objects. Every
 * property is nullable and defaults to null, so a key missing from the JSON decodes to null.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import app.membership.ApiResult
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because success is a nullable Boolean, callers must handle null separately from false.
 */
@Serializable
@Parcelize
data class CreateBuyBackResponseV2(
    val data: CreateBuyBackResponse? = null,
    val message: String? = null,
    val success: Boolean? = null
) : ApiResult, Parcelable {
    /**
     * Dates such as trxDate stay raw strings, and no field here is parsed or checked.
     */
    @Serializable
    @Parcelize
    data class CreateBuyBackResponse(
        val balance: Double? = null,
        val buyback: Buyback? = null,
        val cardNo: String? = null,
        val description: String? = null,
        val id: String? = null,
        val merchant: String? = null,
        val order: Order? = null,
        val programId: String? = null,
        val programName: String? = null,
        val trxAmount: Double? = null,
        val trxDate: String? = null,
        val trxNo: String? = null,
        val trxStatus: String? = null,
        val trxType: String? = null
    ) : Parcelable {
        /**
         * Amount and fee figures are stored exactly as received, and nothing here derives one from
         * another.
         */
        @Serializable
        @Parcelize
        data class Buyback(
            val accountName: String? = null,
            val accountNumber: String? = null,
            val amount: Double? = null,
            val approvedAt: String? = null,
            val bankName: String? = null,
            val buybackAbsorbBy: String? = null,
            val buybackChargeRate: Double? = null,
            val buybackFeePct: Double? = null,
            val cardNumber: String? = null,
            val createdAt: String? = null,
            val email: String? = null,
            val id: String? = null,
            val imageUrl: String? = null,
            val phone: String? = null,
            val updatedAt: String? = null
        ) : Parcelable

        /**
         * Only shippingFee and totalWithShipping map snake_case JSON keys through SerialName, and
         * every other property uses its Kotlin name as the key.
         */
        @Serializable
        @Parcelize
        data class Order(
            val cardNo: String? = null,
            val description: String? = null,
            val id: String? = null,
            val invoiceNumber: String? = null,
            val orderCode: String? = null,
            val orderId: String? = null,
            val orderReference: String? = null,
            val orderType: String? = null,
            @SerialName("shipping_fee")
            val shippingFee: Double? = null,
            val status: String? = null,
            val total: Double? = null,
            @SerialName("total_with_shipping")
            val totalWithShipping: Double? = null
        ) : Parcelable
    }
}
