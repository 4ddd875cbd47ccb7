package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import app.wallet.model2.MerchantCurrency
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

data class CardDetail(
    val id: String,
    val merchant: Merchant,
) {
    @Serializable
    @Parcelize
    data class Menu(
        val position: Int,
        val name: String,
        val icon: String,
        val show: Boolean,
        val type: Type
    ): Parcelable {

        /**
         * Type is serialized polymorphically, so each object is written under its fully qualified
         * class name by default. Renaming or moving an object changes the stored value and leaves
         * earlier data unreadable.
         */
        @Serializable
        sealed class Type : Parcelable {
            @Serializable
            @Parcelize
            object CARD_HISTORY : Type()

            @Serializable
            @Parcelize
            object REFER_A_FRIEND : Type()

            @Serializable
            @Parcelize
            object WIDTHDRAW_CASH : Type()

            @Serializable
            @Parcelize
            object REQUEST_CASH_IN : Type()

            @Serializable
            @Parcelize
            object REDEMPTION : Type()

            @Serializable
            @Parcelize
            object ACTIVATION_CASH_CARD : Type()

            @Serializable
            @Parcelize
            object CARDLESS_CASH_WITHDRAWAL : Type()

            @Serializable
            @Parcelize
            object MERCHANT_INFO : Type()

            @Serializable
            @Parcelize
            object MOBILE_CASH : Type()

            @Serializable
            @Parcelize
            object TRANSACTION_STATEMENT : Type()

            @Serializable
            @Parcelize
            object LIFE_STYLE : Type()

            @Serializable
            @Parcelize
            object VOLUNTEER_JOURNEYS : Type()

            @Serializable
            @Parcelize
            object CASH_OUT_TO_BANK : Type()
        }
    }

    /**
     * isCorporate matches "Corporate" anywhere in merchantType, ignoring case, so "non-corporate"
     * also counts; a null merchantType gives false.
     */
    @Serializable
    data class Merchant(
        val id: String,
        val brand: String?,
        val zendeskAgentId: String?,
        val countryId: String? = null,
        val countryName: String? = null,
        val currencyCode: String? = null,
        val currencySymbol: String? = null,
        val decimalDigits: Int? = null,
        val mId: String? = null,
        val merchantType: String? = null,
    ) {
        // Derived flags; serialized only when they differ from the computed default.
        val isCorporate: Boolean = merchantType?.contains("Corporate", true) ?: false
        /**
         * A null, empty or whitespace-only agent id means no contact is offered.
         */
        val isContactAvailable = !zendeskAgentId.isNullOrBlank()

        // Falls back to two decimal digits when none is given.
        fun getCurrencyFormat() =
            MerchantCurrency(currencySymbol, currencyCode, decimalDigits ?: 2)
    }
}
