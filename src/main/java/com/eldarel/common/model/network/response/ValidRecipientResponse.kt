package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

// The recipient numbers a card may send to, for one recipient type.
@Serializable
data class ValidRecipientResponse(
    val recipientType: String? = null,
    val recipientValues: List<String>? = null,
)
