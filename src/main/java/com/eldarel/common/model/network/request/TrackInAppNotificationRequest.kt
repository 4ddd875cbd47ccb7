/*
 * Serializable payload reporting an in-app notification event, with an optional card id.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class TrackInAppNotificationRequest(
    val event: String,
    val inAppId: String,
    val cardId: String?
)
