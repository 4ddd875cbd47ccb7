/*
 * Card request payload with all four fields nullable and defaulting to null, nesting a
 * CustomerFormRequest.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestAddCard(
    val cardNumber: String? = null,
    val globalId: String? = null,
    val customer: CustomerFormRequest? = null,
    val country: String? = null
)
