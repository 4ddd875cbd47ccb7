/*
 * Defines the cart storage contract: watch or fetch the cart items and item count for a number,
 * catalog type and optional store id, look up one item by variant, and add, replace, insert or
 * clear items.
 */
package app.cart2

import app.account.CartItem
import kotlinx.coroutines.flow.Flow

interface CartDataSource {

    fun observeCartItems(
        number: String,
        catalogType: String,
        storeId: String?
    ): Flow<List<CartItem>>

    suspend fun getCartItems(
        number: String,
        catalogType: String,
        storeId: String?
    ): List<CartItem>

    fun observeCartCount(
        number: String,
        catalogType: String,
        storeId: String?,
    ): Flow<Int>

    /**
     * The nullable result lets implementations return null when no cart item matches all the given
     * keys.
     */
    suspend fun getCartItemByVariant(
        cardNumber: String,
        itemId: String,
        variantId: String,
        catalogType: String,
        storeId: String?
    ): CartItem?

    fun addItem(insertCartItem: CartItem)

    fun replaceCart(insertCartItem: List<CartItem>)

    suspend fun clearCart(number: String, catalogType: String, storeId: String?)

    fun insert(item: CartItem)
}
