/*
 * Models a selection in a location hierarchy; each choice's type parameter is the LocationItem one
 * level below, e.g. CountryChoice pairs with ProvinceItem and DistrictChoice with SubDistrictItem.
 */
package app.location

import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.Province

sealed class LocationChoice<T : LocationItem<*>> {

    object EmptyChoice : LocationChoice<LocationItem.CountryItem>()

    /**
     * Only the secondary constructors are public, so at most one of province and country is set;
     * the other stays null.
     */
    class ProvinceOrCountryChoice private constructor(
        val province: Province?,
        val country: Country?
    ) : LocationChoice<LocationItem.CityItem>() {
        constructor(province: Province?) : this(province, null)
        constructor(country: Country?) : this(null, country)
    }

    class CountryChoice(val country: Country?) : LocationChoice<LocationItem.ProvinceItem>()

    class CityChoice(val city: City?) : LocationChoice<LocationItem.DistrictItem>()

    class DistrictChoice(val district: District?) : LocationChoice<LocationItem.SubDistrictItem>()
}
