/*
 * Decodes a redeem-options payload with kotlinx.serialization and exposes two helper checks on it.
 * The list fields default to empty when absent, so the helpers always work on non-null lists.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class RedeemInfoResponse(
    val allowedMixPayment: Boolean? = false,
    val allowedBalance: List<AllowedBalance> = emptyList(),
    val allowedExternalPayment: List<AllowedExternalPayment> = emptyList(),
    val allowedWallet: List<AllowedWallet> = emptyList(),
) {
    @Serializable
    data class AllowedExternalPayment(
        val name: String? = null
    )

    /**
     * Only balanceName has no default, so a balance entry that lacks it fails to decode.
     */
    @Serializable
    data class AllowedBalance(
        val balance: Double = 0.0,
        val balanceName: String,
        val cardNo: String? = null,
        val expired: String? = null,
        val isPointProgram: Boolean = false,
        val pointProgramRate: Double = 0.0,
    )

    /**
     * The three minimum-point fields are tri-state: null means the payload did not report them,
     * and isWalletRedeemOnly treats that differently from false.
     */
    @Serializable
    data class AllowedWallet(
        val wallet: String,
        val walletId: String? = null,
        val balance: Double?,
        val unitType: String?,
        val conversion: Double,
        val isValidateMinimumPointToRedeem: Boolean? = null,
        val minimumPointToRedeem: Double? = null,
        val isMinimumPointToRedeemMet: Boolean? = null,
    )

    /**
     * Ignores allowedMixPayment, so three empty lists with allowedMixPayment true still return
     * false.
     */
    fun hasAnyAllowed(): Boolean =
        allowedBalance.isNotEmpty() ||
            allowedWallet.isNotEmpty() ||
            allowedExternalPayment.isNotEmpty()

    // True when only wallets are offered and none of them has met its minimum points to redeem.
    fun isWalletRedeemOnly(): Boolean =
        allowedBalance.isEmpty() &&
            allowedExternalPayment.isEmpty() &&
            allowedWallet.isNotEmpty() &&
            allowedWallet.all { it.isMinimumPointToRedeemMet == false }
}
