/*
 * Serializable holder of a token id and an optional StripeResponse, defaulting to null.
 */
package com.eldarel.wallet.datasource.model

import com.eldarel.wallet.datasource.network.model.StripeResponse
import kotlinx.serialization.Serializable

@Serializable
data class StripeToken(
    val id: String,
    val response: StripeResponse? = null,
)
