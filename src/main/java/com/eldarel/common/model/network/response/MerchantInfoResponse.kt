/*
 * Models a merchant-info response decoded with kotlinx.serialization; each property is nullable
 * and defaults to null, so input lacking any key still decodes. Nested classes hold login config,
 * allowed phone prefixes and a pre-registration form whose questions are RegistrationForm items.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MerchantInfoResponse(
    @SerialName("CountryCode") val countryCode: String? = null,
    val config: Config? = null,
    val isAllowedAllPhonePrefix: Boolean? = null,
    val isPreRegistration: Boolean? = null,
    val allowedPhonePrefix: List<AllowedPhonePrefix>? = null,
    val preRegistrationTemplateForm: PreRegistrationTemplateForm? = null
) {
    @Serializable
    data class Config(
        val defaultLogin: String? = null
    )

    @Serializable
    data class AllowedPhonePrefix(
        val code: String? = null,
        @SerialName("dial_code")
        val dialCode: String? = null,
        val name: String? = null
    )

    @Serializable
    data class PreRegistrationTemplateForm(
        val id: String? = null,
        val name: String? = null,
        val questions: List<RegistrationForm>? = null,
        val type: String? = null
    )
}
