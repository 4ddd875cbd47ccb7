/*
 * Converts network shipping address responses into ShippingAddress entities. For a list response,
 * the nested location objects are built from the top down: country first, then a province holding
 * that country, a city holding the province, a district holding the city, and a sub-district
 * holding the district, so each level links to its parent. Each private helper returns null for a
 * null input, and a null parent leaves that link null. A fixed address response carries only flat
 * ids, so all of its nested location objects are null.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.FixedAddressResponse
import com.eldarel.common.model.network.response.ListShippingAddressResponse

private fun ListShippingAddressResponse.ShippingAddressResponse.City?.toCity(province: Province?): City? {
    return this?.let {
        City(
            id = id,
            name = name,
            province = province
        )
    }
}

/**
 * Missing name and code become empty strings and a missing active flag becomes false, while City
 * and Province copy their name as is.
 */
private fun ListShippingAddressResponse.ShippingAddressResponse.Country?.toCountry(): Country? {
    return this?.let {
        Country(
            id = id,
            name = name ?: "",
            code = code ?: "",
            isActive = active ?: false
        )
    }
}

/**
 * A suburb becomes a District, with the same defaults for name and active.
 */
private fun ListShippingAddressResponse.ShippingAddressResponse.Suburb?.toDistrict(city: City?): District? {
    return this?.let {
        District(
            id = id,
            name = name ?: "",
            isActive = active ?: false,
            city = city
        )
    }
}

private fun ListShippingAddressResponse.ShippingAddressResponse.Province?.toProvince(country: Country?): Province? {
    return this?.let {
        Province(
            id = id,
            name = name,
            country = country
        )
    }
}

/**
 * An area becomes a SubDistrict, and postCode is copied unchanged, null included.
 */
private fun ListShippingAddressResponse.ShippingAddressResponse.Area?.toSubDistrict(district: District?): SubDistrict? {
    return this?.let {
        SubDistrict(
            id = id,
            name = name ?: "",
            isActive = active ?: false,
            postCode = postCode,
            district = district
        )
    }
}

/**
 * The order of these calls matters, because each level takes the one built just before it as its
 * parent.
 */
fun ListShippingAddressResponse.ShippingAddressResponse.toShippingAddress(): ShippingAddress {
    val country = country.toCountry()
    val province = province.toProvince(country)
    val city = cityObj.toCity(province)
    val district = suburb.toDistrict(city)
    val subDistrict = area.toSubDistrict(district)

    // this.city reads the response's city text, not the local of the same name. Coordinates that
    // are not numeric text become null, so "-6.2" gives -6.2 and "abc" gives null.
    return ShippingAddress(
        id = id,
        address = address,
        addressType = addressType,
        city = this.city,
        cityId = cityId,
        areaId = areaId?.toString(),
        suburbId = suburbId?.toString(),
        provinceId = provinceId?.toString(),
        country = country,
        countryId = countryId,
        province = province,
        cityObj = city,
        district = district,
        subDistrict = subDistrict,
        defaultAddress = default,
        phone = phone,
        recipientName = recipientName,
        zipcode = zipcode,
        latitude = latitude?.toDoubleOrNull(),
        longitude = longitude?.toDoubleOrNull()
    )
}

/**
 * Ids are passed through unchanged, while the list mapper turns areaId, suburbId and provinceId
 * into text, and the coordinate text is parsed the same way in both.
 */
fun FixedAddressResponse.toShippingAddressFromFixed(): ShippingAddress {
    return ShippingAddress(
        id = id,
        address = address,
        addressType = addressType,
        city = city,
        cityId = cityId,
        areaId = areaId,
        suburbId = suburbId,
        provinceId = provinceId,
        country = null,
        countryId = countryId,
        province = null,
        cityObj = null,
        district = null,
        subDistrict = null,
        defaultAddress = default,
        phone = phone,
        recipientName = recipientName,
        zipcode = zipcode,
        latitude = latitude?.toDoubleOrNull(),
        longitude = longitude?.toDoubleOrNull()
    )
}
