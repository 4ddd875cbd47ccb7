/*
 * Holds three optional campaign preference strings, one each for email, push notification and SMS.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestPutNotificationPreferences(
    @SerialName("email.campaign") var emailCampaign: String? = null,
    @SerialName("push_notification.campaign") var pushNotificationCampaign: String? = null,
    @SerialName("sms.campaign") var smsCampaign: String? = null
)
