/*
 * Models the JSON body of one transaction-history detail as kotlinx.serialization data classes:
 * the outer response holds transaction, card, order, reward and e-gift data, and the nested
 * classes describe each sub-object. Decoding runs top-down, so a missing required key in any
 * nested object makes the whole decode fail. The outer class replaces the generated equals and
 * hashCode with hand-written versions that compare every constructor property, including the
 * private extras, in declaration order. TransactionHistoryDetailOrder is shared by the top-level
 * order field and by MetaData.responseOrder, so a change to it affects both.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class TransactionHistoryDetailResponse(
    @SerialName("id")
    val id: Long = 0,
    @SerialName("merchant")
    val merchant: String? = null,
    val store: Store? = null,
    @SerialName("trxNo")
    val trxNo: String? = null,
    @SerialName("trxAmount")
    val trxAmount: Double = 0.0,
    @SerialName("trxAmountType")
    val trxAmountType: String? = null,
    @SerialName("trxType")
    val trxType: String,
    @SerialName("trxTime")
    val trxTime: String? = null,
    @SerialName("StoreRating")
    val storeRating: StoreRating? = null,
    val buyback: Buyback? = null,
    val order: TransactionHistoryDetailOrder? = null,
    val paymentDetails: List<CardTransactionResponse.PaymentDetail> = emptyList(),
    val egifts: List<Egift> = emptyList(),
    @SerialName("items")
    val posItems: List<JsonObject>? = emptyList(),
    val metaData: MetaData? = null,
    @SerialName("cardNo")
    val cardNo: String? = null,
    val cardProgram: CardProgram? = null,
    val cardExchangeTransaction: CardExchangeTransaction? = null,
    @SerialName("rewardsSummary")
    val rewardsSummary: List<RewardsSummary> = emptyList(),
    val transactionId: Long,
    val invoiceNumber: String?,
    val locverseId: Int? = null,
    val amount: Double,
    val currency: String?,
    val cashierName: String? = null,
    val pointsAwarded: Int?,
    @SerialName("date")
    val date2: String?,
    val paymentMethod: String? = null,
    val linkedOrderNumbers: List<String>? = null,
    val status: String? = null,
    val onlineOrderNumber: List<String>? = null,
    val pointExpiryDate: String? = null,
    val orderId: Long? = null,
    val note: String?,
    val photoUrl: String? = null,
    val tadaBranchId: Int? = null,
    val orderType: String? = null,
    val packageType: String? = null,
    val acceptDelivery: Boolean? = null,
    val rewardSummary: RewardsSummary? = null,
    val bag: Bag? = null,
    val rewardsSummaries: List<RewardsSummary>,
    private val extras: List<JsonObject>,
) {
    // Two responses are equal only when all 42 constructor properties match, compared one by one
    // in the order they are declared. The method returns at the first difference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionHistoryDetailResponse) return false

        if (id != other.id) return false
        if (merchant != other.merchant) return false
        if (store != other.store) return false
        if (trxNo != other.trxNo) return false
        // compareTo gives Double a total order, unlike the IEEE operator. NaN therefore equals
        // NaN, and 0.0 differs from -0.0, which keeps this check consistent with Double.hashCode
        // in hashCode.
        if (trxAmount.compareTo(other.trxAmount) != 0) return false
        if (trxAmountType != other.trxAmountType) return false
        if (trxType != other.trxType) return false
        if (trxTime != other.trxTime) return false
        if (storeRating != other.storeRating) return false
        if (buyback != other.buyback) return false
        if (order != other.order) return false
        if (paymentDetails != other.paymentDetails) return false
        if (egifts != other.egifts) return false
        // posItems and extras hold JsonObject values, which compare by content, so two separately
        // decoded lists with the same items and keys match.
        if (posItems != other.posItems) return false
        if (metaData != other.metaData) return false
        if (cardNo != other.cardNo) return false
        if (cardProgram != other.cardProgram) return false
        if (cardExchangeTransaction != other.cardExchangeTransaction) return false
        if (rewardsSummary != other.rewardsSummary) return false
        if (transactionId != other.transactionId) return false
        if (invoiceNumber != other.invoiceNumber) return false
        if (locverseId != other.locverseId) return false
        // This uses the same compareTo rule as trxAmount, so a NaN amount on both sides still
        // counts as equal.
        if (amount.compareTo(other.amount) != 0) return false
        if (currency != other.currency) return false
        if (cashierName != other.cashierName) return false
        if (pointsAwarded != other.pointsAwarded) return false
        if (date2 != other.date2) return false
        if (paymentMethod != other.paymentMethod) return false
        if (linkedOrderNumbers != other.linkedOrderNumbers) return false
        if (status != other.status) return false
        if (onlineOrderNumber != other.onlineOrderNumber) return false
        if (pointExpiryDate != other.pointExpiryDate) return false
        if (orderId != other.orderId) return false
        if (note != other.note) return false
        if (photoUrl != other.photoUrl) return false
        if (tadaBranchId != other.tadaBranchId) return false
        if (orderType != other.orderType) return false
        if (packageType != other.packageType) return false
        if (acceptDelivery != other.acceptDelivery) return false
        if (rewardSummary != other.rewardSummary) return false
        // Bag is a plain class, not a data class, so this compares identity. Two responses that
        // each hold their own decoded Bag differ here, while two null bags match.
        if (bag != other.bag) return false
        if (rewardsSummaries != other.rewardsSummaries) return false
        // extras is private, so it is read only here, in hashCode and by serialization. It still
        // takes part in equality, so responses that differ only in extras are unequal.
        if (extras != other.extras) return false

        return true
    }

    // This combines the same properties that equals compares, in the same order, multiplying by 31
    // at each step, so equal objects always hash alike. A null property adds 0. For example, id =
    // 1 gives a start of 1, and a null merchant then makes it 31 * 1 + 0 = 31.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (merchant?.hashCode() ?: 0)
        result = 31 * result + (store?.hashCode() ?: 0)
        result = 31 * result + (trxNo?.hashCode() ?: 0)
        // Double.hashCode is based on the bit pattern. This matches the compareTo checks in
        // equals, where 0.0 and -0.0 also differ.
        result = 31 * result + trxAmount.hashCode()
        result = 31 * result + (trxAmountType?.hashCode() ?: 0)
        result = 31 * result + trxType.hashCode()
        result = 31 * result + (trxTime?.hashCode() ?: 0)
        result = 31 * result + (storeRating?.hashCode() ?: 0)
        result = 31 * result + (buyback?.hashCode() ?: 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + paymentDetails.hashCode()
        result = 31 * result + egifts.hashCode()
        result = 31 * result + (posItems?.hashCode() ?: 0)
        result = 31 * result + (metaData?.hashCode() ?: 0)
        result = 31 * result + (cardNo?.hashCode() ?: 0)
        result = 31 * result + (cardProgram?.hashCode() ?: 0)
        result = 31 * result + (cardExchangeTransaction?.hashCode() ?: 0)
        result = 31 * result + rewardsSummary.hashCode()
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + (invoiceNumber?.hashCode() ?: 0)
        result = 31 * result + (locverseId?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (cashierName?.hashCode() ?: 0)
        result = 31 * result + (pointsAwarded?.hashCode() ?: 0)
        result = 31 * result + (date2?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (linkedOrderNumbers?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (onlineOrderNumber?.hashCode() ?: 0)
        result = 31 * result + (pointExpiryDate?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + (tadaBranchId?.hashCode() ?: 0)
        result = 31 * result + (orderType?.hashCode() ?: 0)
        result = 31 * result + (packageType?.hashCode() ?: 0)
        result = 31 * result + (acceptDelivery?.hashCode() ?: 0)
        result = 31 * result + (rewardSummary?.hashCode() ?: 0)
        // Bag inherits the identity hashCode of Any, so a non-null bag makes the hash vary between
        // otherwise equal-looking instances, in line with the identity check in equals.
        result = 31 * result + (bag?.hashCode() ?: 0)
        result = 31 * result + rewardsSummaries.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    // Prints only the properties from id through rewardsSummary. Properties declared after it,
    // such as transactionId, amount and extras, do not appear in the text.
    override fun toString(): String {
        return "TransactionHistoryDetailResponse(id=$id, merchant=$merchant, store=$store, trxNo=$trxNo, trxAmount=$trxAmount, trxAmountType=$trxAmountType, trxType=$trxType, trxTime=$trxTime, storeRating=$storeRating, buyback=$buyback, order=$order, paymentDetails=$paymentDetails, egifts=$egifts, posItems=$posItems, metaData=$metaData, cardNo=$cardNo, cardProgram=$cardProgram, cardExchangeTransaction=$cardExchangeTransaction, rewardsSummary=$rewardsSummary)"
    }

    // accountNumber, accountName, phone and email have no defaults, so a buyback object without
    // them fails the parent decode. amountAfterFee falls back to 0.0 when absent.
    @Serializable
    data class Buyback(
        val id: Int? = null,
        val buybackAbsorbBy: String? = null,
        val chargeRate: Int? = null,
        val feePct: Int? = null,
        val bankName: String? = null,
        val accountNumber: String,
        val accountName: String,
        val phone: String,
        val email: String,
        val amount: Double? = null,
        val amountAfterFee: Double = 0.0,
        val version: String? = null,
    )

    // The string fields default to "" rather than null. An absent key gives "", while an explicit
    // JSON null gives null. id, location and reviewLink are private but are still read and written
    // by the serializer. averageRating reads the key "rating".
    @Serializable
    data class Store(
        val storeName: String? = "",
        val countryCode: String? = "",
        val currency: String? = "",
        val logoUrl: String? = "",
        private val id: Int = 0,
        private val location: String? = null,
        private val reviewLink: String? = null,
        val name: String = "",
        val category: String = "",
        val image: String = "",
        @SerialName("rating")
        val averageRating: Double = 0.0,
        val distance: Double = 0.0,
    ) {
        /**
         * Both factories fill only the first four parameters, storeName, countryCode, currency and
         * logoUrl. Every other property keeps its constructor default.
         */
        companion object {
            /**
             * The four empty strings fill the parameters by position, so reordering the
             * constructor would change which fields they land in.
             */
            fun empty() = Store("", "", "", "")

            /**
             * Uses fixed placeholder values for display previews, passed by name so they stay
             * correct if the parameter order changes.
             */
            fun EMPTY_PREVIEW() = Store(
                storeName = "John Doe",
                countryCode = "USA",
                currency = "USD",
                logoUrl = "https://demo.example/img/test/banner-site.jpg"
            )
        }
    }

    // Every property is optional and nullable, so an empty object decodes to all nulls.
    @Serializable
    data class CardExchangeTransaction(
        val amount: Double? = null,
        val fee: Double? = null,
        val conveniencesFee: Double? = null,
        val referenceNumber: String? = null,
        val merchantData: MerchantData? = null,
    ) {
        @Serializable
        data class MerchantData(
            val merchantName: String? = null,
            val merchantCity: String? = null,
        )
    }

    // id, message, description, initialBalance, cutoffPeriod and cutoffDate have no defaults. A
    // cardProgram object missing any of them therefore fails the whole response decode, while the
    // program and balance names may be absent.
    @Serializable
    data class CardProgram(
        val programId: String? = null,
        val programName: String? = null,
        val balanceName: String? = null,
        val isPointProgram: Boolean = false,
        val pointProgramRate: Double = 0.0,
        val id: Int,
        val message: String,
        val description: String,
        val initialBalance: Double,
        val cutoffPeriod: Int,
        val cutoffDate: String,
    )

    // reviewRating and reviewText read the keys "rating" and "text" and are required. ratingValue,
    // by contrast, is an optional Float under its own name.
    @Serializable
    data class StoreRating(
        val ratingValue: Float? = null,
        val ratedAt: String? = null,
        val comment: String? = null,
        val contact: String? = null,
        private val eligible: Boolean = false,
        private val rate: Int? = null,
        @SerialName("rating")
        val reviewRating: Double,
        @SerialName("text")
        val reviewText: String,
    )

    // The snake_case JSON keys are mapped onto camelCase properties. program_id and brandy keep
    // the same name as their key. value defaults to 0.0 when absent.
    @Serializable
    data class Egift(
        @SerialName("program_id")
        val program_id: String? = null,
        @SerialName("brandy")
        val brandy: String? = null,
        @SerialName("egift_code")
        val egiftCode: String? = null,
        @SerialName("program_name")
        val programName: String? = null,
        @SerialName("item_name")
        val itemName: String? = null,
        @SerialName("image_url")
        val imageUrl: String? = null,
        @SerialName("value")
        val value: Double = 0.0,
        @SerialName("expired_date")
        val expireDate: String? = null,
        @SerialName("url")
        val url: String? = null,
        @SerialName("sms_content")
        val smsContent: String? = null,
        @SerialName("status")
        val status: String? = null,
        @SerialName("used_at")
        val usedAt: String? = null,
        @SerialName("notes")
        val notes: String? = null,
    )

    // responseOrder reads "res_order" and has no default, so metaData cannot decode without it.
    // Its own required keys, completed_at and discount_percent, then apply as well.
    @Serializable
    data class MetaData(
        val billNumber: List<String> = listOf(),
        val triggeredInfo: TriggeredInfo? = null,
        @SerialName("res_order")
        val responseOrder: TransactionHistoryDetailOrder,
    )

    // All three properties are private, so outside serialization they show up only through the
    // generated equals, hashCode and toString. Two summaries are equal when wallet, unitType and
    // value match.
    @Serializable
    data class RewardsSummary(
        private val wallet: String? = null,
        private val unitType: String? = null,
        private val value: Double = 0.0,
    )

    // Most properties are private and reachable only through serialization and the generated
    // data-class members. completedAt and discountPercent have no defaults, so both keys must be
    // present, though null is accepted. discountAmount and discount2 default to 0.0, whereas
    // discount defaults to null.
    @Serializable
    data class TransactionHistoryDetailOrder(
        private val orderId: Int? = null,
        private val orderNumber: String? = null,
        private val orderType: String? = null,
        private val orderCode: String? = null,
        private val createdAt: String? = null,
        private val createdAt2: String? = null,
        private val discountAmount: Double? = 0.0,
        private val discount: Double? = null,
        private val discount2: Double? = 0.0,
        private val currency: String? = null,
        private val isPaid: Boolean? = null,
        private val fee: Double? = null,
        private val recipient: Recipient? = null,
        private val items: List<Item> = emptyList(),
        private val description: String? = null,
        @SerialName("invoiceNumber")
        val invoiceNumber: String? = null,
        @SerialName("poNumber")
        val poNumber: String? = null,
        @SerialName("total")
        val total: Double? = 0.0,
        @SerialName("shipping_fee")
        val shippingFee: Double? = null,
        @SerialName("total_with_shipping")
        val totalWithShipping: Double? = 0.0,
        @SerialName("status")
        val status: String? = null,
        @SerialName("isPointProgram")
        val isPointProgram: Boolean? = null,
        @SerialName("pointProgramRate")
        val pointProgramRate: Double? = null,
        @SerialName("completed_at") val completedAt: String?,
        @SerialName("discount_percent") val discountPercent: Double?,
    ) {
        /**
         * Each property reads a snake_case or differently named key. stock reads "quantity" as a
         * String, and variants defaults to an empty list but accepts an explicit null.
         */
        @Serializable
        data class Item(
            @SerialName("product_id")
            val id: String? = null,
            @SerialName("product_code")
            val sku: String? = null,
            @SerialName("product_name")
            val name: String? = null,
            @SerialName("product_description")
            val description: String? = null,
            @SerialName("category_id")
            val category: String? = null,
            @SerialName("category_name")
            val categoryName: String? = null,
            @SerialName("product_image")
            val image: String? = null,
            @SerialName("quantity")
            val stock: String? = null,
            @SerialName("createdAt")
            val createdAt: String? = null,
            @SerialName("updatedAt")
            val updatedAt: String? = null,
            @SerialName("prefixesString")
            val prefixesString: String? = null,
            @SerialName("variants")
            val variants: List<Variant>? = emptyList(),
            @SerialName("notes")
            val notes: String? = null,
        ) {
            /**
             * price defaults to 0.0 when absent, while quantity stays null. dtcell_orders defaults
             * to an empty list, so an item without that key still decodes.
             */
            @Serializable
            data class Variant(
                val id: Int? = null,
                val sku: String? = null,
                val name: String? = null,
                val description: String? = null,
                val category: String? = null,
                val stock: String? = null,
                val createdAt: String? = null,
                val updatedAt: String? = null,
                val nominal: String? = null,
                val price: Double = 0.0,
                val quantity: Int? = null,
                val status_item: String? = null,
                val trxStatus: String? = null,
                val phone_number: String? = null,
                @SerialName("dtcell_orders")
                val dtcell_orders: List<OrderDtcell> = emptyList(),
            ) {
                /**
                 * All fields are nullable with null defaults, so entries decode from partial
                 * objects.
                 */
                @Serializable
                data class OrderDtcell(
                    val id: Int? = null,
                    val vendor: String? = null,
                    val resultcode: String? = null,
                    val message: String? = null,
                    val trxid: String? = null,
                    val ref_trxid: String? = null,
                    val operator_code: String? = null,
                    val phone_number: String? = null,
                    val status: String? = null,
                )
            }
        }

        @Serializable
        data class Recipient(
            @SerialName("name") val name: String? = null,
            @SerialName("email") val email: String? = null,
            @SerialName("phone_number") val phone_number: String? = null,
            @SerialName("address") val address: String? = null,
            @SerialName("city") val city: String? = null,
            @SerialName("zip_code") val zip_code: String? = null,
            @SerialName("notes") val notes: String? = null,
        )
    }

    // The nested triggeredInfo property has the same type as this class, so decoding follows
    // whatever nesting depth the input has. A null or absent key ends the chain.
    @Serializable
    data class TriggeredInfo(
        @SerialName("name") val name: String? = null,
        @SerialName("phone") val phone: String? = null,
        @SerialName("OrderId") val orderId: String? = null,
        @SerialName("triggeredInfo") val triggeredInfo: TriggeredInfo? = null,
    )

    // Kept for decoding only; no caller reads its fields yet.
    @Serializable
    class Bag
}
