/*
 * Maps the country part of a city response and a country list entry to the same Country entity,
 * renaming active to isActive.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.CityResponse
import com.eldarel.common.model.network.response.CountryResponse

fun CityResponse.Country.toCountry() = Country(
    id = id,
    name = name,
    code = code,
    isActive = active,
)

/**
 * This response names the flag active too.
 */
fun CountryResponse.Data.toCountryData() = Country(
    id = id,
    name = name,
    code = code,
    isActive = active,
)
