/*
 * Holds the shared view-model logic for adding one catalog item variant to the cart for a single
 * card. addToCart waits for the first non-null card from the card flow and loads the current cart.
 * It then checks the voucher quota through validateCart and classifies the request with
 * evaluateAddToCart. On Proceed it builds the item with buildCartItem and hands it to the
 * repository, reporting each step to the caller as AddToCartEvent values on the IO dispatcher.
 */
package com.eldarel.catalog.ui.item

import app.carddetail.CardRepo
import app.cart3.CartQuotaCalculator
import app.cashier.RedeemInfo
import app.cashier.isRedeemable
import app.catalog.CatalogType
import app.catalog.repo.CatalogRepo
import app.account.CartItem
import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.common.catalog.model.Category
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import wallet.helpers.CatalogItemFactory

abstract class BaseCatalogItemViewModel(
    val cardNumber: String,
    val repository: CatalogRepo,
    cardRepo: CardRepo,
) : ScopedViewModel() {

    /**
     * Built once from cardNumber at construction, and every addToCart call collects this same
     * flow.
     */
    val cardFlow = cardRepo.observeCardFlow(cardNumber)
    /**
     * Computed once from the repository's catalog type when the view model is created.
     */
    val isBuy = repository.catalogType == CatalogType.BUY

    /**
     * Events addToCart emits once a card arrives: Loading first, then one closing event, which is
     * Idle, a Rejected subtype, a second Loading, or Success.
     */
    sealed class AddToCartEvent {
        class Success(val item: CartItem, val card: CardDetail) : AddToCartEvent()
        object Loading : AddToCartEvent()
        object Idle : AddToCartEvent()
        sealed class Rejected : AddToCartEvent() {
            /**
             * Carries the Disallowed outcome that stopped the add, so the UI can tell no balance,
             * unavailable balance and zero quota apart.
             */
            class RejectedWithReason(val value: AddToCartOutcome) : Rejected()

            class RejectedWithDetail protected constructor() : Rejected() {
                var reason: Outcome.Failure? = null
                    private set
            }

            /**
             * Emitted when buildCartItem returns null or when the repository reports that the item
             * was not added.
             */
            object Ignored : Rejected()
        }
    }

    /**
     * Result of evaluateAddToCart, which returns only Proceed or a Disallowed case, never Allowed.
     */
    sealed class AddToCartOutcome {
        object Proceed : AddToCartOutcome()
        object Allowed : AddToCartOutcome()
        sealed class Disallowed : AddToCartOutcome() {
            object NoBalance : Disallowed()
            object BalanceUnavailable : Disallowed()
            object ZeroAmount : Disallowed()
        }
    }

    /**
     * True when CartQuotaCalculator accepts one more voucher, given the item model, the cart
     * mapped to order items, and only the type labels of the balances.
     */
    private fun validateCart(
        item: ItemDetail,
        cartItem: List<CartItem>,
        balances: List<RedeemInfo>
    ): Boolean {
        return CartQuotaCalculator.canApplyVoucher(
            item = with(CatalogRepo) { item.toItemModel() },
            cartItems = cartItem.map { it.toOrderItem() },
            balances = balances.map { it.typeLabel },
        )
    }

    fun addToCart(
        allowedBalance: List<RedeemInfo>,
        itemDetail: ItemDetail,
        variant: ItemDetail.Variant,
        quantity: Int,
    ): Flow<AddToCartEvent> = flow {
        // Only the first non-null card emission runs the check-and-add sequence. A null card emits
        // nothing, and the flow waits for a non-null card or for the card flow to complete.
        cardFlow.filterNotNull().take(1).collect { detail ->
            if (detail != null) {
                emit(AddToCartEvent.Loading)
                // The cart is loaded once and reused for the quota check, the outcome and the buy
                // limit, so all three work from the same snapshot.
                val cartItem = repository.loadCartItems()
                val canAddMoreVoucher = validateCart(itemDetail, cartItem, allowedBalance)
                // A failed quota check ends with Idle rather than a rejection, so no reason
                // reaches the UI.
                if (canAddMoreVoucher.not()) {
                    emit(AddToCartEvent.Idle)
                } else {
                    // The store is read once so that the outcome and the built item use the same
                    // store id; a null store passes a null id to both.
                    val store = repository.store
                    val addToCartOutcome = evaluateAddToCart(
                        item = itemDetail,
                        variant = variant,
                        cartItems = cartItem,
                        storeId = store?.id,
                        balances = allowedBalance,
                    )
                    when (addToCartOutcome) {
                        AddToCartOutcome.Disallowed.BalanceUnavailable,
                        AddToCartOutcome.Disallowed.NoBalance,
                        AddToCartOutcome.Disallowed.ZeroAmount -> {
                            emit(AddToCartEvent.Rejected.RejectedWithReason(addToCartOutcome))
                        }

                        // Emits Loading a second time and adds nothing to the cart.
                        AddToCartOutcome.Allowed -> {
                            emit(AddToCartEvent.Loading)
                        }

                        AddToCartOutcome.Proceed -> {
                            val item = buildCartItem(
                                item = itemDetail,
                                variant = variant,
                                quantity = quantity,
                                cardDetail = detail,
                                allowedBalance = allowedBalance,
                                currentCart = cartItem,
                                catalogType = repository.catalogType,
                                storeId = store?.id,
                            )
                            if (item != null) {
                                val added = repository.addToCart(item)
                                // Success carries both the built item and the card it was built
                                // for.
                                if (added)
                                    emit(AddToCartEvent.Success(item, detail))
                                else
                                    emit(AddToCartEvent.Rejected.Ignored)
                            } else {
                                emit(AddToCartEvent.Rejected.Ignored)
                            }
                        }
                    }
                }
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Returns null for a quantity of zero or below without calling the factory; for example,
     * quantity 0 gives null, which addToCart turns into Rejected.Ignored. Otherwise the factory
     * receives the balance type labels and a maxBuy from CatalogRepo.calculateBuyLimit over the
     * current cart.
     */
    fun buildCartItem(
        item: ItemDetail,
        variant: ItemDetail.Variant,
        quantity: Int,
        cardDetail: CardDetail,
        allowedBalance: List<RedeemInfo>,
        currentCart: List<CartItem>,
        catalogType: CatalogType,
        storeId: String?
    ): CartItem? {
        return if (quantity <= 0) {
            null
        } else {
            CatalogItemFactory.createItem(
                detail = item,
                variant = variant,
                quantity = quantity,
                cardDetail = cardDetail,
                allowedBalanceTag = allowedBalance.map { it.typeLabel },
                catalogType = catalogType,
                storeId = storeId,
                maxBuy = CatalogRepo.calculateBuyLimit(
                    storeId = storeId,
                    variant = variant,
                    cartItems = currentCart,
                    item = item,
                )
            )
        }
    }

    /**
     * A null buy limit skips every check and yields Proceed, even with no balances. Otherwise the
     * checks run in order: an empty balance list, then isRedeemable being true, then donations,
     * and only then a limit of zero or below. Example: a limit of 0, one non-redeemable balance
     * and a regular item give ZeroAmount, while the same inputs with a donation item give Proceed.
     */
    fun evaluateAddToCart(
        item: ItemDetail,
        variant: ItemDetail.Variant,
        cartItems: List<CartItem>,
        storeId: String?,
        balances: List<RedeemInfo>,
    ): AddToCartOutcome {
        val quota = repository.getBuyLimit(
            item = item,
            storeId = storeId,
            variant = variant,
            cartItems = cartItems
        )
        return if (quota != null) {
            when {
                balances.isEmpty() -> AddToCartOutcome.Disallowed.NoBalance
                balances.isRedeemable() -> AddToCartOutcome.Disallowed.BalanceUnavailable
                // Donations are not bound by the remaining quota.
                Category.parse(item.category?.type) == Category.CategoryType.DONATION
                        || Item.ItemType.parse(item.item.type) == Item.ItemType.DONATION -> AddToCartOutcome.Proceed
                quota <= 0 -> AddToCartOutcome.Disallowed.ZeroAmount
                else -> AddToCartOutcome.Proceed
            }
        } else {
            AddToCartOutcome.Proceed
        }
    }
}
