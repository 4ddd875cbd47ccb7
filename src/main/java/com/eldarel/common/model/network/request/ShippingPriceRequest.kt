/*
 * Describes the request body for a shipping price quote as kotlinx.serialization data classes. It
 * carries the shipping methods, order total, items, origin and destination coordinates, and
 * optional store, vendor and recipient fields, with the two nested types encoded as nested
 * objects.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is keyed by its own name except catalogId, which is keyed CatalogId. Nullable
 * properties without defaults, such as programId and recipient, must still be passed explicitly.
 */
@Serializable
data class ShippingPriceRequest(
    val shippingMethods: List<String>,
    val total: Double,
    val items: List<ShippingPriceItem>,
    val originCoord: String,
    val destinationCoord: String,
    val originAreaId: Int? = null,
    val destinationAreaId: Int? = null,
    val cityId: Int,
    val programId: String?,
    @SerialName("CatalogId") val catalogId: Int,
    val orderType: String = "Normal",
    val storeId: String? = null,
    val gosendVendor: String? = null,
    val sicepatVendor: String? = null,
    val recipient: Recipient?,
    val destinationAddress: String?,
) {
    /**
     * Each item is identified only by numeric ids plus a quantity.
     */
    @Serializable
    data class ShippingPriceItem(
        val id: Int,
        val categoryId: Int,
        val quantity: Int,
        val variantId: Int,
        val catalogCategoryId: Int,
    )

    /**
     * Only email has a default, so firstName and phone must be given even when null.
     */
    @Serializable
    data class Recipient(
        val firstName: String?,
        val email: String? = null,
        val phone: String?
    )
}
