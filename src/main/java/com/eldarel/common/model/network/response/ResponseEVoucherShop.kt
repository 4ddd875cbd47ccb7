/*
 * Holds a response decoded with kotlinx.serialization: an optional count and an optional list of
 * voucher entries.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseEVoucherShop(
    val count: Int? = null,
    val data: List<EVoucherInfo>? = null
) {
    @Serializable
    data class EVoucherInfo(
        val id: Long,
        val number: String,
        val quantity: Int,
        val expiredAt: String?,
        val name: String?,
        val type: String?,
        val amount: Double?,
        val imageUrl: String?,
        val termCondition: String?,
        val maxDiscount: Double?,
        val minTransaction: Double?,
    ) {
        @Serializable
        data class EVoucherList(
            val id: Long,
            val number: String,
            val expiredAt: String?,
        )
    }
}
