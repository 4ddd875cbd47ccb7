package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class TransactionHistoryDetailResponse(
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
        val rewardsSummary: List<RewardsSummary> = emptyList()
        ) {
    /**
     * Every property takes part, so a new property must be added here, to hashCode and to
     * toString. Lists compare element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionHistoryDetailResponse) return false

        if (id != other.id) return false
        if (merchant != other.merchant) return false
        if (store != other.store) return false
        if (trxNo != other.trxNo) return false
        if (trxAmount.compareTo(other.trxAmount) != 0) return false
        if (trxAmountType != other.trxAmountType) return false
        if (trxType != other.trxType) return false
        if (trxTime != other.trxTime) return false
        if (storeRating != other.storeRating) return false
        if (buyback != other.buyback) return false
        if (order != other.order) return false
        if (paymentDetails != other.paymentDetails) return false
        if (egifts != other.egifts) return false
        // posItems is nullable, so null and an empty list are not equal here and hash to 0 and 1.
        if (posItems != other.posItems) return false
        if (metaData != other.metaData) return false
        if (cardNo != other.cardNo) return false
        if (cardProgram != other.cardProgram) return false
        if (cardExchangeTransaction != other.cardExchangeTransaction) return false
        if (rewardsSummary != other.rewardsSummary) return false

        return true
    }

    /**
     * Folds each property with the usual factor 31, in the same order as equals. Null properties
     * add 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (merchant?.hashCode() ?: 0)
        result = 31 * result + (store?.hashCode() ?: 0)
        result = 31 * result + (trxNo?.hashCode() ?: 0)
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
        return result
    }

    override fun toString(): String {
        return "TransactionHistoryDetailResponse(id=$id, merchant=$merchant, store=$store, trxNo=$trxNo, trxAmount=$trxAmount, trxAmountType=$trxAmountType, trxType=$trxType, trxTime=$trxTime, storeRating=$storeRating, buyback=$buyback, order=$order, paymentDetails=$paymentDetails, egifts=$egifts, posItems=$posItems, metaData=$metaData, cardNo=$cardNo, cardProgram=$cardProgram, cardExchangeTransaction=$cardExchangeTransaction, rewardsSummary=$rewardsSummary)"
    }
}
