package app.wallet.model2

import app.catalog.isDateStringPast
import app.ui2.TextFormatter
import com.eldarel.common.model.network.response.ResponseEVoucher
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

fun ResponseEVoucher.EVoucher.toVoucherDetail(card: CardDetail?) : EVoucherDetail {
    // Order matters. A past expiry date wins only when the voucher is unused, so a used voucher
    // stays USED, while a suspended or inactive one past its date becomes EXPIRED. Anything not
    // active, valid and redeemable at once ends INACTIVE.
    val status = when {
        getExpiredDate()?.isDateStringPast() == true && !isUsed() -> EVoucherDetail.VoucherStatus.EXPIRED
        isUsed() -> EVoucherDetail.VoucherStatus.USED
        isSuspended() -> EVoucherDetail.VoucherStatus.SUSPENDED
        isInactive() -> EVoucherDetail.VoucherStatus.INACTIVE
        isActive() && isValid() && isRedeemable() -> EVoucherDetail.VoucherStatus.ACTIVE
        else -> EVoucherDetail.VoucherStatus.INACTIVE
    }

    val voucherType = when(getType()) {
        "External" -> {
            // Codes are exposed only once the voucher is used; otherwise null.
            EVoucherDetail.VoucherType.ExternalType(
                if (isUsed()) getCodes().toList() else null, getUsedDate()
            )
        }

        "Integration" -> {
            // If has a url, it is type of UrlType
            val urlRedirect = getUrlRedirect()
            // UrlType needs all three conditions. Otherwise a non-blank redirect becomes the
            // single code of IntegrationType.
            if (!urlRedirect.isNullOrBlank() && TextFormatter.isValidUrl(urlRedirect)
                && getRedirectType() == "url") {
                EVoucherDetail.VoucherType.UrlType(
                    urlRedirect, getUsedDate()
                )
            } else {
                EVoucherDetail.VoucherType.IntegrationType(
                    if (!urlRedirect.isNullOrBlank()) listOf(urlRedirect) else null,
                    getUsedAt(), getUsedDate()
                )
            }

        }

        else -> {
            // A used voucher without a code gets an empty-string code rather than null.
            EVoucherDetail.VoucherType.InternalType(
                if (isUsed()) listOf(getCode() ?: "") else null, getUsedAt(), getUsedDate()
            )
        }
    }

    // Only used vouchers get a guide. Merchant names match case-insensitively, exact names before
    // prefixes, and UrlType falls through to null.
    val guide = when {
        status != EVoucherDetail.VoucherStatus.USED -> null
        getMerchant().equals("Tadakado", true) -> EVoucherDetail.GuideType.TADA_KADO
        getMerchant().equals("Digital Tadakado", true) -> EVoucherDetail.GuideType.TADA_KADO_DIGITAL
        getMerchant().equals("Tadakado Dummy", true) -> EVoucherDetail.GuideType.TADA_KADO_DUMMY
        getMerchant().startsWith("Tokopedia", true) -> EVoucherDetail.GuideType.TOKOPEDIA
        getMerchant().startsWith("Blibli", true) -> EVoucherDetail.GuideType.BLIBLI
        voucherType is EVoucherDetail.VoucherType.ExternalType -> EVoucherDetail.GuideType.EXTERNAL
        voucherType is EVoucherDetail.VoucherType.InternalType -> EVoucherDetail.GuideType.INTERNAL
        voucherType is EVoucherDetail.VoucherType.IntegrationType -> EVoucherDetail.GuideType.INTEGRATION
        else -> null
    }

    val discount = when {
        // When both flags are set the discount is a percentage. A missing amount becomes 0.0.
        !isPercentDiscount() && !isNominalDiscount() -> null
        else -> {
            EVoucherDetail.Discount(
                getAmount() ?: 0.0,
                getMinTransaction(),
                getMaxDiscount(),
                isPercentDiscount()
            )
        }
    }

    val redeem = when (voucherType) {
        is EVoucherDetail.VoucherType.ExternalType -> {
            // Code is the lowercased type name: "external" here, "integration" below.
            EVoucherDetail.RedeemType.ExternalRedeem(
                isDelivery(), isInStore(), "External".lowercase()
            )
        }

        is EVoucherDetail.VoucherType.UrlType, is EVoucherDetail.VoucherType.IntegrationType -> {
            EVoucherDetail.RedeemType.IntegrationRedeem(
                isDelivery(), isInStore(), "Integration".lowercase()
            )
        }

        else -> {
            // No card or no conditions means no direct exchange.
            val hasDirectExchange = card?.getConditions()?.let {
                it.isDeliveryEnabled() && it.isDirectExchange()
            } ?: false

            val deliveryConfig = card?.getDeliveryOrder()?.getUrlType()
            // Use the card's delivery url only when it is active.
            val deliveryUrl =
                if (deliveryConfig?.isActive() == true) deliveryConfig.getUrl()
                else null

            // Delivery is kept when either URL is non-blank or direct exchange applies. In the
            // latter case its url can be null. The card's active URL is preferred over the
            // voucher's.
            EVoucherDetail.RedeemType.DefaultRedeem(
                if (!isDelivery()) null
                else if (deliveryUrl.isNullOrBlank() && getDeliveryUrl().isNullOrBlank() && !hasDirectExchange) null
                else EVoucherDetail.Delivery(deliveryUrl ?: getDeliveryUrl()),

                if (isInStore()) {
                    EVoucherDetail.InStore(hasExtraSales())
                } else null
            )
        }
    }

    // Name falls back to the program name. The expiry date is hidden unless shown, though status
    // above still used it.
    return EVoucherDetail(
        getId(),
        getNumber(),
        getName() ?: getProgramName(),
        getProgramId(),
        getProgramName(),
        if (isShowExpiredDate()) getExpiredDate() else null,
        getImage(),
        isReachDailyUsage(),
        getOverview(),
        getTermCondition(),
        getMerchant(),
        getCurrency(),
        getStatus(),
        status,
        voucherType,
        guide,
        discount,
        redeem
    )
}
