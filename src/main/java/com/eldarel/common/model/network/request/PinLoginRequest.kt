/*
 * Serializable request where pin must be given; email, phone number and country code default to
 * null.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class PinLoginRequest(
    val email: String? = null,
    val phoneNumber: String? = null,
    val countryCode: String? = null,
    val pin: String
)
