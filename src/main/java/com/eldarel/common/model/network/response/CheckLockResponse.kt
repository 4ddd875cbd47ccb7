/*
 * Serializable lock-check response; a missing data object decodes to null, and inside it only
 * currentTime must be present.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckLockResponse(
    val data: Data? = null
) {
    @Serializable
    data class Data(
        val isLocked: Boolean = false,
        val lockedUntil: String? = null,
        val currentTime: String,
        val phoneNumber: String? = null,
        val email: String? = null,
    )
}
