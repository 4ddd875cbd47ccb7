/*
 * Decodes the reply to in-app notification tracking, listing the events that were not recorded.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class TrackInAppNotificationResponse(
    val notRecorded: List<InAppNotificationEvent>? = null
) {
    /**
     * Fields default to null, so entries with missing keys still decode.
     */
    @Serializable
    data class InAppNotificationEvent(
        val event: String? = null,
        val inAppId: String? = null,
        val cardId: String? = null
    )
}
