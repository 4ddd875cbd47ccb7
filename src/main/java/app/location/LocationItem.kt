/*
 * Pairs a Parcelable location entity with its name, one subclass per level from Country to
 * SubDistrict; LocationChoice takes these as type parameters.
 */
package app.location

import android.os.Parcelable
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.Province
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict

/**
 * name is taken from value.name once at construction and may be null; it is not re-read later.
 */
sealed class LocationItem<T : Parcelable>(val name: String?, val value: T) {

    class CountryItem(value: Country) : LocationItem<Country>(value.name, value)

    class ProvinceItem(value: Province) : LocationItem<Province>(value.name, value)

    class CityItem(value: City) : LocationItem<City>(value.name, value)

    class DistrictItem(value: District) : LocationItem<District>(value.name, value)

    class SubDistrictItem(value: SubDistrict) : LocationItem<SubDistrict>(value.name, value)
}
