/*
 * Lists the requests a voucher screen can be opened with, each a parcelable class carrying its own
 * arguments: a card id, one voucher by number and merchant id, a ready list of vouchers, or an
 * e-gift by master id, optionally tied to a card.
 */
package app.voucher

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
sealed class VoucherAction : Parcelable {

    @Parcelize
    class CardIdAction(val cardId: String) : VoucherAction()

    @Parcelize
    class VoucherDetailAction(
        val number: String,
        val mId : String,
        val isDeepLink: Boolean,
        val source: String?,
        val walletId: String?
    ) : VoucherAction()

    @Parcelize
    class VoucherListAction(
        val vouchers: ArrayList<Voucher2>,
    ) : VoucherAction()

    @Parcelize
    class EGiftAction(
        val eGiftMasterId : String,
        val status: String?,
        val archived: Boolean?
    ) : VoucherAction()

    @Parcelize
    class EGiftStatusAction(
        val cardId: String,
        val eGiftMasterId : String,
        val status: String?,
        val archived: Boolean?
    ) : VoucherAction()

}
