/*
 * Card payload holding a card number and global ID, both nullable and defaulting to null.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestCardActivation(
    val cardNumber: String? = null,
    val globalId: String? = null,
)
