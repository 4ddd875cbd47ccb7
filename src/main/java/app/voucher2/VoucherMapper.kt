/*
 * Maps voucher response objects into the VoucherPromo model and builds a copy of a promo for a
 * single voucher-list entry. The mappers copy fields one to one and turn the raw voucherType
 * string into a DiscountType through DiscountType.fromValue, so a null type stays null.
 */
package app.voucher2

import com.eldarel.common.model.network.response.OrdersVoucherCheckResponse
import com.eldarel.common.model.network.response.OrdersVoucherListResponse

/**
 * The last argument is passed by position and fills list, which is always empty here.
 */
fun OrdersVoucherCheckResponse.HighestVoucher.toVoucherPromo() = VoucherPromo(
    id = voucherId,
    number = voucherCode,
    merchantName = merchantName,
    name = voucherName,
    imageUrl = voucherImage,
    discountType = VoucherPromo.DiscountType.fromValue(voucherType),
    expiredAt = expiryAt,
    amount = voucherAmount,
    minTransaction = minTransaction,
    minQuantity = minQuantity,
    maxDiscount = maxDiscount,
    type = type,
    termCondition = termCondition,
    quantity = quantity,
    emptyList(),
)

/**
 * A null list from the response becomes an empty list, because VoucherPromo.list is non-null.
 */
fun OrdersVoucherListResponse.toVoucherPromo() = VoucherPromo(
    id = voucherId,
    number = voucherCode,
    merchantName = merchantName,
    name = voucherName,
    imageUrl = voucherImage,
    discountType = VoucherPromo.DiscountType.fromValue(voucherType),
    expiredAt = expiryAt,
    amount = voucherAmount,
    minTransaction = minTransaction,
    minQuantity = minQuantity,
    maxDiscount = maxDiscount,
    type = type,
    termCondition = termCondition,
    quantity = quantity,
    list = list ?: emptyList()
)

/**
 * Keeps merchant, name, amounts and rules from this promo, takes id, code and expiry from
 * listData, and clears the nested list.
 */
fun VoucherPromo.mergeVoucherList(listData: OrdersVoucherListResponse.VoucherList): VoucherPromo {
    return this.copy(
        id = listData.voucherId,
        number = listData.voucherCode,
        expiredAt = listData.expiryAt,
        list = emptyList()
    )
}
