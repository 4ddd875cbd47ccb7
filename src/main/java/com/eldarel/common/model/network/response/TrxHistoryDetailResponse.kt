package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Details of a single transaction in the transaction history.
@Serializable
data class TrxHistoryDetailResponse(
    @SerialName("id") val id: String,
    @SerialName("amount") val amount: Double = 0.0,
    @SerialName("amountType") val amountType: String? = null,
    @SerialName("date") val date: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("isStamp") val isStamp: Boolean? = null,
    @SerialName("item") val item: Item? = null,
    @SerialName("location") val location: String? = null,
    @SerialName("merchant") val merchant: Merchant? = null,
    @SerialName("metadata") val metadata: Metadata? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("order") val order: Order? = null,
    @SerialName("rewards") val rewards: List<Reward>? = null,
    @SerialName("sign") val sign: String? = null,
    @SerialName("store") val store: Store? = null,
    @SerialName("transactionNumber") val transactionNumber: String? = null,
    @SerialName("transactionReference") val transactionReference: TransactionReference? = null,
    @SerialName("paymentType") val paymentType: String? = null,
    @SerialName("type") val type: String,
    @SerialName("rewardsSummary") val rewardsSummary: List<RewardsSummary> = listOf(),
    @SerialName("originalAmount") val originalAmount: Double = 0.0,
    val transactionId: String,
    val currency: String,
    val status: String,
    val paymentMethod: String,
    val reference: String,
    @SerialName("code")
    val code: String,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("is_success")
    val isSuccess: Boolean?,
    private val paymentSummary: PaymentSummary? = null,
    private val paymentSummaryProcessing: PaymentSummary? = null,
    private val paymentDetail: PaymentSummary? = null,
    private val trxDate: String? = null,
    private val user: User? = null,
    private val referenceIdentifier: String? = null,
    val transactionDate: String? = null,
    val paymentPartner: String? = null,
    val cardNumber: String? = null,
    val receiptCode: String? = null,
    val platformFeeAmount: Double? = null,
    val transactionFeeAmount: Double? = null,
) {
    @Serializable
    data class Item(
        val data: List<Data>? = arrayListOf(),
        val type: String? = null,
    ) {
        /**
         * A missing price decodes as 0.0, and other missing keys as null.
         */
        @Serializable
        data class Data(
            val name: String? = null,
            val price: Double? = 0.0,
            val quantity: Double? = null,
            val sku: String? = null,
        )
    }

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
        val iconUrl: String? = null,
        private val id: String,
        private val name: String,
        private val logo: String?,
        private val description: String?,
        private val category: String?,
        private val lat: Double,
        private val lng: Double,
        private val address: String,
        private val openingHours: List<String>?,
        private val isOpen: Boolean,
        private val photos: List<String>?,
        private val contacts: List<Contact>?,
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
            val thousandSeparator: String? = null,
        )

        @Serializable
        class Contact(
            private val type: String,
            private val data: String,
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
        @SerialName("transfer_point") val transferPoint: TransferPoint? = null,
        val billNumber: String? = null,
        val isFilledReviewLink: Boolean? = null,
        val previousAmount: Double? = null,
        val finalAmount: Double? = null,
        val referralList: List<Referral?>? = null,
        val scannedByCustomer: ScanActor? = null,
        private val smartLinkPayment: SmartLinkPayment? = null,
        private val redemptionMethod: String? = null,
        private val expiredTime: String? = null,
        private val expiredDate: String? = null,
        private val meta: TrxHistoryDetailResponse? = null,
        private val queueNo: String? = null,
        private val integrationTransactionId: String? = null,
        val reason: String? = null,
        private val reversal: Reversal? = null,
        val friend: ReferralFriend? = null,
        val rating: StoreRating? = null,
        val actor: ScanActor? = null,
    ) {
        /**
         * amount and receivedAmount fall back to 0.0 when absent, so a decoded zero may mean the
         * key was missing.
         */
        @Serializable
        data class Buyback(
            val absorber: String? = null,
            val accountName: String,
            val accountNumber: String,
            val amount: Double = 0.0,
            val approvedAt: String? = null,
            val bankName: String? = null,
            val createdAt: String? = null,
            val fee: Double? = null,
            val paidAt: String? = null,
            val phoneNumber: String,
            val reason: String? = null,
            val receivedAmount: Double = 0.0,
            val status: String? = null,
            val taxFeeAbsorberBy: String? = null,
            val taxFee: Double? = null,
        )

        /**
         * Data class, so equality and copy() cover all listed fields.
         */
        @Serializable
        data class Egift(
            val approvalCode: String? = null,
            val externalCodes: List<ExternalCode>? = null,
            val integrationCode: String? = null,
            val integrationType: String? = null,
            private val isMultipleVoucher: Boolean? = null,
            val mId: String? = null,
            val name: String? = null,
            val number: String? = null,
            val sourceType: String? = null,
            val imageUrl: String? = null,
            val status: String? = null,
        ) {
            /**
             * amount defaults to 0.0 but is nullable, so a missing key decodes to 0.0 while an
             * explicit JSON null decodes to null.
             */
            @Serializable
            data class ExternalCode(
                val number: String? = null,
                private val amount: Double? = 0.0,
            )
        }

        @Serializable
        data class PaidMembership(
            val value: Double? = null,
            val name: String? = null,
            val expiredAt: String? = null,
        )

        @Serializable
        data class MissionActivity(
            val type: String? = null,
            val name: String? = null,
        )

        @Serializable
        data class LevelInfo(
            val previous: String? = null,
            val current: String? = null,
        )

        /**
         * A missing adminFee or conveniencesFee decodes to 0.0, but an explicit JSON null stays
         * null, so readers must handle both.
         */
        @Serializable
        data class QrisExchange(
            val referenceNumber: String? = null,
            val invoice: String? = null,
            val amount: Double = 0.0,
            val adminFee: Double? = 0.0,
            val conveniencesFee: Double? = 0.0,
            val distributorName: String? = null,
            val status: String? = null,
            val fees: List<Fee>? = null,
        ) {
            /**
             * Every field defaults to null, so an empty fee object decodes.
             */
            @Serializable
            data class Fee(
                val name: String? = null,
                val type: String? = null,
                val amount: Double? = null,
                val absorber: String? = null,
            )
        }

        /**
         * Every field defaults to null, so a JSON object missing any of these keys still decodes.
         */
        @Serializable
        data class ScanActor(
            val name: String? = null,
            val phone: String? = null,
            private val email: String? = null,
            private val cardNo: String? = null,
        )

        @Serializable
        data class Referral(
            val level: Int? = null,
            val name: String? = null,
        )

        /**
         * Nests itself through referralFriend; the chain stops wherever that field is null or
         * absent, since it defaults to null.
         */
        @Serializable
        data class ReferralFriend(
            val name: String? = null,
            private val orderNumber: String? = null,
            private val referralFriend: ReferralFriend? = null,
            val refNumber: String? = null,
        )

        /**
         * A missing eligible flag decodes as false.
         */
        @Serializable
        data class StoreRating(
            val eligible: Boolean = false,
            val rate: Int? = null,
            val description: String? = null,
        )

        @Serializable
        data class Subscription(
            val source: String? = null,
            val paymentType: String? = null,
            val periodType: String? = null,
            val periodValue: String? = null,
            val nextPaymentOn: String? = null,
        )

        /**
         * Every field defaults to null, so any key may be absent from the JSON.
         */
        @Serializable
        data class TransferPoint(
            val cardNumber: String? = null,
            val customerName: String? = null,
            val phoneNumber: String? = null,
            val amount: Double? = null,
            val convertedAmount: Double? = null,
            val unitType: String? = null,
            val note: String? = null,
            val isStamp: Boolean? = null,
            val walletName: String? = null,
        )
    }

    /**
     * A missing total decodes as 0.0, but an explicit JSON null stays null.
     */
    @Serializable
    data class Order(
        val category: String? = null,
        val image: String? = null,
        val isDigital: Boolean? = null,
        val orderNumber: String? = null,
        val quantity: Int? = null,
        val status: String? = null,
        val total: Double? = 0.0,
        val type: String? = null,
    )

    /**
     * Same for amount: absent means 0.0, and explicit null stays null.
     */
    @Serializable
    data class Reward(
        val type: String? = null,
        val amount: Double? = 0.0,
        val unitType: String? = null,
        val walletName: String? = null,
    )

    /**
     * An absent value decodes as 0.0, which looks the same as a real zero.
     */
    @Serializable
    data class RewardsSummary(
        @SerialName("wallet") val wallet: String? = null,
        @SerialName("unitType") val unitType: String? = null,
        @SerialName("value") val value: Double = 0.0,
    )

    @Serializable
    data class Store(
        @SerialName("address") val address: String? = null,
        @SerialName("location") val location: String? = null,
        @SerialName("phone") val phone: String? = null,
        @SerialName("reviewLink") val reviewLink: String? = null,
    )

    /**
     * amount has no default, so decoding fails when the JSON omits it; every other field falls
     * back to null.
     */
    @Serializable
    data class TransactionReference(
        @SerialName("amount") val amount: Double,
        @SerialName("amountType") val amountType: String? = null,
        @SerialName("id") val id: String? = null,
        @SerialName("order") val order: Order? = null,
        @SerialName("paymentType") val paymentType: String? = null,
        @SerialName("rewards") val rewards: List<Reward>? = null,
        @SerialName("transactionNumber") val transactionNumber: String? = null,
        @SerialName("type") val type: String? = null,
        val currency                : String? = null,
        val date                    : String? = null,
        val status                  : String? = null,
        @SerialName("createdAt")
        val date2                   : String? = null,
        val displayStatus: String? = null,
        val methodPayment: String? = null,
        val paymentCode: String? = null,
        private val rxoCode: String? = null,
    ) {
        /**
         * An absent adminFee or total reads as 0.0, but an explicit null adminFee stays null.
         */
        @Serializable
        data class Order(
            val adminFee: Double? = 0.0,
            val category: String? = null,
            val image: String? = null,
            val isDigital: Boolean? = null,
            val orderNumber: String? = null,
            val otherItemCount: Int? = null,
            val quantity: Int? = null,
            val status: String? = null,
            val total : Double = 0.0,
            val type: String? = null,
            val items: List<ItemOrder>? = null,
            private val currency: String? = null,
            private val date: String? = null,
            private val count: Int? = null,
            private val discount: Double = 0.0,
        ) {
            /**
             * price defaults to 0.0 yet stays nullable, so an explicit JSON null still yields
             * null.
             */
            @Serializable
            data class ItemOrder(
                private val id: String? = null,
                val name: String? = null,
                val price: Double? = 0.0,
                val image: String? = null,
                val quantity: Int? = null,
                val category: String? = null,
                private val isDigital: Boolean? = null,
            )
        }
    }

    // Kept for decoding only; no caller reads their fields yet.
    @Serializable
    class PaymentSummary

    @Serializable
    class User

    @Serializable
    class SmartLinkPayment

    @Serializable
    class Reversal
}
