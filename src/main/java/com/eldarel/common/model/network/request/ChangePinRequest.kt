/*
 * Serializable request body with a card number, a nullable old PIN and a required new PIN.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class ChangePinRequest(
    val cardNumber: String,
    val oldPin: String?,
    val newPin: String,
)
