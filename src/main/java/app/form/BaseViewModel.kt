/*
 * Attaches resolved region entities to form answers by matching their text against a region-id
 * search. autoFillFormRegionID loads country codes, sends the still-unresolved region answers in
 * one search request, then walks them in the map's order. Each match writes an entity into the
 * answer's extra. Each entity's parent is read from the answer one or two positions earlier, so
 * the map must run from country down to area. Country codes and the search response are cached in
 * fields and reused by later calls.
 */
package app.form

import app.carddetail.CountryCodeRepo
import app.carddetail.RegionRepo
import app.sorting.FormField
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.SearchRegionIdsRequest
import com.eldarel.common.model.network.response.SearchRegionIdsResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.Province
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Open so form view models can inherit the auto-fill; both repositories are read only inside
 * autoFillFormRegionID.
 */
open class BaseViewModel(private val countryCodeRepo: CountryCodeRepo, private val regionRepo: RegionRepo) :
    ScopedViewModel() {
    /**
     * Null until the first call loads it, then reused by every later call while it stays non-null.
     */
    private var countryCodes: List<CountryCode>? = null
    /**
     * Set only after a successful search. While it is set, later calls skip the request and match
     * against this same response, even for answers absent from the first search.
     */
    private var regionIds: SearchRegionIdsResponse? = null

    /**
     * Resolves region entities for region-type answers that have a value but no extra yet.
     * Parent regions are taken from the preceding entries of the form.
     */
    suspend fun autoFillFormRegionID(formAnswerMap: MutableMap<FormField, FormField.Answer?>): MutableMap<FormField, FormField.Answer?> {

        if (countryCodes == null) {
            // The repo read runs on Dispatchers.IO and the result is assigned back in the caller's
            // context.
            countryCodes = withContext(Dispatchers.IO) { countryCodeRepo.getCountryCodes() }
        }

        // Keeps only region fields whose answer has non-blank text and no extra. A Cities answer
        // "abc" with null extra passes, while "  " or one already holding a City is skipped. Order
        // follows formAnswerMap.
        formAnswerMap.filter { it.key.type.isRegionType() && !it.value?.value.isNullOrBlank() && it.value?.extra == null }
            .let { validFormAnswerMap ->

                if (regionIds == null) {
                    // Each kept answer's text goes into the list for its field type; other types
                    // add nothing.
                    val searchRegionIdsRequest = (SearchRegionIdsRequest()).apply {
                        validFormAnswerMap.forEach { entry ->
                            when (entry.key.type) {
                                FormField.FieldType.Countries -> countries.add(entry.value!!.value)
                                FormField.FieldType.Provinces -> provinces.add(entry.value!!.value)
                                FormField.FieldType.Cities -> cities.add(entry.value!!.value)
                                FormField.FieldType.Suburbs -> suburbs.add(entry.value!!.value)
                                FormField.FieldType.Areas -> areas.add(entry.value!!.value)
                                else -> {}
                            }
                        }
                    }
                    // No region answer to resolve: the map comes back unchanged and regionIds
                    // stays null.
                    if (searchRegionIdsRequest.isEmpty()) return formAnswerMap
                    val result = regionRepo.searchRegionsIds(searchRegionIdsRequest)
                    // On a non-success outcome the map is returned untouched and regionIds stays
                    // null, so the next call searches again.
                    if (result !is ApiOutcome.Success) return formAnswerMap
                    regionIds = result.result
                }

                // Matches are compared by identity (===), so two equal-looking response entries
                // can each be taken once.
                val used = mutableListOf<Any?>()
                // Loops over the filtered copy, so the writes into formAnswerMap below leave the
                // looped collection alone. The filter guarantees the text is non-null.
                validFormAnswerMap.forEach { entry ->
                    entry.value?.value!!
                        .let { answer ->
                            when (entry.key.type) {
                                FormField.FieldType.Countries -> {
                                    // Takes the first unused country whose key equals the answer
                                    // ignoring case, so "abc" matches "ABC". With no match or a
                                    // null list, extra stays null.
                                    regionIds!!.countries
                                        ?.firstOrNull { it.key.equals(answer, true) && used.none { u -> u === it } }
                                        ?.apply {
                                            // A null or blank id leaves the answer unchanged and
                                            // unmarked. The country code falls back to "" when no
                                            // code's name matches.
                                            id?.takeIf { it.isNotBlank() }
                                                ?.let { countryId ->
                                                    formAnswerMap[entry.key] =
                                                        formAnswerMap[entry.key]?.copy(extra = Country(countryId,
                                                                                                       answer,
                                                                                                       countryCodes?.firstOrNull { it.name.equals(answer, true) }?.code ?: "",
                                                                                                       true))
                                                    // Marking the used match lets a second answer with
                                                    // the same key take the next entry instead of the
                                                    // same one.
                                                    used.add(this)
                                                }
                                        }
                                }

                                FormField.FieldType.Provinces -> {
                                    regionIds!!.provinces
                                        ?.firstOrNull { it.key.equals(answer, true) && used.none { u -> u === it } }
                                        ?.apply {
                                            // The parent is the extra one position earlier in
                                            // formAnswerMap. In [Country, Province] the province
                                            // at index 1 reads index 0, filled earlier in this
                                            // loop. indexOf finds this entry because its value is
                                            // not yet replaced; at index 0 the lookup yields null.
                                            id?.takeIf { it.isNotBlank() }
                                                ?.let { provinceId ->
                                                    val parent = formAnswerMap.toList()
                                                        .getOrNull(formAnswerMap.toList().indexOf(entry.toPair()) - 1)
                                                        ?.second?.extra as? Country
                                                    // as? gives a null parent when the previous extra is
                                                    // not a Country.
                                                    formAnswerMap[entry.key] =
                                                        formAnswerMap[entry.key]?.copy(extra = Province(provinceId, answer, parent, countryId))
                                                    used.add(this)
                                                }
                                        }
                                }

                                FormField.FieldType.Cities -> {
                                    regionIds!!.cities
                                        ?.firstOrNull { it.key.equals(answer, true) && used.none { u -> u === it } }
                                        ?.apply {
                                            // A city reads the country two back and the province
                                            // one back: in [Country, Province, City], index 2
                                            // reads 0 and 1.
                                            id?.takeIf { it.isNotBlank() }
                                                ?.let { cityId ->
                                                    val country = formAnswerMap.toList()
                                                        .getOrNull(formAnswerMap.toList().indexOf(entry.toPair()) - 2)
                                                        ?.second?.extra as? Country
                                                    val province = formAnswerMap.toList()
                                                        .getOrNull(formAnswerMap.toList().indexOf(entry.toPair()) - 1)
                                                        ?.second?.extra as? Province
                                                    formAnswerMap[entry.key] = formAnswerMap[entry.key]
                                                        ?.copy(extra = City(cityId, answer, province, country))
                                                    used.add(this)
                                                }
                                        }
                                }

                                FormField.FieldType.Suburbs -> {
                                    regionIds!!.suburbs
                                        ?.firstOrNull { it.key.equals(answer, true) && used.none { u -> u === it } }
                                        ?.apply {
                                            // A suburb takes the City resolved just before it; any
                                            // other preceding extra leaves the parent null.
                                            id?.takeIf { it.isNotBlank() }
                                                ?.let { suburbId ->
                                                    val parent = formAnswerMap.toList()
                                                        .getOrNull(formAnswerMap.toList().indexOf(entry.toPair()) - 1)
                                                        ?.second?.extra as? City
                                                    formAnswerMap[entry.key] =
                                                        formAnswerMap[entry.key]?.copy(extra = District(suburbId, answer, true, parent))
                                                    used.add(this)
                                                }
                                        }
                                }

                                FormField.FieldType.Areas -> {
                                    regionIds!!.areas
                                        ?.firstOrNull { it.key.equals(answer, true) && used.none { u -> u === it } }
                                        ?.apply {
                                            // An area takes the District resolved just before it,
                                            // so its suburb must come first.
                                            id?.takeIf { it.isNotBlank() }
                                                ?.let { areaId ->
                                                    val parent = formAnswerMap.toList()
                                                        .getOrNull(formAnswerMap.toList().indexOf(entry.toPair()) - 1)
                                                        ?.second?.extra as? District
                                                    formAnswerMap[entry.key] =
                                                        formAnswerMap[entry.key]?.copy(extra = SubDistrict(areaId, answer, true, null, parent))
                                                    used.add(this)
                                                }
                                        }
                                }

                                else -> {}
                            }
                        }
                }
            }

        // Returns the same map it received, changed in place, so the caller's argument already
        // holds the new extras.
        return formAnswerMap
    }
}
