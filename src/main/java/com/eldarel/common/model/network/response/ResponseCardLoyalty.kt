/*
 * Models a loyalty card response decoded with kotlinx.serialization: the current level and
 * experience, the available levels, and wallets that each carry dated balances. Almost every field
 * has a default, so keys missing from the payload decode to null, zero or empty lists instead of
 * failing.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseCardLoyalty(
    val waitUntil: String? = null,
    val experience: Double? = null,
    val level: String? = null,
    val isUpgradedBeforeCycle: Boolean? = null,
    val levels: List<Level>? = emptyList(),
    val wallets: List<Wallet> = emptyList()
) {

    /**
     * name has no default, so a level entry without a name makes decoding fail.
     */
    @Serializable
    data class Level(
        val id: String? = null,
        val name: String,
        val experience: Double? = null,
        val retentionExperience: Double? = null,
        val type: String? = null,
        val icon: String? = null,
        val color: String? = null,
        val ignoreCycle: Boolean? = null,
        val orderPosition: Int? = null,
        val cardImageUrl: String? = null,
        val description: String? = null,
        val isLockedLevel: Boolean? = null,
    ) {
        // Serialized as well; defaults to whether the level type is a point collection
        val isTypeCollection: Boolean = type.equals("pointCollection", ignoreCase = true)
    }

    /**
     * amount falls back to 0.0 when the key is missing, so totals over balanceList need no null
     * checks.
     */
    @Serializable
    data class BalanceList(
        val amount: Double = 0.0,
        val expiredAt: String? = null
    )

    @Serializable
    data class Wallet(
        val id: String? = null,
        val name: String? = null,
        val amount: Double? = null,
        val expiredDate: String? = null,
        val walletType: String? = null,
        val unitType: String? = null,
        val conversion: Conversion? = null,
        val minimumPointToRedeem: Double? = null,
        val isMinimumPointToRedeemMet: Boolean? = null,
        val isValidateMinimumPointToRedeem: Boolean? = null,
        val balanceList: List<BalanceList> = emptyList()
    ) {

        fun isPointUnit(): Boolean {
            // Case-insensitive prefix match, so "Points" and "point_unit" both count, and a null
            // unitType returns false.
            return unitType != null && unitType.startsWith("point", ignoreCase = true)
        }

        /**
         * divider is 1.0 only when the key is absent; an explicit null still decodes to null.
         */
        @Serializable
        data class Conversion(
            val divider: Double? = 1.0
        )
    }
}
