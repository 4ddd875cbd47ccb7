package com.eldarel.common.model.network.response

import android.os.Parcelable
import app.membership.ApiResult
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

// The state of a QRIS payment, as the pay and check-transaction calls return it.
@Serializable
@Parcelize
data class QrisPaymentResponse(
    val transactionId: String? = null,
    val transactionNumber: String? = null,
    val billNumber: String? = null,
    val status: String? = null,
    val date: String? = null,
    val amount: Double? = null,
) : ApiResult, Parcelable
