package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

data class CardDetail(
    val id: String,
) {
    @Serializable
    data class Program(
        val programId: String,

        val name: String,

        val isBalanceHide: Boolean,

        val isConvertReward: Boolean,

        val cardProgramProfile: CardProgramProfile?,

        val giftCardRule: GiftCardRule?
    ) {

        /**
         * Parcelable so it can travel in an Android Bundle; id becomes "0" when absent from
         * decoded JSON.
         */
        @Serializable
        @Parcelize
        data class Distributor(
            val id: String = "0",

            val brand: String?,

            val address: String?
        ) : Parcelable

        @Serializable
        data class GiftCardRule(
            val checkBalance: List<Distributor>,

            val activate: List<Distributor>,

            val redeem: List<Distributor>,

            val topup: List<Distributor>,

            val walletRedemption: List<Distributor>,

            val walletTopup: List<Distributor>
        )
    }

    @Serializable
    data class ShippingRule(
        val absorber: String? = null,

        val unit: String? = null,

        val value: Double? = null
    ) {
        /**
         * Yields null, not false, when absorber is missing, and matches "corporate" anywhere in
         * the text ignoring case, so callers must handle three outcomes.
         */
        fun isCorporate() = absorber?.contains("corporate", ignoreCase = true)
    }
}
