/*
 * Serializable request body whose only field, phone, defaults to null when not supplied.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class CheckExistingMemberRequest(
    val phone: String? = null
)
