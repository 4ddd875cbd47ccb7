/*
 * Holds optional customer form fields as an immutable value that kotlinx.serialization can
 * serialize and Android components can pass as a Parcelable.
 */
package com.eldarel.common.model.network.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RequestCustomerForm(
    private val name: String? = null,
    private val email: String? = null,
    private val phone: String? = null,
    private val birthday: String? = null,
    private val sex: String? = null,
    private val city: String? = null,
    private val data: List<ExtraData>? = emptyList(),
    private val countryCode : String? = null,
) : Parcelable {

    /**
     * A key/value pair carried in the data list, which defaults to an empty list rather than null.
     */
    @Serializable
    @Parcelize
    data class ExtraData(
        private val key: String? = null,
        private val value: String? = null,
    ) : Parcelable
}
