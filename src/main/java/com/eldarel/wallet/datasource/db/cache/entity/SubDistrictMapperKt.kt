/*
 * Builds SubDistrict entities from area data, attaching the same given District to each one; an
 * empty list maps to an empty list.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.AreasResponse

fun AreasResponse.Data.toSubDistrict(
    district: District
) = SubDistrict(
    id = id,
    name = name,
    isActive = active,
    postCode = postCode,
    district = district
)

fun List<AreasResponse.Data>.toSubDistricts(
    district: District
) = this.map {
    it.toSubDistrict(district)
}
