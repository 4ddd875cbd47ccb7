/*
 * Works out cart limits for catalog items: how many more units of a variant may be added, which
 * balance types every cart item accepts, and whether a new item may join the cart. canApplyVoucher
 * builds on commonBalanceTypes, and calculateAvailableQuantity reads the current cart and an
 * optional store.
 */
package app.cart3

import com.eldarel.wallet.common.catalog.model.CatalogItem
import com.eldarel.wallet.common.catalog.model.Category
import com.eldarel.wallet.common.catalog.model.Item

object CartQuotaCalculator {
    /**
     * Returns 0 when the item or variant is blocked at the store, null when no cap applies, and
     * otherwise the remaining allowance capped by displayed stock.
     */
    fun calculateAvailableQuantity(
        item: Item,
        variant: Item.Variant,
        cartItems: List<CatalogItem>,
        storeId: String?
    ): Int? {
        if (storeId != null) {
            if (item.disableStoreId?.contains(storeId) == true) {
                return 0
            }
            if (variant.disableStoreId?.contains(storeId) == true) {
                return 0
            }
        }

        // Limited items return limitQty directly, ignoring cart contents and stock, and that value
        // may itself be null.
        if (item.isLimited == true) {
            return item.limitQty
        }

        // The owner match ignores case, and a missing stock object skips both this check and the
        // next.
        if (variant.stock?.owner?.equals("tada", true) == true) {
            return null
        }

        if (variant.stock?.isLimited == false) {
            return null
        }

        // Limited items have already returned, so this resolves to variant.maxBuy.
        val maxQty = if (item.isLimited == true) {
            item.limitQty
        } else {
            variant.maxBuy
        }

        if (maxQty == null) {
            return null
        }

        val currentCartItem = cartItems.find { it.variantId == variant.id }
        if (item.type == Item.ItemType.E_VOUCHER) {
            // Example: maxQty 5, 2 of this variant in the cart and stockDisplay 10 give min(3, 10)
            // = 3; missing stock gives 0.
            val remainingAllowed = (maxQty - (currentCartItem?.quantity ?: 0)).coerceAtLeast(0)
            val stockLimit = variant.stock?.stockDisplay ?: 0

            return remainingAllowed.coerceAtMost(stockLimit)
        }

        // If the cart holds any LOGAM_MULIA items, their quantities across all variants count
        // against this limit, e.g. quantities 1 and 2 with maxQty 5 leave 2.
        val logamMuliaItems = cartItems.filter { it.categoryType == Category.CategoryType.LOGAM_MULIA }
        val currentQuantity = if (logamMuliaItems.isNotEmpty()) {
            logamMuliaItems.sumOf { it.quantity }
        } else {
            currentCartItem?.quantity ?: 0
        }

        val remainingAllowed = (maxQty - currentQuantity).coerceAtLeast(0)
        val stockLimit = variant.stock?.stockDisplay ?: 0

        return remainingAllowed.coerceAtMost(stockLimit)
    }

    // Balance types allowed by every item; null when there are no items or one of them allows none.
    fun commonBalanceTypes(items: List<CatalogItem>?): List<String>? {
        if (items.isNullOrEmpty()) {
            return null
        }

        // Starts as the first item's list, and later items can only remove balance, wallet or
        // external, so any other value from the first item stays and the result may be empty.
        val commonAllowedBalances = mutableListOf<String>()
        for ((index, item) in items.withIndex()) {
            if (item.allowedBalance.isEmpty()) {
                return null
            }

            if (index == 0) {
                commonAllowedBalances.addAll(item.allowedBalance)
            } else {
                if (commonAllowedBalances.contains("balance")) {
                    if (!item.allowedBalance.contains("balance")) {
                        commonAllowedBalances.remove("balance")
                    }
                }
                if (commonAllowedBalances.contains("wallet")) {
                    if (!item.allowedBalance.contains("wallet")) {
                        commonAllowedBalances.remove("wallet")
                    }
                }
                if (commonAllowedBalances.contains("external")) {
                    if (!item.allowedBalance.contains("external")) {
                        commonAllowedBalances.remove("external")
                    }
                }
            }
        }

        return commonAllowedBalances
    }

    fun canApplyVoucher(item: Item, cartItems: List<CatalogItem>, balances: List<String>): Boolean {
        val commonAllowedBalances = commonBalanceTypes(cartItems)
        if (cartItems.isNotEmpty()) {
            // Only checked when the new item has a type; any cart item of another type blocks it.
            val itemWithDifferentType = cartItems.firstOrNull {
                item.type != null && item.type != it.itemType
            }
            if (itemWithDifferentType != null) {
                return false
            }

            if (commonAllowedBalances.isNullOrEmpty()) {
                return false
            }

            // Passes when at least one of the caller's balances is accepted by every cart item.
            val balanceIsAvailable = balances.find { commonAllowedBalances.contains(it) } != null
            if (!balanceIsAvailable && !commonAllowedBalances.isNullOrEmpty()) {
                return false
            }
        }

        // If either side has an exclusive category, every cart item must share the new item's
        // category type; an empty cart always passes.
        val hasExclusiveCategoryInCart = item.category.type.exclusive
                || cartItems.any { it.categoryType.exclusive }
        val mismatch = cartItems.any { item.category.type != it.categoryType }

        if (hasExclusiveCategoryInCart && mismatch) {
            return false
        }

        return true
    }
}
