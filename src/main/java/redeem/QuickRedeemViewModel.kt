/*
 * Holds the state for redeeming one catalog item. The chosen variant and quantity live in two
 * state flows, and derived flows combine them with the redeem info request and the card flow to
 * give the redeem list, the buy limit, whether redeeming is allowed, and a formatted total. The
 * redeem info request is shared while subscribed and starts as null until it answers. generateCart
 * reads the current variant, waits for the first non-null redeem info, builds one cart item and
 * hands it to the callback.
 */
package redeem

import app.account.CartItem
import app.cashier.RedeemInfo
import app.merchant.api.Outcome
import app.ui2.PriceFormatter
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.ui.item.BaseCatalogItemViewModel
import com.eldarel.common.model.network.response.ItemDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class QuickRedeemViewModel(
    catalogViewModel: CatalogViewModel,
    val item: ItemDetail,
)  : BaseCatalogItemViewModel(
    catalogViewModel.cardNumber,
    catalogViewModel.catalogRepository,
    catalogViewModel.cardRepository) {
    /**
     * Starts at the first variant, or null when the item has no variants; a null variant makes
     * canRedeem false and totalPrice null.
     */
    private val selectedVariantState = MutableStateFlow(item.variants?.firstOrNull())
    private val quantityState = MutableStateFlow(1)

    /**
     * Null when the catalog has no store, and passed to buyLimitOf as is.
     */
    val storeId = catalogViewModel.catalogStore?.id

    val variantFlow = selectedVariantState.asStateFlow()

    var selectedVariant: ItemDetail.Variant?
        get() = selectedVariantState.value
        set(value) {
            selectedVariantState.value = value
        }

    var quantity: Int
        get() = quantityState.value
        set(value) {
            quantityState.value = value
        }

    /**
     * A missing category id is sent through orEmpty, and the initial null means the request has
     * not answered yet.
     */
    val redeemInfo =
        repository.requestRedeemInfo(item.category?.id.orEmpty())
            .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /**
     * Null both while redeemInfo is still null and for any non-success outcome.
     */
    val redeemList =
        redeemInfo.map { outcome ->
            if (outcome is Outcome.Success) {
                RedeemInfo.toDataItems(outcome.value.data)
            } else {
                null
            }
        }

    /**
     * Null when no variant is chosen; otherwise the buy limit, which may itself be null.
     */
    val maxQuantity =
        selectedVariantState.map {
            if (it == null) {
                null
            } else {
                repository.buyLimitOf(item, it, storeId)
            }
        }

    val canRedeem =
        combine(selectedVariantState, quantityState, redeemInfo) { variant, quantity, outcome ->
            when {
                variant == null -> false
                quantity <= 0 -> false
                // Covers both the pending null state and failure outcomes.
                outcome == null || outcome !is Outcome.Success -> false
                RedeemInfo.toDataItems(outcome.value.data).isEmpty() -> false
                else -> {
                    // A null buy limit counts as unlimited, so only a limit of zero or less
                    // blocks; for example, a null limit becomes Int.MAX_VALUE and gives true for
                    // quantity 2.
                    val viewCount = repository.buyLimitOf(item, variant, storeId) ?: Int.MAX_VALUE
                    viewCount > 0 && quantity > 0
                }
            }
        }

    val totalPrice =
        combine(selectedVariantState, quantityState, cardFlow) { variant, quantity, card ->
            if (variant == null) {
                null
            } else {
                // Points and stamps display only when not buying.
                val showPoint = card?.conditions?.isPointProgram == true && !isBuy
                val showStamp = card?.conditions?.isStamps == true && !isBuy
                // The promo price is used only when points show, falling back to price and then
                // 0.0; for example, points shown, no promo price, price 5.0 and quantity 3 give
                // 15.0.
                PriceFormatter.formatAmount(
                    showPoint, showStamp,
                    (((if (showPoint) variant.promoPrice else null) ?: variant.price) ?: 0.0) * quantity,
                    if (isBuy) card?.merchant?.currencySymbol else null,
                    card?.merchant?.decimalDigits,
                )
            }
        }

    /**
     * Uses the quantity argument, not the stored quantity state.
     */
    fun generateCart(quantity: Int, callback: (CartItem?) -> Unit) {
        scope.launch {
            combine(cardFlow, redeemInfo.filterNotNull()) { card, outcome ->
                val variant = selectedVariantState.value
                // Cart items are loaded again on each combined emission.
                val items = repository.loadCartItems()
                val redeemList = if (outcome is Outcome.Success) {
                    RedeemInfo.toDataItems(outcome.value.data)
                } else {
                    null
                }

                // The callback receives null when the variant or card is missing or the outcome is
                // not a success.
                if (variant == null || card == null || redeemList == null) {
                    null
                } else {
                    buildCartItem(
                        item, variant, quantity, card, redeemList, items,
                        repository.catalogType, repository.store?.id
                    )
                }
            }.collect {
                // The callback gets only the first combined value. The initial null of redeemInfo
                // is skipped, so that first value waits for the request to finish.
                callback(it)
                // Only the first result is delivered; stop the launched job afterwards.
                coroutineContext.job.cancel()
            }
        }
    }
}
