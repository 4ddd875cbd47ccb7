package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity
data class CardDetail(
    // Cards Data
    @PrimaryKey val cardId: String,
    val orgId: String?,
    val cardNumber: String?,
    val rawCardNumber: String,
    val cardExpiryDate: String,
    val cardDisplayTypeId: String,
    val cardType: String?,
    val cardDisplayType: String?,
    val cardCvv: String?,
    val cardMetas: List<CardMeta>,
    // User Data
    val userId: String,
    val userFirstName: String?,
    val userLastName: String?,
    val userProfileImage: String?,
    // Program Data
    val program: Program?,
    val iconUrl: String?,
    // Card Balance Data
    val activeAmount: Long,
    val pendingAmount: Long,
    @Ignore val cards: List<CardList> = listOf(),
) {

    /**
     * buyCatalogId is the only property with a default, so it may be missing from serialized
     * input; every other property must be present.
     */
    @Serializable
    data class Program(
        val programId: String?,
        val name: String?,
        val isBalanceHide: Boolean,
        val isConvertReward: Boolean,
        val cardProgramProfile: CardProgramProfile?,
        val giftcardRule: GiftCardRule?,
        val distributors: List<Distributor>,
        val activeDistribution: List<Distributor>,
        val pointProgramRate: Double,
        val balanceExpiryType: String?,
        val isAllowShop: Boolean,
        val type: String?,
        val buyCatalogId: String? = null,
        val allowRegisterOther: Boolean,
    ) {
        @Serializable
        data class CardProgramBuybackConfigs(
            val relationType: String?,
            val relationId: String?,
        )

        /**
         * Both URLs are nullable, so either may be absent.
         */
        @Serializable
        data class CardProgramProfile(
            val imageUrl: String?,
            val iconUrl: String?
        )
    }
}
