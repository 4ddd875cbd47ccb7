package app.voucher

import com.eldarel.wallet.ui.home.evoucher.VoucherActivity

/**
 * Every field is copied under the same name.
 */
fun VoucherActivity.VoucherRequest.toVoucherDetailAction(): VoucherAction.VoucherDetailAction {
    return VoucherAction.VoucherDetailAction(
        number = this.number,
        mId = this.mId,
        isDeepLink =  this.isDeepLink,
        source = this.source,
        walletId = this.walletId
    )
}
