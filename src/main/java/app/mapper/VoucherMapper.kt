package app.mapper

import app.catalog.DateParser
import app.catalog.isBeforeNow
import com.eldarel.common.model.network.response.ResponseVoucherList
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher

/**
 * The index is stored as orderBy, keeping the order of the source list.
 */
fun ResponseVoucherList.Voucher.toVoucher(isArchived: Boolean, index: Int): Voucher {
    val expiredDateTime = expiredDate?.let { DateParser.parseDate(it) }

    // No hasExpiredDate flag gates this. Any parsed date that is before now expires the voucher. A
    // null date or null parse result never does.
    val isVoucherExpired = expiredDateTime != null && expiredDateTime.isBeforeNow()
    val isVoucherSuspended =
        egiftStatus.equals("suspended", ignoreCase = true)
    val isVoucherDeactivated =
        egiftStatus.equals("deactivated", ignoreCase = true)
    val isVoucherInactive =
        globalStatus.equals("inactive", ignoreCase = true)

    // Usability depends only on the three status strings (matched ignoring case) and expiry.
    // Verification plays no part here.
    val isUsable =
        !isVoucherDeactivated && !isVoucherInactive && !isVoucherSuspended && !isVoucherExpired

    return Voucher(
        egiftId = egiftId,
        walletId = walletId,
        orderBy = index,
        egiftMasterId = egiftMasterId,
        egiftNumber = egiftNumber,
        merchantMId = merchantMId,
        expiredDate = expiredDate,
        usedDate = usedDate,
        egiftStatus = egiftStatus,
        egiftMasterName = egiftMasterName,
        egiftMasterImage = egiftMasterImage,
        minTransaction = minTransaction,
        merchantBrand = merchantBrand,
        stackQuantity = stackQuantity,
        isArchived = isArchived,
        isReachLimitDailyUsage = isReachLimitDailyUsage,
        globalStatus = globalStatus,
        isUsable = isUsable
    )
}
