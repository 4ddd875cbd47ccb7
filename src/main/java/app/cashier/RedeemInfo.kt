/*
 * Models the ways a purchase can be redeemed as a parcelable sealed hierarchy: balance allowances,
 * wallet allowances, external payments and an unknown placeholder. toDataItems in the companion
 * turns a RedeemInfoResponse into one flat list in a fixed order: balances, then wallets, then
 * external payments. Each variant supplies its own display description, using PriceFormatter for
 * the amount-based ones. typeLabel maps each variant to a short string through RedeemInfoLabels.
 */
package app.cashier

import android.os.Parcelable
import app.ui2.PriceFormatter
import com.eldarel.common.model.network.response.RedeemInfoResponse
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class RedeemInfo : Parcelable {
    abstract val name: String
    abstract val description: String?
    val typeLabel: String get() = RedeemInfoLabels.labelOf(this)

    /**
     * Amount-based variants carry a numeric value plus the conversion rate used when that value is
     * in points.
     */
    sealed class RedeemAmount : RedeemInfo() {
        abstract val value: Double
        abstract val conversionRate: Double
        abstract val isPointBased: Boolean

        @Parcelize
        class BalanceAllowance(
            override val name: String,
            private val isPoint: Boolean,
            override val value: Double,
            override val conversionRate: Double
        ) : RedeemAmount() {
            /**
             * Taken directly from the flag filled from the response's isPointProgram.
             */
            override val isPointBased: Boolean
                get() = isPoint

            /**
             * Point balances are formatted at conversionRate; all others are formatted as a plain
             * price.
             */
            override val description: String
                get() = if (isPointBased) {
                    PriceFormatter.formatPointsAtRate(value, conversionRate)
                } else {
                    PriceFormatter.formatPrice(value)
                }
        }

        @Parcelize
        class WalletAllowance(
            override val name: String,
            private val unitType: String?,
            override val value: Double,
            override val conversionRate: Double,
            private val minimumPointToRedeem: Double?,
            val isMinimumPointToRedeemMet: Boolean?
        ) : RedeemAmount() {
            /**
             * A wallet counts as point-based only when unitType contains "point" in any case, and
             * a null unitType means it is not point-based.
             */
            override val isPointBased: Boolean
                get() = unitType?.contains("point", ignoreCase = true) ?: false

            /**
             * Stamp detection looks at the wallet name, not unitType; e.g. a name of "Coffee
             * Stamps" matches.
             */
            val isStamps: Boolean
                get() = name.contains("stamps", ignoreCase = true)

            /**
             * Passes both the point and stamp flags to the formatter and rounds the value down
             * with FLOOR.
             */
            override val description: String
                get() = PriceFormatter.formatWithRounding(
                    isPointProgram = isPointBased,
                    isStamps = isStamps,
                    price = value,
                    roundingMode = RoundingMode.FLOOR
                )

            /**
             * Returns null when the response gave no minimum.
             */
            fun formatMinimumPointToRedeem(): String? {
                return minimumPointToRedeem?.let {
                    PriceFormatter.formatRoundedStamps(it.toDouble())
                }
            }
        }
    }

    @Parcelize
    class ExternalInfo(
        override val name: String,
    ) : RedeemInfo() {
        /**
         * The external option has no amount, so its name doubles as the description.
         */
        override val description: String
            get() = name
    }

    @Parcelize
    object Unknown : RedeemInfo() {
        /**
         * Unknown has an empty name and a null description, and toDataItems never produces it.
         */
        override val name: String
            get() = ""
        override val description: String?
            get() = null
    }

    object RedeemInfoLabels {
        /**
         * The when covers every sealed subtype with no else branch, so adding a variant forces a
         * new label here.
         */
        fun labelOf(redeemInfo: RedeemInfo) = when(redeemInfo) {
            is RedeemAmount.BalanceAllowance -> "balance"
            is RedeemAmount.WalletAllowance -> "wallet"
            is ExternalInfo -> "external"
            Unknown -> "unknown"
        }
    }

    companion object {
        fun toDataItems(response: RedeemInfoResponse): List<RedeemInfo> {
            val balanceItems = response.allowedBalance.map {
                RedeemAmount.BalanceAllowance(
                    name = it.balanceName,
                    isPoint = it.isPointProgram,
                    value = it.balance,
                    conversionRate = it.pointProgramRate
                )
            }

            val walletItems = response.allowedWallet.map {
                RedeemAmount.WalletAllowance(
                    name = it.wallet,
                    unitType = it.unitType,
                    value = it.balance ?: 0.0,
                    conversionRate = it.conversion,
                    minimumPointToRedeem = it.minimumPointToRedeem,
                    isMinimumPointToRedeemMet = it.isMinimumPointToRedeemMet
                )
            }

            val externalItems = response.allowedExternalPayment.map {
                // A null external name becomes the literal text "null".
                ExternalInfo(name = it.name ?: "null")
            }

            // This concatenation order sets the list order: balances first, then wallets, then
            // external payments.
            return balanceItems + walletItems + externalItems
        }
    }
}
