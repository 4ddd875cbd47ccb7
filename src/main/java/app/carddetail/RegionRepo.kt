/*
 * Loads the region hierarchy (countries, provinces, cities, districts and sub-districts) from the
 * merchant wallet API and turns each response into the cache entity types. Every method makes one
 * call inside stateNetworkCall. On Outcome.Success it maps the payload's data field, and any other
 * outcome is passed on as ApiOutcome.Failure. The only state is the API client, so calls share
 * nothing. Walking down the hierarchy means passing in the parent entity returned by the level
 * above.
 */
package app.carddetail

import com.eldarel.common.model.network.request.SearchRegionIdsRequest
import com.eldarel.common.model.network.response.SearchRegionIdsResponse
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.Province
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict
import com.eldarel.wallet.datasource.db.cache.entity.toCity
import com.eldarel.wallet.datasource.db.cache.entity.toCityWithProvince
import com.eldarel.wallet.datasource.db.cache.entity.toCountry
import com.eldarel.wallet.datasource.db.cache.entity.toCountryData
import com.eldarel.wallet.datasource.db.cache.entity.toDistrictList
import com.eldarel.wallet.datasource.db.cache.entity.toProvince
import com.eldarel.wallet.datasource.db.cache.entity.toSubDistricts
import app.wallet.model2.ApiOutcome
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall

/**
 * Holds no cached data. Each method goes to the network again when called.
 */
class RegionRepo(private val network: MerchantWalletApi) : BaseComponent() {

    /**
     * The given country is attached to each mapped Province. countryId is sent on its own, and
     * nothing here checks that it matches country.
     */
    suspend fun getProvinces(
        countryId: String,
        country: Country
    ) :ApiOutcome<List<Province>> = when(val resp = stateNetworkCall { network.getProvinces(idCountry = countryId) }) {
        is Outcome.Success -> ApiOutcome.Success(resp.value.data.map { it.toProvince(country) })
        else -> ApiOutcome.Failure(resp as Outcome.Failure)
    }

    /**
     * districtId is sent as the API's idSuburb, since districts come from getSuburbs. The whole
     * list is converted at once and tied to district.
     */
    suspend fun getSubDistrict(
        countryId: String,
        provinceId: String,
        cityId: String,
        districtId: String,
        district: District
    ) :ApiOutcome<List<SubDistrict>> = when(val resp = stateNetworkCall { network.getAreas(idCountry = countryId, idProvince = provinceId, idCity = cityId, idSuburb = districtId) }) {
        is Outcome.Success -> ApiOutcome.Success(resp.value.data.toSubDistricts(district))
        else -> ApiOutcome.Failure(resp as Outcome.Failure)
    }


    /**
     * Top of the hierarchy, so it needs no parent entity.
     */
    suspend fun getCountries() :ApiOutcome<List<Country>> = when(val resp = stateNetworkCall { network.getCountry() }) {
        is Outcome.Success -> ApiOutcome.Success(resp.value.data.map { it.toCountryData() })
        else -> ApiOutcome.Failure(resp as Outcome.Failure)
    }

    /**
     * Suburbs returned by the API become District entities, each linked to city.
     */
    suspend fun getDistrict(
        countryId: String,
        provinceId: String,
        cityId: String,
        city: City
    ) :ApiOutcome<List<District>> = when(val resp = stateNetworkCall { network.getSuburbs(idCountry = countryId, idProvince = provinceId, idCity = cityId) }) {
        is Outcome.Success -> ApiOutcome.Success(resp.value.data.toDistrictList(city))
        else -> ApiOutcome.Failure(resp as Outcome.Failure)
    }

    /**
     * Uses the getCities overload that takes only a country id. toCity is given no parent entity.
     */
    suspend fun getCities(countryId: String) :ApiOutcome<List<City>> = when(val resp = stateNetworkCall { network.getCities(country = countryId) }){
        is Outcome.Success -> ApiOutcome.Success(resp.value.data.map { it.toCity() })
        else -> ApiOutcome.Failure(resp as Outcome.Failure)
    }
    /**
     * Same endpoint name as getCities, but filtered by province. Each result is tied to province.
     */
    suspend fun getCitiesByProvince(
        countryId: String,
        provinceId: String,
        province:Province
    ) :ApiOutcome<List<City>> = when(val resp = stateNetworkCall { network.getCities(idCountry = countryId, idProvince = provinceId) }) {
        is Outcome.Success -> ApiOutcome.Success(resp.value.data.map { it.toCityWithProvince(province) })
        else -> ApiOutcome.Failure(resp as Outcome.Failure)
    }

    /**
     * Returns the response's data as is, without mapping to cache entities.
     */
    suspend fun searchRegionsIds(body: SearchRegionIdsRequest) :ApiOutcome<SearchRegionIdsResponse> = when(val resp = stateNetworkCall { network.searchRegionIds(searchRegionIdsRequest = body) }) {
        is Outcome.Success -> ApiOutcome.Success(resp.value.data)
        else -> ApiOutcome.Failure(resp as Outcome.Failure)
    }




}
