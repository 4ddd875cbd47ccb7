/*
 * Serializable feature-lock reply; every field defaults to null, so missing JSON keys still
 * decode.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class FeatureEligibilityResponse(
    val feature: String?= null,

    val isLocked: Boolean?= null,

    val lockedUntil: String?= null,

    val currentTime: String?= null
)
