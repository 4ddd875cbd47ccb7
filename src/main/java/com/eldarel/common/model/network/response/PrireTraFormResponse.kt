/*
 * Decodes a form response where every field sits inside one nested data object.
 */
package com.eldarel.common.model.network.response

import com.eldarel.common.model.app.CustomerDataRules
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if the data key is missing.
 */
@Serializable
data class PrireTraFormResponse(
    val data: Data
) {

    /**
     * Only id is required; absent fields default to null, customerDataRules to an empty list, and
     * registrationForms reads the registrationForm key.
     */
    @Serializable
    data class Data(
        val id: String,
        val programId: String? = null,
        val programName: String? = null,
        val programType: String? = null,
        val imageUrl: String? = null,
        val isLocked: Boolean? = null,
        val countryCode: String? = null,
        val customerDataRules: List<CustomerDataRules>? = emptyList(),
        val isCustomerDataTemplate: Boolean? = null,
        @SerialName("registrationForm")
        val registrationForms: List<RegistrationForm>? = null,
        val isRegistration: Boolean? = null,
    )

}
