/*
 * Decodes a member record from JSON whose keys are all lowercase, mapping each to a camel-case
 * property; every property is nullable with a null default, so missing keys still decode.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GarudaMilesMemberResponse(
    @SerialName("awardmiles")
    val awardMiles: Double? = null,
    @SerialName("cardnumber")
    val cardNumber: String? = null,
    @SerialName("firstname")
    val firstName: String? = null,
    @SerialName("lastname")
    val lastName: String? = null,
    @SerialName("memberid")
    val memberId: String? = null,
    @SerialName("middlename")
    val middleName: String? = null,
    val status: String? = null,
    @SerialName("tiername")
    val tierName: String? = null
) {

    /**
     * Holds the response code, description and message under their own lowercase keys, apart from
     * the outer String status.
     */
    @Serializable
    data class Status(
        @SerialName("responsecode")
        val responseCode: String? = null,
        @SerialName("responsedesc")
        val responseDesc: String? = null,
        @SerialName("responsemessage")
        val responseMessage: String? = null
    )
}
