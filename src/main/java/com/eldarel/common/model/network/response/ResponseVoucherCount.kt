/*
 * Serializable voucher counts per state; each field missing from the input decodes as null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseVoucherCount(
    val activated: Int? = null,
    val used: Int? = null,
    val suspended: Int? = null,
    val expired: Int? = null
)
