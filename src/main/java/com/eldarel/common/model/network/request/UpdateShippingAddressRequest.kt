/*
 * Serializable address-update payload whose id fields use @SerialName, so their JSON keys differ
 * from the property names.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * districtId is written as "SuburbId" and subDistrictId as "AreaId"; under default Json settings,
 * properties left at their defaults are omitted.
 */
@Serializable
data class UpdateShippingAddressRequest(
    val address: String,
    val addressType: String,
    val city: String,
    @SerialName("CityId")
    val cityId: Int?,
    @SerialName("CountryId")
    val countryId: Int?,
    @SerialName("SuburbId")
    val districtId: Int? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val phone: String,
    @SerialName("ProvinceId")
    val provinceId: Int? = null,
    val recipientName: String,
    @SerialName("AreaId")
    val subDistrictId: Int? = null,
    val zipcode: String,
    val isDefault: Boolean = false
)
