/*
 * Models a shipping-address list response for kotlinx.serialization. The wrapper holds the
 * addresses under "data", and each address has flat ids plus nested city, country, province,
 * suburb and area objects. The nested location types are also Parcelable, so they can be put into
 * a Bundle on their own. When decoding, absent keys take their defaults, so only each object's id
 * must be present.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent "data" key decodes to an empty list instead of failing.
 */
@Serializable
data class ListShippingAddressResponse(
    val data: List<ShippingAddressResponse> = emptyList(),
) {
    @Serializable
    data class ShippingAddressResponse(
        val id: String,
        val addressType: String? = null,
        val recipientName: String? = null,
        val phone: String? = null,
        val address: String? = null,
        val zipcode: String? = null,
        val city: String? = null,
        @SerialName("AreaId")
        val areaId: Int? = null,
        @SerialName("City")
        val cityObj: City? = null,
        @SerialName("CityId")
        val cityId: String? = null,
        @SerialName("Country")
        val country: Country? = null,
        @SerialName("CountryId")
        val countryId: Int? = null,
        @SerialName("isDefault")
        val default: Boolean? = null,
        @SerialName("Area")
        val area: Area? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        @SerialName("Province")
        val province: Province? = null,
        @SerialName("ProvinceId")
        val provinceId: Int? = null,
        @SerialName("Suburb")
        val suburb: Suburb? = null,
        @SerialName("SuburbId")
        val suburbId: Int? = null,
    ) {
        /**
         * Parcelize generates the Parcelable code from these constructor properties, and the same
         * holds for the location classes below.
         */
        @Parcelize
        @Serializable
        data class City(
            val active: Boolean? = null,
            val id: String,
            val name: String? = null,
            @SerialName("ProvinceId")
            val provinceId: String? = null,
        ) : Parcelable

        @Parcelize
        @Serializable
        data class Country(
            val active: Boolean? = null,
            val code: String? = null,
            val id: String,
            val name: String? = null,
        ) : Parcelable

        @Parcelize
        @Serializable
        data class Province(
            val active: Boolean? = null,
            @SerialName("CountryId")
            val countryId: String? = null,
            val id: String,
            val name: String? = null,
        ) : Parcelable

        /**
         * Suburb points to its parent city by the "CityId" key, as Province does to its country by
         * "CountryId".
         */
        @Parcelize
        @Serializable
        data class Suburb(
            val active: Boolean? = null,
            @SerialName("CityId")
            val cityId: String? = null,
            val id: String,
            val name: String? = null,
        ) : Parcelable

        @Parcelize
        @Serializable
        data class Area(
            val active: Boolean? = null,
            val id: String,
            val name: String? = null,
            val postCode: String? = null,
        ) : Parcelable
    }
}
