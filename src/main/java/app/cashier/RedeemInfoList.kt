package app.cashier

/**
 * Returns true only when the list holds no balance item, no external item and no wallet whose
 * minimum flag is true or null; e.g. a list holding only wallets with isMinimumPointToRedeemMet =
 * false gives true.
 */
fun List<RedeemInfo>.isRedeemable(): Boolean {
    val balance = this.find {it is RedeemInfo.RedeemAmount.BalanceAllowance }
    val external = this.find {it is RedeemInfo.ExternalInfo }
    val wallet = this.find {
        it is RedeemInfo.RedeemAmount.WalletAllowance && it.isMinimumPointToRedeemMet != false
    }
    return balance == null && external == null && wallet == null
}
