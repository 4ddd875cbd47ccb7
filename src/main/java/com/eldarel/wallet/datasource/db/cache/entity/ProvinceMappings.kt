/*
 * Maps a province response entry into a Province, attaching the caller's country.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.ProvinceResponse

fun ProvinceResponse.Data.toProvince(country: Country): Province {
    return Province(
        id = id,
        name = name,
        country = country
    )
}
