/*
 * Deserializes remote-config URLs and a notification-settings flag; every field defaults to null,
 * so absent keys leave them unset.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Config(
    @SerialName("here_web_url")
    val hereWebUrl: String? = null,

    @SerialName("here_base_url")
    val hereBaseUrl: String? = null,

    @SerialName("should_show_notification_settings")
    val shouldShowNotificationSettings: Boolean? = null
)
