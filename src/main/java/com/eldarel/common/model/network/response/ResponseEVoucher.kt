/*
 * Models the e-voucher response body for kotlinx.serialization: a wrapper holding an optional
 * EVoucher whose constructor fields map JSON keys. Status and source flags are derived from the
 * raw strings once, at construction, while the discount-type checks are recomputed on each read.
 * Defaults let missing keys decode, but id, eGiftNumber, status, merchantBrand and merchantMId
 * have none, so JSON without them fails to decode.
 */
package com.eldarel.common.model.network.response

import app.catalog.isDateStringPast
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data defaults to null, so a body with no data key decodes to an empty wrapper.
 */
@Serializable
data class ResponseEVoucher(
    val data: EVoucher? = null
) {
    /**
     * Fields whose names differ from the JSON keys use SerialName; for example, the JSON key
     * egiftStatus fills status.
     */
    @Serializable
    data class EVoucher(
        val id: String,
        val externalNumbers: List<String?> = emptyList(),
        val isReachLimitDailyUsage: Boolean = false,
        val deliveryUrl: String? = null,
        val globalStatus: String? = null,
        @SerialName("egiftNumber")
        val eGiftNumber: String,
        @SerialName("egiftStatus")
        val status: String,
        val usedDate: String? = null,
        val expiredDate: String? = null,
        @SerialName("egiftMasterType")
        val masterType: String? = null,
        @SerialName("egiftMasterSourceType")
        val sourceType: String? = null,
        @SerialName("egiftMasterIsActive")
        val eGiftIsActive: Boolean = true,
        val minTransaction: Double? = null,
        val termCondition: String? = null,
        @SerialName("egiftName")
        val name: String? = null,
        val imageUrl: String? = null,
        @SerialName("availableInStore")
        val inStore: Boolean = false,
        @SerialName("availableDelivery")
        val inDelivery: Boolean = false,
        val merchantBrand: String,
        @SerialName("merchantmId")
        val merchantMId: String,
        val merchantIsActive: Boolean = true,
        val merchantCurrency: String? = null,
        val merchantDecimalDigit: Int = 0,
        val programIsActive: Boolean = true,
        val programOverview: String? = null,
        val programId: String? = null,
        val programName: String? = null,
        val usedAt: String? = null,
        val usedApprovalCode: String? = null,
        val hasExtraSales: Boolean = false,
        @SerialName("egiftAmount")
        val amount: Double? = null,
        val maxDiscount: Double? = null,
        val voucherExternalCode: String? = null,
        val voucherExternalCodeType: String? = null,
        val voucherExpiredAt: String? = null,
        val isValid: Boolean = true,
        val isRedeemable: Boolean = true,
        val isShowExpiredDate: Boolean = true,
    ) {
        // Derived flags live in the body: they are serialized, but left out of equals/hashCode/toString.
        val isIntegration: Boolean = sourceType == "Integration"
        // sourceType is compared case-sensitively, so "external" gives false, and a null
        // sourceType makes both source flags false.
        val isExternal: Boolean = sourceType == "External"
        // Status checks ignore case, so "USED" sets isUsed, and at most one of these four flags
        // can be true.
        val isUsed: Boolean = status.equals("used", true)
        val isSuspended: Boolean = status.equals("suspended", true)
        val isActivated: Boolean = status.equals("activated", true)
        val isDeactivated: Boolean = status.equals("deactivated", true)
        // isActive also needs both the program and merchant flags; for example, status "Activated"
        // with merchantIsActive false gives false.
        val isActive: Boolean = !isSuspended && programIsActive && merchantIsActive && !isDeactivated && isActivated
        // A null expiredDate counts as not expired, and the date check runs only when a date is
        // present.
        val isExpired: Boolean = expiredDate != null && expiredDate.isDateStringPast()

        // These getters have no backing field, so unlike the flags above they are not serialized,
        // and a null masterType yields false.
        val isPercentageDiscount: Boolean
            get() = masterType.equals("percentageDiscount", true)

        val isValueType: Boolean
            get() = masterType.equals("value", true)
    }
}
