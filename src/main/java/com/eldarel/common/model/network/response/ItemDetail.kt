/*
 * Holds the decoded item-detail response, with each class both Serializable and Parcelable so the
 * whole detail can be passed in a Bundle. Only item, and id inside each variant, have no default,
 * so a response missing either fails to decode; every other key falls back to null or its default.
 * variants is the one var, so it can be replaced after decoding, and because it takes part in the
 * data class's equals and hashCode, replacing it changes both. Item and Variant carry the only
 * logic here: a number-format check and the stock helpers.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A catalog item as the item-detail endpoint returns it: the item, the variants a member can pick,
 * and the catalog, category, merchant and store it is sold under.
 */
@Serializable
@Parcelize
data class ItemDetail(
    val code: String? = null,
    val item: Item,
    var variants: List<Variant>? = null,
    val category: Category? = null,
    val catalog: Catalog? = null,
    val config: Config? = null,
    val info: Info? = null,
    val merchant: Merchant? = null,
    val store: Store? = null,
) : Parcelable {

    /**
     * itemType defaults to an empty string, not null, unlike type. For isValidFormat, "(0812)
     * 345-6789" becomes 08123456789, 11 digits, and passes, while "123-456" leaves 6 digits and
     * fails. Dots are not stripped, so "0812.345.678" fails.
     */
    @Serializable
    @Parcelize
    data class Item(
        val id: String? = null,
        val name: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val type: String? = null,
        val itemType: String = "",
        val isLimited: Boolean = false,
        val limitQty: Int? = null,
        val vendor: Vendor? = null,
        val eWalletInfo: EWalletInfo? = null,
        val itemStoreAvailability: ItemStoreAvailability? = null,
        val images: List<Image>? = null,
    ) : Parcelable {

        /**
         * A recipient number for this item: digits only once separators are removed, 9 to 15 of
         * them, with an optional leading plus.
         */
        fun isValidFormat(input: String): Boolean =
            input.replace(Regex("[-() ]"), "").matches(Regex("\\+?[0-9]{9,15}"))

        @Serializable
        @Parcelize
        data class Image(
            val url: String? = null,
            val isPrimary: Boolean = false,
            val position: Int? = null,
        ) : Parcelable

        @Serializable
        @Parcelize
        data class Vendor(
            val name: String? = null,
            val type: String? = null,
            val integrationType: String? = null,
            val manualInfo: String? = null,
        ) : Parcelable

        /**
         * canTopup is nullable, so an absent value and false are distinct.
         */
        @Serializable
        @Parcelize
        data class EWalletInfo(
            val eWalletProduct: String? = null,
            val canTopup: Boolean? = null,
        ) : Parcelable

        @Serializable
        @Parcelize
        data class ItemStoreAvailability(
            val disableStoreId: List<String>? = null,
        ) : Parcelable
    }

    /**
     * Every price field is a separate nullable Double, and isAvailable defaults to true when
     * absent. The stock helpers read only stock.count and stock.isLimited. With no stock,
     * stockCount is 0 while isUnlimitedStock is true. An isLimited of null or false also counts as
     * unlimited; only true makes the stock limited.
     */
    @Serializable
    @Parcelize
    data class Variant(
        val id: String,
        val name: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val group: String? = null,
        val referenceType: String? = null,
        val referenceId: String? = null,
        val price: Double? = null,
        val pointPrice: Double? = null,
        val promoPrice: Double? = null,
        val salePrice: Double? = null,
        val specialPrice: Double? = null,
        val discountPrice: Double? = null,
        val amount: Double? = null,
        val isCustomAmount: Boolean = false,
        val minPrice: Double? = null,
        val isAvailable: Boolean = true,
        val isFreeItem: Boolean = false,
        val trackStock: Boolean = false,
        val allowBackorder: Boolean = false,
        val stock: Stock? = null,
        val eGiftProperty: EGiftProperty? = null,
    ) : Parcelable {

        /**
         * The stock count; 0 when the variant carries none.
         */
        val stockCount: Int
            get() = stock?.count ?: 0

        /**
         * A variant without limited stock never runs out.
         */
        fun isUnlimitedStock(): Boolean = stock?.isLimited != true

        /**
         * stockCount reads count alone; stockDisplay, quantity and available are kept but not read
         * here.
         */
        @Serializable
        @Parcelize
        data class Stock(
            val owner: String? = null,
            val isLimited: Boolean? = null,
            val stockDisplay: Int? = null,
            val count: Int? = null,
            val quantity: Int? = null,
            val available: Int? = null,
            val limit: Double? = null,
            val weight: Double? = null,
        ) : Parcelable

        @Serializable
        @Parcelize
        data class EGiftProperty(
            val tnc: String? = null,
        ) : Parcelable
    }

    @Serializable
    @Parcelize
    data class Category(
        val id: String? = null,
        val name: String? = null,
        val type: String? = null,
    ) : Parcelable

    @Serializable
    @Parcelize
    data class Catalog(
        val name: String? = null,
        val category: String? = null,
    ) : Parcelable

    /**
     * minBuy is a nullable Int and maxBuyRule a raw string; neither is checked here.
     */
    @Serializable
    @Parcelize
    data class Config(
        val id: String? = null,
        val rawItemType: String? = null,
        val minBuy: Int? = null,
        val maxBuyRule: String? = null,
    ) : Parcelable

    @Serializable
    @Parcelize
    data class Info(
        val name: String? = null,
        val type: String? = null,
        val imageUrl: String? = null,
    ) : Parcelable

    /**
     * Shares its simple name with CreateOrderResponse.Merchant but is a different type, with a
     * name and no currency, so code using both must qualify them.
     */
    @Serializable
    @Parcelize
    data class Merchant(
        val id: String? = null,
        val name: String? = null,
        val brand: String? = null,
    ) : Parcelable

    @Serializable
    @Parcelize
    data class Store(
        val id: String? = null,
    ) : Parcelable
}
