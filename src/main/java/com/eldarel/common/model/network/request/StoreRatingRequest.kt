/*
 * Serializable body with a transaction id, integer rate and optional description.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class StoreRatingRequest(
	val transactionId: String,
	val rate: Int,
	val description: String? = null
)
