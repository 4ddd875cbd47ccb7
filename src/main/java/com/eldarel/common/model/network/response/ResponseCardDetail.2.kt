package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Only id and cardProgram are non-null. An absent id becomes "" and an absent cardProgram becomes
 * an all-null CardProgram, so callers need no null check for either. Every other field stays null
 * when missing.
 */
@Serializable
data class ResponseCardDetail(
    val alias: String? = null,
    val isFixedAddress: Boolean? = null,
    val isUpdateCustomerRequired: Boolean? = null,
    val isNeedGlobalId: Boolean? = null,
    val group: String? = null,
    val gciUserId: String? = null,
    val id: String = "",
    val no: String? = null,
    val walletId: String? = null,
    val distributionId: String? = null,
    val pin: String? = null,
    val status: String? = null,
    val hasExpiry: Boolean? = null,
    val activatedAt: String? = null,
    val expiredAt: String? = null,
    val hasQrisExchange: Boolean? = null,
    val cardProgram: CardProgram = CardProgram(),
    val customer: Customer? = null,
    val merchant: Merchant? = null,
    val buyback: Buyback? = null,
    val currency: Currency? = null,
    val balance: Balance? = null,
    val balanceList: List<BalanceList>? = null,
    val features: Features? = null,
    val giftCardRules: GiftCardRules? = null,
    val visualAttributes: VisualAttributes? = null,
    val leadGenerations: List<LorbeNor>? = null,
    val devicePairingInfo: DevicePairingInfo? = null,
    val taxConfig: TaxConfig? = null,
)
{
    @Serializable
    class CardProgram (
        val cardType: String? = null,
        val cardSubType: String? = null,
        val cardProgramId: String? = null,
        val cardProgramName: String? = null,
        val cardTemplateName: String? = null,
        val topUpQrContent: String? = null,
        val deepLinkUrl: String? = null,
    )

    @Serializable
    class Customer (
        val customerId: String? = null,
        val customerName: String? = null,
        val customerAlias: String? = null,
        val dateOfBirth: String? = null,
        val phoneNumber: String? = null,
        val email: String? = null,
        val address: String? = null,
        val gender: String? = null,
        val maritalStatus: String? = null,
        val childrenNumber: Int? = null,
        val postalCode: String? = null,
        val city: String? = null,
        val countryCode: String? = null,
        val identityNumber: String? = null,
    )

    /**
     * Merchant declares no properties, so nothing under this key is kept after decoding.
     */
    @Serializable
    class Merchant

    /**
     * Buyback declares no properties, so nothing under this key is kept after decoding.
     */
    @Serializable
    class Buyback

    /**
     * unit has no default, so a currency object without "unit" fails to decode. That failure
     * aborts decoding of the whole ResponseCardDetail, not only this field.
     */
    @Serializable
    class Currency (
        val code: String? = null,
        val subUnit: Int? = null,
        val unit: Int,
        val symbol: String? = null,
        val decimalSeparator: String? = null,
        val thousandsSeparator: String? = null,
        val isPrefix: Boolean? = null,
    )

    /**
     * A missing amount reads as 0.0, so it cannot be told apart from a real zero balance.
     */
    @Serializable
    class Balance (
        val availableBalance: Double = 0.0,
        val actualBalance: Double = 0.0,
    )

    @Serializable
    class BalanceList (
        val currency: Currency? = null,
        val balance: Balance? = null,
    )

    @Serializable
    class Features (
        val isAllowCancel: Boolean? = null,
        val isAllowRefund: Boolean? = null,
        val isAllowTransfer: Boolean? = null,
        val isAllowTopUp: Boolean? = null,
        val isScratchable: Boolean? = null,
        val isAllowQrPayment: Boolean? = null,
        val isAllowOnlinePayment: Boolean? = null,
    )

    @Serializable
    class GiftCardRules (
        val isAllowUnregisteredPurchase: Boolean? = null,
    )

    @Serializable
    class VisualAttributes (
        val cardHolderNameAttribute: String? = null,
        val cardNumberAttribute: String? = null,
        val pinAttribute: String? = null,
        val validationAttribute: String? = null
    ) {
        /**
         * True only when validationAttribute is present and longer than 3 characters. For example,
         * "abcd" passes, while "abc", "" and null all fail.
         */
        val isCardValidationAttributeValid: Boolean
            get() = validationAttribute != null && validationAttribute.length > 3
    }

    @Serializable
    class LorbeNor (
        val id: String? = null,
        val name: String? = null,
        val label: String? = null,
        val dataType: String? = null,
        val isMandatory: Boolean? = null,
        val defaultValue: String? = null,
    )

    @Serializable
    class DevicePairingInfo (
        val type: String? = null,
        val pairingCode: String? = null,
    )

    @Serializable
    class TaxConfig (
        val isActive: Boolean? = null,
        val fixedTaxPerQuantity: Boolean? = null,
        val allowCrossTopUp: Boolean? = null,
    )
}
