/*
 * Serializable holder for three nullable PIN-status flags; any flag missing from input stays null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PinInfoResponse(
    val isHavePin: Boolean? = null,
    val isNewDevice: Boolean? = null,
    val isNewUser: Boolean? = null,
)
