/*
 * Serializable request body in which only cashierCode must be supplied; mId, cashierCode and
 * billNumber are sent under snake_case key names.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EvoucherRedempRequest(
    val number: String? = null,
    @SerialName("m_id") val mId: String? = null,
    @SerialName("cashier_code") val cashierCode: String,
    @SerialName("bill_number") val billNumber: String? = null,
    val amount: String? = null
)
