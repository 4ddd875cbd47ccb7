/*
 * Describes a catalog item with its store exclusions, purchase limit, type and Category. The
 * nested Variant and Stock records carry per-variant stock and buy caps. ItemType maps raw type
 * text to a constant and marks the postpaid bill kinds.
 */
package com.eldarel.wallet.common.catalog.model

data class Item(
    val disableStoreId: List<String>?,
    val isLimited: Boolean,
    val limitQty: Int,
    val type: ItemType?,
    val category: Category
) {
    enum class ItemType(val raw: String) {
        ITEM("item"),
        E_VOUCHER("egift"),
        ELECTRIC("pln"),
        PHONE_CREDIT("pulsa"),
        E_WALLET("e-wallet"),
        SUBSCRIPTION("subscription"),
        POINT_EXCHANGE("point exchange"),
        PULSA_POSTPAID("pulsa-postpaid"),
        PLN_POSTPAID("pln-postpaid"),
        PDAM_POSTPAID("pdam"),
        BPJS_POSTPAID("bpjs"),
        BUYBACK("buyback"),
        VOUCHER("voucher"),
        PHYSICAL_VOUCHER("physical voucher"),
        DONATION("donation"),
        GOLD("gold"),
        DATA_PACKAGE("paket-data"),
        CRYPTO_EXCHANGE("crypto-exchange");

        /**
         * True for exactly four constants: the pulsa, BPJS, PLN and PDAM postpaid types.
         */
        fun isPostpaid() = this == PULSA_POSTPAID ||
                this == BPJS_POSTPAID ||
                this == PLN_POSTPAID ||
                this == PDAM_POSTPAID

        companion object {
            // First type whose raw value contains the given text, falling back to ITEM
            fun parse(string: String?): ItemType = when (string) {
                null -> ITEM
                else -> enumValues<ItemType>().firstOrNull { type -> type.raw.contains(string, true) } ?: ITEM
            }
        }
    }

    data class Variant(
        val id: String,
        val disableStoreId: List<String>?,
        val stock: Stock?,
        val maxBuy: Int?
    ) {
        data class Stock(
            val owner: String?,
            val isLimited: Boolean?,
            val stockDisplay: Int?
        )
    }
}
