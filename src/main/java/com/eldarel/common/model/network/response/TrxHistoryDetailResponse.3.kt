package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults are required, so a missing key fails the whole decode. isSuccess may
 * be null, but its key must still be present under default Json settings.
 */
@Serializable
data class TrxHistoryDetailResponse(
    @SerialName("code")
    val code: String,
    @SerialName("amount")
    val amount: Double,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("currency")
    val currency: String,
    @SerialName("date")
    val date: String,
    @SerialName("is_success")
    val isSuccess: Boolean?,
    @SerialName("item")
    val item: Item,
    @SerialName("description")
    val description: String,
    @SerialName("merchant")
    val merchant: Merchant,
    @SerialName("metadata")
    val metadata: Metadata,
    @SerialName("payment_method")
    val paymentMethod: String,
    @SerialName("order")
    val order: Order,
    @SerialName("rewards")
    val rewards: List<Reward>,
    @SerialName("reference")
    val reference: String,
    @SerialName("store")
    val store: Store,
    @SerialName("status")
    val status: String,
    @SerialName("transaction_reference")
    val transactionReference: TransactionReference,
    @SerialName("transaction_id")
    val transactionId: String
) {
    /**
     * These keys are camelCase, unlike the snake_case keys of the enclosing response, and all of
     * them are optional.
     */
    @Serializable
    data class Merchant(
        @SerialName("brand")
        val brand: String? = null,
        @SerialName("countryCode")
        val countryCode: String? = null,
        @SerialName("currency")
        val currency: Currency? = null,
        @SerialName("iconUrl")
        val iconUrl: String? = null
    ) {
        /**
         * Separators and rounding arrive as strings.
         */
        @Serializable
        data class Currency(
            @SerialName("code")
            val code: String? = null,
            @SerialName("decimalDigits")
            val decimalDigits: Int? = null,
            @SerialName("decimalSeparator")
            val decimalSeparator: String? = null,
            @SerialName("rounding")
            val rounding: String? = null,
            @SerialName("symbol")
            val symbol: String? = null,
            @SerialName("thousandSeparator")
            val thousandSeparator: String? = null
        )
    }

    /**
     * Every field defaults to null, so a metadata object carrying any subset of these keys
     * decodes. Several wire names differ from the property names: referral_reward maps to
     * referrals, tada_level to levelInfo, and scanned_by_customer to scannedForCustomer.
     * scanned_by_customer and scan_by share the ScanActor type, so only the key tells them apart.
     */
    @Serializable
    data class Metadata(
        @SerialName("name")
        val name: String? = null,
        @SerialName("buyback")
        val buyback: Buyback? = null,
        @SerialName("refundable")
        val refundable: Boolean? = null,
        @SerialName("amount")
        val amount: Double? = null,
        @SerialName("points")
        val points: Double? = null,
        @SerialName("referral_friend")
        val referralFriend: ReferralFriend? = null,
        @SerialName("referral_reward")
        val referrals: List<Referral?>? = null,
        @SerialName("store_rating")
        val storeRating: StoreRating? = null,
        @SerialName("subscription")
        val subscription: Subscription? = null,
        @SerialName("tada_level")
        val levelInfo: LevelInfo? = null,
        @SerialName("mission_activity")
        val missionActivity: MissionActivity? = null,
        @SerialName("egift_detail")
        val egift: Egift? = null,
        @SerialName("qris_exchange") val qrisExchange: QrisExchange? = null,
        @SerialName("paid_membership") val paidMembership: PaidMembership? = null,
        @SerialName("scanned_by_customer") val scannedForCustomer: ScanActor? = null,
        @SerialName("scan_by") val scanActor: ScanActor? = null,
        @SerialName("transfer_point") val transferPoint: TransferPoint? = null
    )
}
