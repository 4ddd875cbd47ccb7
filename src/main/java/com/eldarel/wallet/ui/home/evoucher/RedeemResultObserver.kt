/*
 * Turns a redeem check result into the next redeem step. External and integration types show a
 * RedeemDialog whose action opens the redeem page; the default type picks a delivery sheet, redeem
 * sheet, URL or finishing, based on which options exist and whether a shop is available.
 */
package com.eldarel.wallet.ui.home.evoucher

import android.view.View
import app.wallet.model2.EVoucherDetail

internal class RedeemResultObserver(private val view: View, private val fragment: VoucherDetailFragment) :
    Function1<VoucherDetailViewModel.CheckRedeemResult, Unit> {
    override fun invoke(result: VoucherDetailViewModel.CheckRedeemResult) {
        val redeemType = result.voucher.redeemType
        // A null isShopAvailable counts as false.
        val shopAvailable = result.isShopAvailable == true
        when (redeemType) {
            is EVoucherDetail.RedeemType.ExternalRedeem -> {
                RedeemDialog(view.context, redeemType, RedeemPrimaryAction(fragment, redeemType)).show()
            }
            is EVoucherDetail.RedeemType.IntegrationRedeem -> {
                RedeemDialog(view.context, redeemType, RedeemSecondaryAction(fragment, redeemType)).show()
            }
            is EVoucherDetail.RedeemType.DefaultRedeem -> {
                val delivery = redeemType.delivery
                val inStore = redeemType.inStore
                // With both options, the delivery sheet appears only when a shop is available;
                // otherwise only the in-store sheet is shown.
                if (delivery != null && inStore != null) {
                    if (shopAvailable) {
                        fragment.showDeliverySheet(delivery, inStore)
                    } else {
                        fragment.showRedeemSheet(inStore)
                    }
                } else if (delivery != null) {
                    // Delivery only: a non-blank URL is opened; without one, the fragment finishes
                    // if a shop is available, else shows the redeem sheet with no in-store data.
                    if (!delivery.url.isNullOrBlank()) {
                        fragment.openUrl(delivery.url)
                    } else {
                        if (shopAvailable) fragment.finishWithResult()
                        else fragment.showRedeemSheet(null)
                    }
                } else {
                    // Reached with in-store only or with neither, so inStore may be null here.
                    fragment.showRedeemSheet(inStore)
                }
            }
        }
    }
}
