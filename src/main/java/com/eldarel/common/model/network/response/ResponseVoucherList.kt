/*
 * Describes one page of vouchers decoded from JSON with kotlinx.serialization. The outer class
 * carries the paging numbers, and the nested class holds the fields of each voucher.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing data key decodes to an empty list. A missing page, perPage or count key makes decoding
 * fail, because those fields have no default.
 */
@Serializable
data class ResponseVoucherList(
    val page: Int,
    val perPage: Int,
    val count: Int,
    val data: List<Voucher> = emptyList()
) {
    @Serializable
    data class Voucher(
        val id: String,
        val walletId: String?,
        val merchantBrand: String? = null,
        @SerialName("merchantmId")
        val merchantMId: String,
        val merchantIsActive: Boolean = true,
        @SerialName("programIsActive")
        val isProgramActive: Boolean = true,
        @SerialName("egiftNumber")
        val voucherNumber: String,
        val egiftMasterId: String,
        @SerialName("egiftStatus")
        val status: String? = null,
        @SerialName("egiftMasterImage")
        val image: String? = null,
        @SerialName("egiftMasterIsActive")
        val isVoucherActive: Boolean = true,
        @SerialName("egiftMasterName")
        val name: String? = null,
        val usedDate: String? = null,
        val expiredDate: String? = null,
        val minTransaction: Double? = null,
        val stackQuantity: Int = 0,
        val isReachLimitDailyUsage: Boolean = false,
        val isStack: Boolean = false,
        val globalStatus: String? = null
    )
}
