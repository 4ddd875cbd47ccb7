/*
 * Decodes notification preferences for email, push and SMS, each wrapping an optional campaign,
 * and any key missing from the JSON decodes as null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseGetNotificationPreferences(
    val email: Preference? = null,

    @SerialName("push_notification")
    val pushNotification: Preference? = null,

    val sms: Preference? = null
) {

    @Serializable
    data class Preference(
        val campaign: Campaign? = null
    )

    /**
     * Both the value and the timestamp stay raw strings with no parsing.
     */
    @Serializable
    data class Campaign(
        val value: String? = null,
        val updatedAt: String? = null
    )
}
