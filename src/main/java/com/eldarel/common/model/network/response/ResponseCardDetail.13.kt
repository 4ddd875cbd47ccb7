package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Has no fields of its own; it only groups the nested response types under one name.
 */
@Serializable
class ResponseCardDetail {

    /**
     * Every field defaults to null, so a response missing any key still decodes instead of
     * failing. Flags are nullable, so callers must decide what an absent flag means.
     */
    @Serializable
    class VisualAttributes(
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
