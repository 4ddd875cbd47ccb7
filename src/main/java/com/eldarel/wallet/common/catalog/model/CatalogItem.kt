/*
 * Bundles a variant id and quantity with its category, item type and allowed balances.
 */
package com.eldarel.wallet.common.catalog.model

class CatalogItem(
    val variantId: String,
    val quantity: Int,
    val categoryType: Category.CategoryType,
    val allowedBalance: List<String>,
    val itemType: Item.ItemType?,
)
