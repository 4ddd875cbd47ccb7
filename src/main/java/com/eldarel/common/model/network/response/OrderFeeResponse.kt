package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One fee line of an order, as the fee endpoint returns it for each cart item. Absent amounts stay
 * null.
 */
@Serializable
@Parcelize
data class OrderFeeResponse(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val code: String? = null,
    val amount: Double? = null,
    val amountConverted: Double? = null,
    val type: String? = null,
    val label: String? = null,
    val itemId: String? = null,
    val variantId: String? = null,
) : Parcelable
