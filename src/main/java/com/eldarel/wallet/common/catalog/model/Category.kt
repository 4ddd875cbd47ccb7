/*
 * Wraps a CategoryType and turns category text into one by a case-insensitive exact match against
 * each constant's value.
 */
package com.eldarel.wallet.common.catalog.model

data class Category(val type: CategoryType) {
    @Suppress("unused")
    companion object {
        /**
         * Null or unmatched text such as "gift cards" gives UNDEFINED, while "GIFT CARD" gives
         * GIFTCARD.
         */
        fun parse(string: String?): CategoryType = try {
            enumValues<CategoryType>().firstOrNull { it.value.equals(string, true) } ?: CategoryType.UNDEFINED
        } catch (e: Exception) {
            CategoryType.UNDEFINED
        }
    }
    @Suppress("unused")
    enum class CategoryType(val value: String, val exclusive: Boolean = false) {
        SUBSCRIPTION("PROMO BUNDLING"),
        DONATION("Donation"),
        PULSA("Pulsa"),
        PLN("PLN"),
        VOUCHER("e-voucher"),
        GIFTCARD("Gift Card", true),
        VOUCHER_AND_GIFTCARD("Gift Card & Voucher", true),
        FLIGHT_AND_HOTEL("Flight & Hotel"),
        GOLD("Emas", true),
        LOGAM_MULIA("Logam Mulia", true),
        BUY_BACK("Buy back"),
        E_WALLET("E-wallet"),
        BEDDING("BEDDING", true),
        UNDEFINED("undefined")
    }
}
