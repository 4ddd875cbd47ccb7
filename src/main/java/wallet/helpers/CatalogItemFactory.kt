package wallet.helpers

import app.account.CartItem
import app.catalog.CatalogType
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.wallet.common.catalog.model.Category
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import java.util.Locale

object CatalogItemFactory {

    /**
     * Builds a cart item, or returns null when any required data is missing.
     */
    fun createItem(
        detail: ItemDetail?,
        variant: ItemDetail.Variant?,
        quantity: Int = 1,
        cardDetail: CardDetail?,
        allowedBalanceTag: List<String>?,
        customPrice: Double? = null,
        catalogType: CatalogType = CatalogType.REDEEM,
        storeId: String?,
        maxBuy: Int?
    ): CartItem? {

        val itemDetail = detail?.item
        val category = detail?.category

        // Quantity must be positive: zero or negative gives null, like any missing input. storeId,
        // maxBuy and customPrice may be null.
        return if (detail != null &&
            quantity > 0 &&
            itemDetail != null &&
            variant != null &&
            cardDetail != null &&
            allowedBalanceTag != null &&
            category != null
        ) {
            // itemId and itemCode both take the item id. variantPrice prefers salePrice, else
            // price. customPriceLimit is the stock limit only when customAmount is not true, else
            // null.
            CartItem(
                itemId = itemDetail.getId(),
                cardNumber = cardDetail.getNumber(),
                itemCode = itemDetail.getId(),
                itemName = itemDetail.name,
                variantId = variant.getId(),
                categoryId = category.getId(),
                categoryName = category.name?.uppercase(Locale.getDefault()),
                categoryType = Category.fromName(category.name),
                storeId = storeId,
                imageUrl = itemDetail.images?.firstOrNull()?.url,
                variantName = variant.name,
                quantity = quantity,
                variantValidity = variant.price,
                customPrice = customPrice,
                variantPrice = variant.salePrice ?: variant.price,
                balanceTags = allowedBalanceTag,
                maxBuy = maxBuy,
                customPriceLimit = if (itemDetail.customAmount != true) variant.stock?.limit else null,
                isCustomAmount = itemDetail.customAmount ?: false,
                catalogType = catalogType,
                stockStatus = CartItem.StockStatus.fromStock(variant.stock),
                allowedPayments = detail.config.allowedPayments,
                allowedRegistration = detail.config.getId(),
                rawItemType = detail.config.rawItemType,
                notes = null,
                itemType = Item.Type.fromRaw(itemDetail.type),
                minBuy = detail.config.minBuy,
                maxBuyRule = detail.config.maxBuyRule,
                merchantName = detail.merchant?.name
            )
        } else {
            null
        }
    }


    /**
     * Returns the balance tags shared by all items, or null if there are no items
     * or any item has no tags.
     */
    fun commonBalanceTags(items: List<CartItem>?): List<String>? {
        return if (!items.isNullOrEmpty()) {
            // A tagless item leaves the intersection empty, so return null without scanning the
            // rest.
            if (items.firstOrNull { it.balanceTags.isEmpty() } != null) {
                null
            } else {
                val commonTags = mutableListOf<String>()
                // Intersection keeps the first item's order and duplicates; e.g. [a,b,c], [b,c,d],
                // [c,b] gives [b,c].
                commonTags.addAll(items[0].balanceTags)

                for (i in 1 until items.size) {
                    // Iterate over a copy, because removing from the list being iterated would
                    // throw ConcurrentModificationException.
                    commonTags.toList().forEach {
                        if (!items[i].balanceTags.contains(it)) {
                            commonTags.remove(it)
                        }
                    }
                }

                // Items that share no tag give an empty list here, not null.
                commonTags
            }
        } else {
            null
        }
    }


    /**
     * Entries appear in a fixed order: balance, wallet, external. The list is empty when nothing
     * is allowed.
     */
    fun RedeemInfoResponse.paymentSources(): List<String> {
        return mutableListOf<String>().apply {
            if (allowedBalance.isNotEmpty()) add("balance")
            if (allowedWallet.isNotEmpty()) add("wallet")
            if (allowedExternalPayment.isNotEmpty()) add("external")
        }
    }

}
