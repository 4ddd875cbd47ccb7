/*
 * Serializable model of a voucher-check result holding availability, visibility and an optional
 * top voucher.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Missing isAvailable decodes as false; highestVoucher lacks a default, so default Json settings
 * require its key, though null is accepted.
 */
@Serializable
data class OrdersVoucherCheckResponse(
    val isAvailable: Boolean = false,
    val visibility: String? = null,
    val highestVoucher: HighestVoucher?
) {
    /**
     * voucherId and voucherCode must be non-null strings; every other field may be null.
     */
    @Serializable
    data class HighestVoucher(
        val voucherId: String,
        val type: String?,
        val voucherName: String?,
        val voucherCode: String,
        val voucherAmount: Double?,
        val voucherType: String?,
        val voucherImage: String?,
        val voucherVisibility: String? = null,
        val merchantName: String?,
        val minTransaction: Double?,
        val minQuantity: Int? = null,
        val maxDiscount: Double?,
        val expiryAt: String?,
        val quantity: Int? = null,
        val termCondition: String?,
    )
}
