/*
 * Holds one address record decoded from a network response by kotlinx.serialization, where most
 * fields may be missing.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, cityId and areaId lack defaults, so decoding fails without their keys; cityId and
 * areaId read maskedCityId and maskedAreaId.
 */
@Serializable
data class FixedAddressResponse(
	val id: String,
	val addressType: String? = null,
	val recipientName: String? = null,
	val phone: String? = null,
	val address: String? = null,
	val zipcode: String? = null,
	val city: String? = null,
	@SerialName("CountryId")
	val countryId: Int? = null,
	@SerialName("ProvinceId")
	val provinceId: String? = null,
	@SerialName("maskedCityId")
	val cityId: String,
	@SerialName("SuburbId")
	val suburbId: String? = null,
	@SerialName("maskedAreaId")
	val areaId: String,
	@SerialName("default")
	val default: Boolean? = null,
	val latitude: String? = null,
	val longitude: String? = null,
)
