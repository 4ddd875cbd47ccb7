package com.eldarel.wallet.ui.home.evoucher

import app.wallet.model2.EVoucherDetail

/**
 * External redeem dialog action: opens the redeem page, telling it whether delivery is offered.
 */
internal class RedeemPrimaryAction(private val fragment: VoucherDetailFragment, private val redeemType: EVoucherDetail.RedeemType.ExternalRedeem) :
    Function0<Unit> {
    override fun invoke() {
        fragment.openRedeemPage(redeemType.isDelivery)
    }
}
