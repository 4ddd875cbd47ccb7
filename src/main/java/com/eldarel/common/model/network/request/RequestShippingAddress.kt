/*
 * Describes a shipping address sent as a request body, serialized with kotlinx.serialization; most
 * fields are nullable strings, including coordinates.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * districtId goes out under the JSON key "SuburbId" and subDistrictId under "AreaId"; the other
 * ids use capitalized keys. Fields without defaults must be passed explicitly, even if null.
 */
@Serializable
data class RequestShippingAddress(
    val address: String?,
    val addressType: String?,
    val city: String? = null,
    @SerialName("CityId")
    val cityId: String?,
    @SerialName("CountryId")
    val countryId: String?,
    @SerialName("SuburbId")
    val districtId: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val phone: String?,
    @SerialName("ProvinceId")
    val provinceId: String? = null,
    val recipientName: String?,
    @SerialName("AreaId")
    val subDistrictId: String? = null,
    val zipcode: String?,
    val isDefault: Boolean = false,
)
