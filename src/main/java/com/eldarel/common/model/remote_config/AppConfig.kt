/*
 * Models a remote configuration payload read with kotlinx.serialization; every property is
 * nullable with a null default, so keys missing from the payload decode to null instead of
 * failing.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppConfig(
    @SerialName("package")
    val packageName: String? = null,

    @SerialName("login_whatsapp")
    val loginWhatsapp: Boolean? = null,

    @SerialName("login_text")
    val loginText: Boolean? = null,

    @SerialName("contact")
    val contact: Contact? = null,

    @SerialName("privacy_policy_url")
    val privacyPolicyUrl: String? = null,

    @SerialName("terms_condition_url")
    val termsConditionUrl: String? = null
) {
    /**
     * Without SerialName, the JSON keys here are the property names email, call and chat.
     */
    @Serializable
    data class Contact(
        val email: ContactInfo? = null,
        val call: ContactInfo? = null,
        val chat: ContactInfo? = null
    )

    /**
     * Pairs a display label with its value; either may be null.
     */
    @Serializable
    data class ContactInfo(
        val label: String? = null,
        val value: String? = null
    )
}
