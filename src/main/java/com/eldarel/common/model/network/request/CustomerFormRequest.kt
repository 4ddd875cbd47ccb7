package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A member's answers to a registration or membership form: the fixed profile fields, then every
 * other answer as a key and value.
 */
@Serializable
data class CustomerFormRequest(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val birthday: String? = null,
    val sex: String? = null,
    val countryCode: String? = null,
    val city: String? = null,
    val address: String? = null,
    @SerialName("data")
    val additionalFormsData: List<ValueCustomerData>? = null,
) {
    // Read back under the names the mappers and analytics use.
    val country: String? get() = countryCode
    val data: List<ValueCustomerData>? get() = additionalFormsData

    @Serializable
    data class ValueCustomerData(
        val key: String?,
        val value: String?,
    )
}
