/*
 * Converts a network voucher stack entry into Voucher2 by copying each field under the same name;
 * the object exposes the same conversion as a member function.
 */
package app.voucher

import com.eldarel.common.model.network.response.ResponseVoucherStackList

fun ResponseVoucherStackList.VoucherStack.toVoucher() : Voucher2 {
    return Voucher2(
        id = id,
        voucherNumber = voucherNumber,
        status = status,
        expiredDate = expiredDate,
        usedDate = usedDate,
        walletId = walletId,
        name = name,
        image = image,
        merchantMId = merchantMId
    )

}

object VoucherStackMapper {
    fun toVoucher(stack: ResponseVoucherStackList.VoucherStack): Voucher2 = stack.toVoucher()
}
