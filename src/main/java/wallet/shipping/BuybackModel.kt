/*
 * Carries one buyback option's wallet or point-program data, such as amount, currency, conversion
 * rate and redeem minimum.
 */
package wallet.shipping

import com.eldarel.wallet.model.TadaCurrency

data class BuybackModel(
    val isWallet: Boolean,
    val name: String?,
    val walletId: String? = null,
    val amount: Double = 0.0,
    val amountCurrency: TadaCurrency? = null,
    val isPointProgram: Boolean = false,
    val conversionRate: Double = 0.0,
    private val minimumPointToRedeem: Double = 0.0,
    val minimumPointToRedeemCurrency: TadaCurrency? = null,
    val isMinimumPointToRedeemMet: Boolean
) {
    /**
     * True when name starts with "stamps" in any letter case; a null name gives false.
     */
    val isStamps get() = name?.startsWith("stamps", true) == true
}
