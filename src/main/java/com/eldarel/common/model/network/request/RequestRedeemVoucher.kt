/*
 * Serializable voucher-redemption request in which only cashierCode must be given and every other
 * field defaults to null.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
class RequestRedeemVoucher(
    val egiftNumber: String? = null,
    val merchantmId: String? = null,
    val cashierCode: String,
    val billNumber: String? = null,
    val amount: String? = null,
)
