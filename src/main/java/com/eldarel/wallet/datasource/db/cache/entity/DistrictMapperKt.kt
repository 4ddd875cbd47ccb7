/*
 * Turns suburb response entries into District entities tied to a city that the caller supplies.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.SuburbResponse

fun SuburbResponse.Data.toDistrict(city: City) = District(
    id = id,
    name = name,
    isActive = active,
    city = city,
)

/**
 * All results share the given city, and an empty input gives an empty list.
 */
fun List<SuburbResponse.Data>.toDistrictList(city: City): List<District> {
    return map {
        it.toDistrict(city)
    }
}
