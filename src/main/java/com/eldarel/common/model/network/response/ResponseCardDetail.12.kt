package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a response that omits any key still decodes, and callers
 * must handle null for each field. The properties are private but still part of the serialized
 * form.
 */
@Serializable
class ResponseCardDetail(
    private val code: String? = null,
    private val enabled: Boolean? = null,
    private val visible: Boolean? = null,
    private val active: Boolean? = null,
    private val name: String? = null,
    private val number: String? = null,
    private val status: String? = null,
    private val type: String? = null,
    private val title: String? = null,
    private val description: String? = null,
    private val image: String? = null,
    private val note: String? = null,
    private val selected: Boolean? = null,
    private val label: String? = null,
    private val reference: String? = null,
    private val available: Boolean? = null,
    private val cardProgram: CardProgram? = null,
    private val customer: Customer? = null,
    private val merchant: Merchant? = null,
    private val buyback: Buyback? = null,
    private val currency: Currency? = null,
    private val balance: Balance? = null,
    private val balanceList: List<BalanceList>? = null,
    private val features: Features? = null,
    private val giftCardRules: GiftCardRules? = null,
) {
    /**
     * Null means the key was absent. Nothing here checks the range of percentage or which values
     * absorbBy may take.
     */
    @Serializable
    data class TaxConfig(
        val isActive: Boolean? = null,
        val absorbBy: String? = null,
        val percentage: Double? = null
    )

    /**
     * Each flag is Boolean?, so null means absent and is distinct from false. Colours and URLs
     * stay raw strings with no format check.
     */
    @Serializable
    data class VisualAttributes(
        val nameColor: String? = null,
        val showNameOnCard: Boolean? = null,
        val showRewardExtTrans: Boolean? = null,
        val showDeliveryButton: Boolean? = null,
        val deliveryType: String? = null,
        val showBtnFoodOrdering: Boolean? = null,
        val customFieldNames: List<String>? = null,
        val showBtnChat: Boolean? = null,
        val showBtnShop: Boolean? = null,
        val showBtnUseCashier: Boolean? = null,
        val showScanBarcode: Boolean? = null,
        val showCustomField: Boolean? = null,
        val showActivityMission: Boolean? = null,
        val showScanQris: Boolean? = null,
        val showTransferPoint: Boolean? = null,
        val showProminentScanToEarn: Boolean? = null,
        val externalLink: String? = null,
        val deliveryCode: String? = null,
        val deliveryUrl: String? = null,
        val primaryColor: String? = null,
        val fontColor: String? = null,
        val secondaryColor: String? = null,
        val deliveryUrlOrderHistory: String? = null,
        val foodOrderUrl: String? = null
    )
}
