/*
 * Serializable record of one e-voucher transaction, where every field is optional.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Any field missing from input decodes as null.
 */
@Serializable
data class EVoucherTransactionResponseV2(
    val date: String? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val location: String? = null,
    val name: String? = null,
    val quantity: Int? = null,
    val transactionNumber: String? = null,
    val type: String? = null
)
