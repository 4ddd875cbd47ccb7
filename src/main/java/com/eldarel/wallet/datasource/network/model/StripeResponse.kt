/*
 * Kotlinx-serializable model of a Stripe response with a nested card; the JSON key "object" is
 * read into obj, since object is a Kotlin keyword.
 */
package com.eldarel.wallet.datasource.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StripeResponse(
    val id: String,
    @SerialName("object") val obj: String,
    val card: Card,
    val created: Long,
    val type: String,
    val used: Boolean
) {

    @Serializable
    data class Card(val id: String, val last4: String)
}
