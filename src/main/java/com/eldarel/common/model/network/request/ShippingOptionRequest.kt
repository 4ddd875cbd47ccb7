/*
 * Describes a shipping-option query as a kotlinx-serializable body: requested methods, order
 * total, line items, and origin and destination coordinates, with optional area and store data.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/**
 * cityId, programId and catalogId have no default, so callers must pass them, even as null;
 * orderType falls back to "Normal".
 */
@Serializable
data class ShippingOptionRequest (
    val shippingMethods: List<String>,
    val total: Double,
    val items: List<ShippingPriceItem>,
    val originCoord: String,
    val destinationCoord: String,
    val originAreaId: String? = null,
    val destinationAreaId: String? = null,
    val cityId: String?,
    val programId: String?,
    val catalogId: String?,
    val orderType: String = "Normal",
    val storeId: String? = null,
) {
    /**
     * One cart line for pricing; all five fields are required and non-null.
     */
    @Serializable
    data class ShippingPriceItem(
        val id: String,
        val categoryId: String,
        val quantity: Int,
        val variantId: String,
        val catalogCategoryId: String
    )
}
