package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

// The state of a QRIS payment, as the pay and check-transaction calls return it.
@Serializable
data class QrisPaymentResponse(
    val transactionId: String? = null,
    val transactionNumber: String? = null,
    val billNumber: String? = null,
    val status: String? = null,
    val date: String? = null,
    val amount: Double? = null,
)
