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
)
