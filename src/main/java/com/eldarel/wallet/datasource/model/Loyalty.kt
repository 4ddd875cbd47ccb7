/*
 * Holds a customer's loyalty state as nested data classes that kotlinx.serialization can decode
 * and Android can pass as Parcelables. Wallets, the customer profile and level info hang off one
 * root object. Defaults let absent fields decode to null or zero. LevelInfo works out a display
 * list of levels from the raw list and the current level's name.
 */
package com.eldarel.wallet.datasource.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Loyalty(
    val wallet: List<Wallet>? = null,
    val customer: Customer? = null,
    val level: LevelInfo? = null,
    val experience: Double = 0.0,
    val waitUntil: String? = null,
    val isUpgradedBeforeCycle: Boolean? = null,
) : Parcelable {
    @Serializable
    @Parcelize
    data class Wallet(
        val wallet: String? = null,
        val walletId: String? = null,
        val balance: Double = 0.0,
        val unitType: String? = null,
        val conversionRate: Double = 0.0,
        val minimumPointToRedeem: Double = 0.0,
        val isMinimumPointToRedeemMet: Boolean? = null,
    ) : Parcelable {

        /**
         * True only when the wallet name starts with "stamps" in any case; a null name gives
         * false.
         */
        fun isStampType(): Boolean = wallet?.startsWith("stamps", ignoreCase = true) == true

        /**
         * Matches by unitType prefix, not by wallet name, so one wallet can be both stamp and
         * point type.
         */
        fun isPointType(): Boolean = unitType?.startsWith("point", ignoreCase = true) == true
    }

    @Serializable
    @Parcelize
    data class Customer(
        val id: String,
        val name: String? = null,
        val phone: String? = null,
        val birthday: String? = null,
        val sex: String? = null,
        val confirmedAt: String? = null,
        val email: String? = null,
        val occupation: String? = null,
        val city: String? = null,
        val address: String? = null,
        val additionalData: List<AdditionalData>? = null,
    ) : Parcelable {

        @Serializable
        @Parcelize
        data class AdditionalData(
            val key: String? = null,
            val value: String? = null
        ) : Parcelable
    }

    @Serializable
    @Parcelize
    data class LevelInfo(
        val name: String,
        val levels: List<Level>? = null,
        val levelId: String? = null,
    ) : Parcelable {

        // Levels sharing the current level's lock state, ordered by position when every level has one.
        val sortedLevels: List<Level>
            get() {
                // Works on a copy so the removal below never changes the levels property.
                val allLevels = levels?.toMutableList()
                // Takes the first level whose name equals the current level name, ignoring case;
                // with no match, no filtering happens below.
                val matchedLevel = allLevels?.firstOrNull { it.name.equals(name, ignoreCase = true) }
                val isMatchedFromLockedCondition = matchedLevel?.isLockedLevel

                allLevels?.let { list ->
                    if (isMatchedFromLockedCondition != null) {
                        // Levels with a null lock state are kept. For example, with the current
                        // level locked, levels (true, false, null) become (true, null).
                        list.removeAll { level ->
                            level.isLockedLevel != null && level.isLockedLevel != isMatchedFromLockedCondition
                        }
                    }
                }
                return allLevels?.let { levels ->
                    if (levels.any { it.orderPosition == null })
                        levels
                    else
                        levels.sortedBy {
                            // Cannot throw, because the check above rules out null positions.
                            it.orderPosition!!
                        }
                } ?: emptyList()
            }

        @Serializable
        @Parcelize
        data class Level(
            val id: String? = null,
            val name: String,
            val experience: Double = 0.0,
            val retentionExperience: Double? = null,
            val type: String? = null,
            val icon: String? = null,
            val color: String? = null,
            val ignoreCycle: Boolean? = null,
            val cardImageUrl: String? = null,
            val description: String? = null,
            val orderPosition: Int? = null,
            val isLockedLevel: Boolean? = null,
        ) : Parcelable {

            /**
             * A null type compares as not equal, so it gives false.
             */
            val isPointCollection
                get() = type.equals("pointCollection", true)
        }
    }
}
