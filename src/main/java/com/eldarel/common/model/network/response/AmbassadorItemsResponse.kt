/*
 * Models a paged JSON response that lists items and decodes it with kotlinx.serialization. Nearly
 * every field is nullable with a null default, so a missing key decodes as null rather than
 * failing. Each item works out its own availability from its store assignments and the stock on
 * its variants.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class AmbassadorItemsResponse(
    val count: Int? = null,
    val `data`: List<Data?>? = null,
    val message: String? = null,
    val page: Int? = null,
    val perPage: Int? = null,
    val success: Boolean? = null,
) {
    /**
     * id has no default, so an item object without an id makes decoding fail.
     */
    @Serializable
    data class Data(
        val active: Boolean? = null,
        val ambassadorReward: String? = null,
        val category: String? = null,
        val customerBenefit: String? = null,
        val description: String? = null,
        val id: String,
        val image: String? = null,
        val images: List<Image> = emptyList(),
        val itemStoreAvailability: ItemStoreAvailability? = null,
        val name: String? = null,
        val originalPrice: String? = null,
        val salePrice: String? = null,
        val variants: List<Variant?>? = null,
    ) {
        /**
         * Both conditions must hold. A null availability or a null store list counts as having no
         * stores.
         */
        fun isAvailable(): Boolean {
            // Check if item has store availability
            val hasStores = itemStoreAvailability?.assignedStoreIds?.isNotEmpty() == true

            return hasStores && hasAvailableVariant()
        }

        // Check if item has at least one active variant with stock available
        private fun hasAvailableVariant(): Boolean =
            variants?.any { variant ->
                if (variant?.active != true) return@any false
                val stock = variant.stock
                if (stock?.active != true) return@any false
                // Only an explicit false skips the quantity check. For example, active stock with
                // isLimited null and quantity 0 is unavailable, while isLimited true with quantity
                // 3 is available. A null variants list yields false.
                if (stock.isLimited == false) { // isLimited: false -> infinity stock
                    true
                } else {
                    (stock.quantity ?: 0) > 0
                }
            } ?: false

        @Serializable
        data class Image(
            val isPrimary: Boolean? = null,
            val position: Int? = null,
            val url: String? = null,
        )

        @Serializable
        data class ItemStoreAvailability(
            val assignedStoreIds: List<String>? = null,
        )

        @Serializable
        data class Variant(
            val active: Boolean? = null,
            val description: String? = null,
            val egiftProperty: EVoucherProperty? = null,
            val stock: Stock? = null,
        ) {
            @Serializable
            data class EVoucherProperty(
                val term: String? = null,
            )

            @Serializable
            data class Stock(
                val isLimited: Boolean? = null,
                val quantity: Int? = null,
                val active: Boolean? = null,
                val isShown: Boolean? = null,
                val isAvailable: Boolean? = null,
            )
        }
    }
}
