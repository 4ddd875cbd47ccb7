/*
 * Builds cart items from catalog detail responses, finds the balance tags that every item in a
 * cart accepts, and lists the kinds of payment source a redeem response allows. createItem returns
 * null rather than a partial item, so callers must handle null. commonBalanceTags returns null
 * both for an empty cart and when some item accepts no tag.
 */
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

        // Quantity must be at least 1, so a zero or negative count also yields null, as does a
        // detail lacking its item or category.
        return if (detail != null &&
            quantity > 0 &&
            itemDetail != null &&
            variant != null &&
            cardDetail != null &&
            allowedBalanceTag != null &&
            category != null
        ) {
            // The fixed price prefers the sale price, else the price. Physical items carry their
            // variant's weight; the item type decides whether it is digital.
            val itemType = Item.ItemType.parse(itemDetail.itemType.ifBlank { itemDetail.type })
            // The item type text falls back to the detail's generic type when blank. singleVariant
            // is true only when the detail lists exactly one variant, and the icon prefers the
            // first image over imageUrl.
            CartItem(
                mId = detail.merchant?.id,
                cardNumber = cardDetail.number,
                itemId = itemDetail.id.orEmpty(),
                itemName = itemDetail.name,
                variantId = variant.id,
                categoryId = category.id.orEmpty(),
                categoryName = category.name?.uppercase(Locale.getDefault()),
                categoryType = Category.parse(category.name),
                storeId = storeId,
                itemIcon = itemDetail.images?.firstOrNull()?.url ?: itemDetail.imageUrl,
                variantName = variant.name,
                singleVariant = detail.variants?.size == 1,
                quantity = quantity,
                fixedPrice = variant.salePrice ?: variant.price,
                customPrice = customPrice,
                convertedPrice = variant.pointPrice,
                allowedBalance = allowedBalanceTag,
                maxBuy = maxBuy,
                weight = variant.stock?.weight,
                catalogType = catalogType,
                isDigital = itemType != Item.ItemType.ITEM && itemType != Item.ItemType.PHYSICAL_VOUCHER,
                stock = CartItem.StockStatus.fromVariant(variant.stock),
                shippingMethod = emptyList(),
                catalogCategoryId = detail.catalog?.category.orEmpty(),
                catalogId = detail.config?.id.orEmpty(),
                notes = null,
                itemType = itemType,
                gosendVendor = null,
                sicepatvendor = null,
                itemBrand = detail.merchant?.brand ?: detail.merchant?.name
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
            // One item with an empty tag list gives null, but tags that simply do not overlap
            // still return an empty list.
            if (items.firstOrNull { it.allowedBalance.isEmpty() } != null) {
                null
            } else {
                val commonTags = mutableListOf<String>()
                // Starts from the first item's tags and keeps only those that each later item also
                // has.
                commonTags.addAll(items[0].allowedBalance)

                for (i in 1 until items.size) {
                    // Iterates over a copy so that removing from commonTags does not disturb the
                    // loop; for example, tags [a, b] then [b, c] leave [b].
                    commonTags.toList().forEach {
                        if (!items[i].allowedBalance.contains(it)) {
                            commonTags.remove(it)
                        }
                    }
                }

                commonTags
            }
        } else {
            null
        }
    }


    /**
     * Adds "balance", "wallet" and "external" in that fixed order, each only when its allowance is
     * non-empty, so an empty result means no source is allowed.
     */
    fun RedeemInfoResponse.paymentSources(): List<String> {
        return mutableListOf<String>().apply {
            if (allowedBalance.isNotEmpty()) add("balance")
            if (allowedWallet.isNotEmpty()) add("wallet")
            if (allowedExternalPayment.isNotEmpty()) add("external")
        }
    }

}
