/*
 * Models a region-id search result as five flat lists whose entries link to their parent by id:
 * area to suburb, suburb to city, city to province, province to country.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every list and field defaults to null, so missing keys still decode; callers must null-check.
 */
@Serializable
data class SearchRegionIdsResponse(
    val areas: ArrayList<Area>? = null,
    val cities: ArrayList<City>? = null,
    val countries: ArrayList<Country>? = null,
    val provinces: ArrayList<Province>? = null,
    val suburbs: ArrayList<Suburb>? = null
) {
    @Serializable
    data class Area(
        val id: String? = null,
        val key: String? = null,
        val suburbId: String? = null
    )

    @Serializable
    data class City(
        val id: String? = null,
        val key: String? = null,
        val provinceId: String? = null
    )

    /**
     * Country is the top level and has no parent id.
     */
    @Serializable
    data class Country(
        val id: String? = null,
        val key: String? = null
    )

    @Serializable
    data class Province(
        val countryId: String? = null,
        val id: String? = null,
        val key: String? = null
    )

    @Serializable
    data class Suburb(
        val cityId: String? = null,
        val id: String? = null,
        val key: String? = null
    )
}
