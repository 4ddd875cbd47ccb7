package com.eldarel.wallet.ui.pre_registration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One program card of a craftsman (a partner member): its holder, the card and its balances.
 */
@Parcelize
data class ProgramModel(
    val name: String?,
    val phone: String?,
    val cardDescription: String?,
    val cardNumber: String?,
    val cardProgramStatus: String?,
    val balanceList: List<BalanceOrWallet>,
) : Parcelable {

    val number: String? get() = cardNumber

    /**
     * Only an active card can take receipts straight away.
     */
    val isActivated: Boolean get() = cardProgramStatus.equals("active", true)

    @Parcelize
    data class BalanceOrWallet(
        val name: String?,
        val unit: String?,
        val amount: Double,
        val isStamp: Boolean,
    ) : Parcelable
}
