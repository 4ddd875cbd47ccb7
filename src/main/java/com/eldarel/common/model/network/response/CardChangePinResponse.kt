/*
 * Kotlinx serialization model for a card PIN change reply; every field is a nullable var
 * defaulting to null, so absent keys still decode.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardChangePinResponse(
	var balance: Int? = null,
	var batchNum: Long? = null,
	@SerialName("CardBatchMasterId")
	var cardBatchMasterId: Int? = null,
	var distributionId: String? = null,
	var id: String? = null,
	var no: String? = null,
	var pin: String? = null,
	var programId: String? = null,
	var status: String? = null
)
