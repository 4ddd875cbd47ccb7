/*
 * Describes one shipping option, decoded with kotlinx.serialization.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the payload decode as null instead of
 * failing.
 */
@Serializable
data class ShippingOptionsResponse(
    val type: String? = null,
    val shippingMethod: String? = null,
    val name: String? = null,
    val price: Double? = null,
    val minDay: Int? = null,
    val maxDay: Int? = null,
    val minPrice: Double? = null,
    val maxDistance: Double? = null,
    val rateId: String? = null,
    val logistic: String? = null
)
