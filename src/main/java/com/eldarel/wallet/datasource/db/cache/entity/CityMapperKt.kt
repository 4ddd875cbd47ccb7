/*
 * Converts two shapes of city response into City entities, copying id and name and attaching a
 * province.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.CityResponse
import com.eldarel.common.model.network.response.CityResponse2

fun CityResponse2.Data.toCityWithProvince(province: Province) = City(
    id = id,
    name = name,
    province = province,
)

/**
 * toCountry runs twice here, so the province and the city get two separate Country objects built
 * from the same response.
 */
fun CityResponse.toCity() = City(
    id = id,
    name = name,
    province = Province(province.id, province.name, country.toCountry()),
    country = country.toCountry(),
)
