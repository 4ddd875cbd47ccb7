/*
 * Keeps a cart's quantities and price label for one card number. Each list from the repository's
 * cart items is turned into an item-to-quantity map in cartState, and the total count and
 * formatted price are derived from that map together with the card's conditions. updateQuantity
 * changes only the in-memory map, while persistCartItem writes a list of items to the database.
 */
package app.cart

import androidx.room.withTransaction
import app.account.CartItem
import app.carddetail.CardRepo
import app.catalog.CatalogType
import app.catalog.repo.CatalogRepo
import app.ui2.Analytics
import app.ui2.PriceFormatter
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CartViewModel(
    private val cardNumber: String,
    private val catalogRepo: CatalogRepo,
    private val catalogDb: CatalogDatabase,
    cardRepo: CardRepo,
) : ScopedViewModel() {

    data class Draft(var quantity: Int, var notes: String?)

    interface CartViewModelFactory {
        fun create(): CartViewModel
    }

    val cartMode = catalogRepo.catalogType

    /**
     * Collection starts eagerly when the view model is created, so the value is null until the
     * first card detail arrives.
     */
    val cardDetailState: StateFlow<CardDetail?> =
        cardRepo.observeCardFlow(cardNumber).stateIn(scope, SharingStarted.Eagerly, null)
    private val conditionFlow: Flow<CardDetail.Condition?> = cardDetailState.map { it?.conditions }
    /**
     * This is true for every catalog type except REDEEM, and in that case prices get the
     * merchant's currency symbol.
     */
    val notRedeem = cartMode != CatalogType.REDEEM

    val itemsFlow = catalogRepo.cartItems
    val adapterModel =
        combine(itemsFlow, conditionFlow) { items, condition ->
            Pair(items, condition)
        }

    // Quantity per cart item; the latest map is replayed to new collectors
    private val cartState = MutableSharedFlow<MutableMap<CartItem, Int>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Adds up the quantities in the map. For example, {A:2, B:3} gives 5, and an empty map gives
     * 0.
     */
    val quantityTotalFlow = cartState.map { values ->
        values.values.fold(0, Int::plus)
    }
    val priceLabelFlow = combine(cartState, conditionFlow) { value, condition ->
        if (value == null || condition == null) return@combine null

        // For example, with quantities 2 and 1 and prices 1.5 and 3.0, the total is 2×1.5 + 1×3.0
        // = 6.0. In REDEEM mode under a point program, convertedPrice is used instead, and a
        // missing value counts as 0.0.
        val total = value.map {
            val price = if (condition.isPointProgram && !notRedeem) {
                it.key.convertedPrice ?: 0.0
            } else {
                it.key.unitPrice
            }
            it.value * price
        }.sum()

        PriceFormatter.formatAmount(
            isPointProgram = condition.isPointProgram && !notRedeem,
            isStamps = condition.isStamps && !notRedeem,
            balance = total,
            prefix = if (notRedeem) cardDetailState.value?.merchant?.currencySymbol else null,
            decimal = cardDetailState.value?.merchant?.decimalDigits
        )
    }

    init {
        scope.launch(Dispatchers.Default) {
            // Empty lists are emitted too, so cartState becomes an empty map when the cart empties.
            itemsFlow.collect { items ->
                cartState.emit(items.associateWith { it.quantity }.toMutableMap())
            }
        }
    }

    fun deleteFromCart(item: CartItem) {
        scope.launch(Dispatchers.Default) {
            try {
                catalogDb.getCategoryDao().insert(item)
            } catch (error: Exception) {
                Analytics.logError("fail_remove_from_cart", error.localizedMessage ?: "Error by exception null")
            }
        }
    }

    fun persistCartItem(values: List<CartItem>?) {
        // A null list returns without touching the database.
        values ?: return

        scope.launch(Dispatchers.Default) {
            // Because clearing and inserting happen in one transaction, a failed insert rolls back
            // the clear.
            catalogDb.withTransaction {
                catalogDb.getCategoryDao().clearCart(
                    number = cardNumber,
                    catalogType = cartMode.string,
                    storeId = catalogRepo.store?.id
                )
                catalogDb.getCategoryDao().replaceCart(values)
            }
        }
    }

    fun updateQuantity(item: CartItem, qty: Int) {
        // The item is matched by itemId, not by equality. When no key matches, or the cache is
        // empty, nothing is emitted.
        val current = cartState.replayCache.firstOrNull() ?: mutableMapOf()
        val cartItem = current.keys.firstOrNull {
            it.itemId == item.itemId
        }
        cartItem?.let {
            current[cartItem] = qty
            // With replay 1 and DROP_OLDEST, tryEmit never suspends and always succeeds.
            cartState.tryEmit(current)
        }
    }
}
