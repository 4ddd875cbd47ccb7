/*
 * Defines a serializable request body for a shipping fee lookup, carrying the order's details and
 * its line items.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/**
 * Payment and areaId default to null and may be omitted by callers; every other field must be
 * supplied.
 */
@Serializable
data class ShippingFeeRequest(
    val payment: String? = null,
    val orderType: String,
    val programId: String,
    val total: Double,
    val areaId: String? = null,
    val items: List<Item>
) {
    /**
     * Each line item names a product variant, its category and quantity.
     */
    @Serializable
    data class Item(
        val id: String,
        val variantId: String,
        val categoryId: String,
        val quantity: Int
    )
}
