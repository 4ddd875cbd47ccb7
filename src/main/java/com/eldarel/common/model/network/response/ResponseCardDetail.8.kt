package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the response decodes as null instead of
 * failing; SerialName maps the lowercase or snake_case wire keys onto these names.
 */
@Serializable
class ResponseCardDetail(
    private val id: String? = null,
    @SerialName("walletid")
    private val walletId: String? = null,
    private val isActive: Boolean? = null,
    private val pin: String? = null,
    @SerialName("distribution_id")
    private val distributionId: String? = null,
    @SerialName("cardgroup")
    private val group: String? = null,
    private val merchant: Merchant? = null,
    private val hasQrisExchange: Boolean? = null,
    private val customer: Customer? = null,
    @SerialName("cardalias")
    private val alias: String? = null,
    private val gciUserId: String? = null,
    private val status: String? = null,
    private val isUpdateCustomerRequired: Boolean? = null,
) {
    /**
     * All customer fields are nullable with null defaults, so a partial customer object still
     * decodes.
     */
    @Serializable
    data class Customer(
        val id: String? = null,
        val confirmedAt: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val name: String? = null,
        val sex: String? = null,
        val birthday: String? = null,
        val occupation: String? = null,
        val city: String? = null,
        val address: String? = null,
        val data: List<Data>? = null
    ) {
        /**
         * Key/value entries with no fixed schema; either side may be null.
         */
        @Serializable
        data class Data(val key: String? = null, val value: String? = null)
    }
}
