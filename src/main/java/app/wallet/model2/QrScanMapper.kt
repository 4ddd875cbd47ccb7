/*
 * Builds a ScanToEarnResult from a QR scan response. An e-gift reward, taken from the first of
 * rewards or else from reward, becomes a MerchantReward. When there is no e-gift reward, the first
 * transaction (or else transaction) becomes a CashReward, even when that is null, giving amount
 * 0.0 and empty names.
 */
package app.wallet.model2

import com.eldarel.common.model.network.response.QrScanResponse

fun QrScanResponse.toScanToEarnResult(): ScanToEarnResult =
    (this.rewards?.firstOrNull() ?: this.reward).let { eGiftReward ->
        ScanToEarnResult(
            id = this.qrData?.id ?: "",
            reward = eGiftReward?.let {
                // Missing e-gift fields become empty strings, so any present e-gift reward yields
                // a MerchantReward.
                ScanToEarnResult.ScanReward.MerchantReward(
                    name = it.egiftName ?: "",
                    merchantName = it.merchantName ?: "",
                    mId = it.mId ?: "",
                    number = it.egiftNumber ?: ""
                )
            } ?: (
                    this.transactions?.firstOrNull() ?: this.transaction
                    ).let { cashTransaction ->
                    ScanToEarnResult.ScanReward.CashReward(
                        amount = cashTransaction?.getPoint() ?: 0.0,
                        name = cashTransaction?.name ?: "",
                        programName = this.program?.programName ?: "",
                        cardNumber = this.card?.cardNumber
                    )
                }
        )
    }
