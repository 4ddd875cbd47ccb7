/*
 * Wraps one required card number, with no default, as a serializable value.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestEVoucher(
    private val cardNumber : String
)
