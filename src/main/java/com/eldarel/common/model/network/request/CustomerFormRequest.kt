package com.eldarel.common.model.network.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A member's answers to a registration or membership form: the fixed profile fields, then every
 * other answer as a key and value.
 */
@Parcelize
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
) : Parcelable {
    // Read back under the names the mappers and analytics use.
    val country: String? get() = countryCode
    val data: List<ValueCustomerData>? get() = additionalFormsData

    @Parcelize
    @Serializable
    data class ValueCustomerData(
        val key: String?,
        val value: String?,
    ) : Parcelable
}
