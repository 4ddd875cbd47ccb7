/*
 * Converts a network e-voucher, plus optional cached card data, into an EVoucherDetail. The status
 * is derived first and the voucher type comes from the source type; the guide depends on both, and
 * the redemption type is chosen from the voucher type, so these steps must run in this order.
 */
package app.wallet.model2

import app.catalog.isDateStringPast
import app.ui2.TextFormatter
import com.eldarel.common.model.network.response.ResponseEVoucher
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

fun ResponseEVoucher.EVoucher.toVoucherDetail(card: CardDetail?) : EVoucherDetail {
    val status = when {
        // Expiry outranks every flag except use: an expired, suspended voucher becomes EXPIRED,
        // while an expired, used one becomes USED. Anything not active, valid and redeemable ends
        // as INACTIVE.
        expiredDate?.isDateStringPast() == true && !isUsed -> EVoucherDetail.VoucherStatus.EXPIRED
        isUsed -> EVoucherDetail.VoucherStatus.USED
        isSuspended -> EVoucherDetail.VoucherStatus.SUSPENDED
        isDeactivated -> EVoucherDetail.VoucherStatus.INACTIVE
        isActive && isValid && isRedeemable -> EVoucherDetail.VoucherStatus.ACTIVE
        else -> EVoucherDetail.VoucherStatus.INACTIVE
    }

    // sourceType is matched exactly, so any value other than "External" or "Integration" yields
    // InternalType.
    val voucherType = when(sourceType) {
        "External" -> {
            // Codes are exposed only once used; unused vouchers get null codes.
            EVoucherDetail.VoucherType.ExternalType(
                if (isUsed) externalNumbers.filterNotNull() else null, usedDate
            )
        }

        "Integration" -> {
            // If has a url, it is type of UrlType
            val urlRedirect = voucherExternalCode
            // UrlType needs a non-blank code that is a valid url and a code type of exactly "url";
            // otherwise the code, when non-blank, becomes the single entry in IntegrationType
            // codes.
            if (!urlRedirect.isNullOrBlank() && with(TextFormatter) { urlRedirect.isValidUrl() }
                && voucherExternalCodeType == "url") {
                EVoucherDetail.VoucherType.UrlType(
                    urlRedirect, usedDate
                )
            } else {
                EVoucherDetail.VoucherType.IntegrationType(
                    if (!urlRedirect.isNullOrBlank()) listOf(urlRedirect) else null,
                    usedAt, usedDate
                )
            }

        }

        else -> {
            // A used voucher with no approval code gets a list holding one empty string rather
            // than null.
            EVoucherDetail.VoucherType.InternalType(
                if (isUsed) listOf(usedApprovalCode ?: "") else null, usedAt, usedDate
            )
        }
    }

    // Only used vouchers get a guide. Brand checks ignore case and run before the type checks; the
    // first three need the whole brand to match, the last two only a prefix, so "Tokopedia
    // Official" gives TOKOPEDIA. UrlType matches no branch and gets null.
    val guide = when {
        status != EVoucherDetail.VoucherStatus.USED -> null
        merchantBrand.equals("Tadakado", true) -> EVoucherDetail.GuideType.TADA_KADO
        merchantBrand.equals("Digital Tadakado", true) -> EVoucherDetail.GuideType.TADA_KADO_DIGITAL
        merchantBrand.equals("Tadakado Dummy", true) -> EVoucherDetail.GuideType.TADA_KADO_DUMMY
        merchantBrand.startsWith("Tokopedia", true) -> EVoucherDetail.GuideType.TOKOPEDIA
        merchantBrand.startsWith("Blibli", true) -> EVoucherDetail.GuideType.BLIBLI
        voucherType is EVoucherDetail.VoucherType.ExternalType -> EVoucherDetail.GuideType.EXTERNAL
        voucherType is EVoucherDetail.VoucherType.InternalType -> EVoucherDetail.GuideType.INTERNAL
        voucherType is EVoucherDetail.VoucherType.IntegrationType -> EVoucherDetail.GuideType.INTEGRATION
        else -> null
    }

    // A discount is built whenever either the percentage or the value flag is set, with a missing
    // amount taken as 0.0.
    val discount = when {
        !isPercentageDiscount && !isValueType -> null
        else -> {
            EVoucherDetail.Discount(
                amount ?: 0.0,
                minTransaction,
                maxDiscount,
                isPercentageDiscount
            )
        }
    }

    // UrlType redeems like IntegrationType; only InternalType reaches DefaultRedeem, the sole
    // branch that reads the card.
    val redeem = when (voucherType) {
        is EVoucherDetail.VoucherType.ExternalType -> {
            EVoucherDetail.RedeemType.ExternalRedeem(
                inDelivery, inStore, "External".lowercase()
            )
        }

        is EVoucherDetail.VoucherType.UrlType, is EVoucherDetail.VoucherType.IntegrationType -> {
            EVoucherDetail.RedeemType.IntegrationRedeem(
                inDelivery, inStore, "Integration".lowercase()
            )
        }

        else -> {
            // Direct exchange needs a card with conditions, an active delivery order and online
            // redemption allowed; no card or no conditions gives false.
            val hasDirectExchange = card?.conditions?.let {
                card.deliveryOrder.isActive && it.isAvailableForOnlineRedemption
            } ?: false

            val deliveryConfig = card?.deliveryOrder
            // Use the card's delivery url only when it is active.
            val deliveryUrl =
                if (deliveryConfig?.isActive == true) deliveryConfig.deliveryUrl?.value
                else null

            // Delivery is null when the voucher has no delivery flag, or when neither url is
            // non-blank and direct exchange is off. Otherwise the card url wins if non-blank, else
            // the voucher's own url is used: a blank card url with voucher url "u" gives
            // Delivery("u"), and under direct exchange the url may still be null or blank.
            EVoucherDetail.RedeemType.DefaultRedeem(
                if (!inDelivery) null
                else if (deliveryUrl.isNullOrBlank() && this.deliveryUrl.isNullOrBlank() && !hasDirectExchange) null
                else EVoucherDetail.Delivery(deliveryUrl?.takeUnless { it.isBlank() } ?: this.deliveryUrl),

                if (inStore) {
                    EVoucherDetail.InStore(hasExtraSales)
                } else null
            )
        }
    }

    // name falls back to programName, expiredDate is dropped unless isShowExpiredDate is set, and
    // the response's own status string is kept as rawStatus beside the derived status.
    return EVoucherDetail(
        id,
        eGiftNumber,
        name ?: programName,
        programId,
        programName,
        if (isShowExpiredDate) expiredDate else null,
        imageUrl,
        isReachLimitDailyUsage,
        programOverview,
        termCondition,
        merchantBrand,
        merchantCurrency,
        this.status,
        status,
        voucherType,
        guide,
        discount,
        redeem
    )
}
