/*
 * Orders variants so those counted as out of stock sort last.
 */
package com.eldarel.catalog.ui.item.egift

import com.eldarel.common.model.network.response.ItemDetail

class VariantOrder : Comparator<ItemDetail.Variant> {

    override fun compare(o1: ItemDetail.Variant, o2: ItemDetail.Variant): Int {
        // Only an available variant with zero or negative stock counts as out of stock, and false
        // sorts before true.
        val o1IsOutOfStock = (o1.isAvailable && o1.stockCount <= 0)
        val o2IsOutOfStock = (o2.isAvailable && o2.stockCount <= 0)
        return o1IsOutOfStock.compareTo(o2IsOutOfStock)
    }
}
