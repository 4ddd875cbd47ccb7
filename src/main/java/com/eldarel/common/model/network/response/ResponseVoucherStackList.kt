/*
 * Models a paged voucher stack list for kotlinx.serialization, with SerialName mapping wire keys
 * onto differently named properties.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload without a data key still decodes, giving an empty list.
 */
@Serializable
data class ResponseVoucherStackList(
    val page: Int,
    val perPage: Int,
    val count: Int,
    val data: List<VoucherStack> = emptyList()
) {
    /**
     * Entries lacking id, egiftNumber, walletId or merchantmId fail to decode; the other fields
     * default to null.
     */
    @Serializable
    data class VoucherStack(
        val id: String,
        @SerialName("egiftNumber")
        val voucherNumber: String,
        @SerialName("egiftStatus")
        val status: String? = null,
        val expiredDate: String? = null,
        val usedDate: String? = null,
        val walletId: String,
        @SerialName("egiftMasterName")
        val name: String? = null,
        @SerialName("egiftMasterImage")
        val image: String? = null,
        @SerialName("merchantmId")
        val merchantMId: String
    )
}
