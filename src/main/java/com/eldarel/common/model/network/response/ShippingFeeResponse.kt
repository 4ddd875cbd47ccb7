/*
 * Holds a decoded shipping fee reply; every field is nullable, so callers must check each value.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ShippingFeeResponse(
    val eddFrom: Int?,
    val eddTo: Int?,
    val price: Double?,
    val pointProgram: Double?
)
