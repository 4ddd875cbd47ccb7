/*
 * Converts a voucher from the network response into the cached Voucher entity. It copies the raw
 * fields across and derives one usability flag from the expiry date and two status fields, with
 * DateParser turning the date string into a time.
 */
package app.mapper

import app.catalog.DateParser
import app.catalog.isBeforeNow
import com.eldarel.common.model.network.response.ResponseVoucherList
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher

/**
 * The index is stored as index, keeping the order of the source list.
 */
fun ResponseVoucherList.Voucher.toVoucher(isArchived: Boolean, index: Int): Voucher {
    val expiredDateTime = expiredDate?.let { DateParser.parseDate(it) }

    // Unlike cards, expiry here does not depend on any hasExpiry flag, so any parsed date in the
    // past marks the voucher expired. A missing date, or a null parse result, never does.
    val isVoucherExpired = expiredDateTime != null && expiredDateTime.isBeforeNow()
    val isVoucherSuspended =
        status.equals("suspended", ignoreCase = true)
    val isVoucherDeactivated =
        status.equals("deactivated", ignoreCase = true)
    val isVoucherInactive =
        globalStatus.equals("inactive", ignoreCase = true)

    val isUsable =
        !isVoucherDeactivated && !isVoucherInactive && !isVoucherSuspended && !isVoucherExpired

    return Voucher(
        id = id,
        walletId = walletId,
        index = index,
        masterId = egiftMasterId,
        number = voucherNumber,
        merchantMId = merchantMId,
        expiredAt = expiredDate,
        usedAt = usedDate,
        status = status,
        name = name,
        imageUrl = image,
        minTransaction = minTransaction,
        merchantName = merchantBrand,
        totalEgift = stackQuantity,
        archived = isArchived,
        isReachLimitDailyUsage = isReachLimitDailyUsage,
        globalStatus = globalStatus,
        isVoucherActive = isUsable
    )
}
