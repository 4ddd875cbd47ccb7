/*
 * Carries region identifiers for a search request in five serializable lists, each under its own
 * key and empty unless given.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchRegionIdsRequest(
    @SerialName("areas") val areas: ArrayList<String> = arrayListOf(),
    @SerialName("cities") val cities: ArrayList<String> = arrayListOf(),
    @SerialName("countries") val countries: ArrayList<String> = arrayListOf(),
    @SerialName("provinces") val provinces: ArrayList<String> = arrayListOf(),
    @SerialName("suburbs") val suburbs: ArrayList<String> = arrayListOf(),
) {

    /**
     * True only when all five lists are empty; one entry in any list makes it false.
     */
    fun isEmpty(): Boolean {
        return areas.isEmpty() &&
                cities.isEmpty() &&
                countries.isEmpty() &&
                provinces.isEmpty() &&
                suburbs.isEmpty()
    }

}
