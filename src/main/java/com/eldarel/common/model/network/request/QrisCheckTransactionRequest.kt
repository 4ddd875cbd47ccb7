/*
 * Serializable request body whose one required field is the bill number the transaction check
 * uses.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class QrisCheckTransactionRequest(
    val billNumber: String
)
