/*
 * Turns a cart item into an Android Bundle of analytics fields; a null item gives an empty Bundle.
 */
package wallet.helpers

import android.os.Bundle
import app.account.CartItem

object AnalyticsBundles {

    fun toBundle(item: CartItem?) = Bundle().apply {
        item?.also {
            putString("item_id", it.itemId)
            // Missing type, name and brand become "-"; the other strings are put as given, even
            // null.
            putString("item_type", it.itemType?.raw ?: "-")
            putString("item_name", it.itemName ?: "-")
            putInt("item_quantity", it.quantity)
            putString("category_id", it.categoryId)
            putString("category_name", it.categoryName)
            putString("variant_id", it.variantId)
            putString("variant_name", it.variantName)
            putDouble("variant_price", it.unitPrice)
            putString("item_brand", it.itemBrand ?: "-")
        }
    }

}
