/*
 * Backs a shipping address form by seeding region selections and coordinates from the draft held
 * by the shared view model, resolving a map pick into an address, and submitting the result.
 * fillFormFromGmaps either reverse-geocodes a point or looks up a place id. It emits FormState
 * values, then walks country, city, district and sub-district lists in turn, each lookup needing
 * the match above it, and posts each match into the selected LiveData fields. processAddress later
 * reads those same fields and the coordinates, so a finished fill decides what is sent.
 * phoneNumberFlow separately supplies a starting phone number. The pending selection is cleared
 * after each fill attempt that gets past its null check, so a repeat call returns without
 * emitting.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.merchant.api.Outcome
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.network.model.google.ReverseGeocodingResponse
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.common.shippingAddress.PlaceSelection
import com.eldarel.wallet.ui.common.shippingAddress.ShippingAddressViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.carddetail.GoogleServiceRepo
import app.carddetail.RegionRepo
import app.carddetail.ShippingRepo
import app.shipping.AddressDraft
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.ui2.PhoneNumberUtils2

/**
 * fillFormWith is a var because it is consumed once and then set to null; context is used only
 * inside phoneNumberFlow.
 */
class FormViewModel(
    private var fillFormWith: PlaceSelection?,
    sharedVm: ShippingAddressViewModel,
    context: Context,
    private val googleRepo: GoogleServiceRepo,
    private val repo: ShippingRepo,
    private val regionRepo: RegionRepo,
) : ScopedViewModel() {

    /**
     * Read once at construction and exposed through addressForm; fillFormFromGmaps writes
     * latitude, longitude and address into it when it is not null.
     */
    private val initialAddress: AddressDraft? = sharedVm.addressState
    val addressForm get() = initialAddress
    /**
     * Fixed at construction and passed unchanged to repo.processAddress.
     */
    val editMode: Boolean = sharedVm.isPrimary()

    /**
     * These start from the draft's values, are overwritten by fillFormFromGmaps through postValue,
     * and are read by processAddress through value.
     */
    val selectedCountry = MutableLiveData(addressForm?.country)
    val selectedCity = MutableLiveData(addressForm?.city)
    val selectedDistrict = MutableLiveData(addressForm?.district)
    val selectedSubDistrict = MutableLiveData(addressForm?.subDistrict)

    /**
     * These are fallbacks for processAddress. If addressForm is null, the safe-call writes in
     * fillFormFromGmaps store nothing, so only these keep the resolved point.
     */
    private var pickedLatitude: Double? = null
    private var pickedLongitude: Double? = null


    /**
     * These are the states fillFormFromGmaps emits: Loading, then Resolved or NetworkFailure, then
     * Idle after a full run.
     */
    sealed class FormState {
        object Idle : FormState()
        object Loading : FormState()
        sealed class AddressResolved : FormState() {
            /**
             * postalCode is "" when no component is typed postal_code, and address is "" when the
             * result has no formatted address.
             */
            class Resolved(
                val latitude: Double?,
                val longitude: Double?,
                val address: String,
                val postalCode: String,
            ) : AddressResolved()
        }

        sealed class FillFailure : FormState() {
            class UnknownFailure protected constructor() : FillFailure() {
                var exception: Exception? = null
                    private set
            }

            class NetworkFailure(val network: Outcome.Failure) : FillFailure()
        }
    }

    /**
     * A cold flow, so each collection re-runs it and may call getMerchantInfo again. Loading is
     * always emitted first.
     */
    val phoneNumberFlow: Flow<RequestState<PhoneNumber?>> = flow {
        emit(RequestState.Loading)
        val phoneNum = addressForm?.recipient?.phone
        if (phoneNum != null) {
            val phone = PhoneNumber.parse(phoneNum)
            emit(RequestState.Success(phone))
        } else {
            when (val merchantOutcome = repo.getMerchantInfo()) {
                is ApiOutcome.Success -> {
                    // The merchant's code is used unless it is null or blank. For example, ""
                    // falls back to the SIM country code read from context.
                    val countryCode =
                            merchantOutcome.result.countryCode
                                    .takeUnless { it.isNullOrBlank() }
                                    ?: PhoneNumberUtils2.getSimCountryCode(context)

                    val prefix =countryCode.let { PhoneNumberUtils2.getDialCodeForCountry(it) }
                    val phone = PhoneNumber(prefix, countryCode = countryCode)

                    emit(RequestState.Success(phone))
                }
                else -> {
                    val error = (merchantOutcome as ApiOutcome.Failure).error
                    emit(RequestState.Error(error))
                }
            }
        }
    }

    // True when the component's long name starts with [name] (ignoring case) or its short name contains it
    fun ReverseGeocodingResponse.Result.AddressComponent?.matchesName(name: String): Boolean =
            this?.longName?.startsWith(name, true) == true ||
                    this?.shortName?.contains(name) == true

    /**
     * Each call builds a new LiveData running on backgroundContext. With no pending selection the
     * block returns at once and nothing is emitted.
     */
    fun fillFormFromGmaps(): LiveData<FormState> = liveData<FormState>(backgroundContext) {
        // The selection is copied into a local so smart casts work and the later null assignments
        // to the property do not affect this run.
        val fillFormWith = fillFormWith ?: return@liveData

        // Only a place-id selection carries a place name
        val businessPlaceName = if (fillFormWith is PlaceSelection.PlaceIdSelection)
            fillFormWith.placeName
        else
            null

        // Loading is emitted only after the null check, so an empty call leaves the observer
        // untouched.
        emit(FormState.Loading)

        // Only the language part of the default locale is sent, for example "en" from en_US.
        val userLocale = Locale.getDefault()
        val languageCode = userLocale.language

        val geocodingResult = when (fillFormWith) {
            is PlaceSelection.LatLngSelection ->
                googleRepo.reverseGeocoding(
                        languageCode,
                        lat = fillFormWith.latlng.latitude,
                        lng = fillFormWith.latlng.longitude
                )
            is PlaceSelection.PlaceIdSelection -> googleRepo.findPlaceById(
                    language = languageCode,
                    placeId = fillFormWith.id
            )
        }

        // On Failure, NetworkFailure is emitted. A Success with a null result, or any other
        // outcome, ends silently, leaving Loading as the last emitted state. Every one of these
        // branches clears the selection.
        val result = when (geocodingResult) {
            is ApiOutcome.Failure -> {
                emit(FormState.FillFailure.NetworkFailure(geocodingResult.error))
                this@FormViewModel.fillFormWith = null
                return@liveData
            }
            is ApiOutcome.Success -> {
                geocodingResult.result ?: run {
                    this@FormViewModel.fillFormWith = null
                    return@liveData
                }
            }
            else -> {
                this@FormViewModel.fillFormWith = null
                return@liveData
            }
        }

        var address = result.formattedAddress ?: ""

        // The place name is prefixed only for establishments picked by id. For example, "Shop" and
        // "1 Main St" give "Shop, 1 Main St".
        if (result.types?.contains("establishment") == true) {
            if (!businessPlaceName.isNullOrBlank()) {
                address = "$businessPlaceName, $address"
            }
        }

        var postalCode = ""
        val lat = result.geometry?.location?.lat
        val lng = result.geometry?.location?.lng
        // These write into the draft taken from sharedVm at construction. processAddress later
        // sends latitude and longitude from that same draft, or the picked ones when there is none.
        addressForm?.latitude = lat
        addressForm?.longitude = lng
        addressForm?.address = address
        pickedLatitude = lat
        pickedLongitude = lng

        // The shortName of the first component typed postal_code is used.
        result.addressComponents?.let { list ->
            postalCode = list.find {
                it.types?.contains("postal_code") == true
            }?.shortName ?: ""
        }
        emit(FormState.AddressResolved.Resolved(lat, lng, address, postalCode))

        val list = result.addressComponents
        // A failed country request yields null, so no country matches and every level below ends
        // up null.
        val countries = when (val countriesResp = regionRepo.getCountries()) {
            is ApiOutcome.Success -> countriesResp.result
            else -> null
        }
        // The region country is matched by its code against the shortName (the ISO code) of the
        // geocoding component typed "country". A failed country request leaves it null.
        val country = countries?.find { country ->
            country.code == list?.find { it.types?.contains("country") == true }?.shortName
        }
        // The lower levels are reset before matching, so a city or district from the draft never
        // stays next to a newly resolved country.
        selectedCountry.postValue(country)
        selectedCity.postValue(null)
        selectedDistrict.postValue(null)
        selectedSubDistrict.postValue(null)

        // country.name is only checked here, never compared. The city is matched by name below.
        if (country != null && country.name != null) {
            val cities = when (val citiesResp = regionRepo.getCities(country.id)) {
                is ApiOutcome.Success -> citiesResp.result
                else -> null
            }
            // The first city, in list order, whose name matches an administrative_area_level_2
            // component wins. matchesName means the long name starts with the city name ignoring
            // case, or the short name contains it with case counted.
            val selectedCity = cities?.find { city ->
                val cityName = city.name
                cityName != null && list?.filter { arrayComponent ->
                    arrayComponent.types?.contains("administrative_area_level_2") == true
                }?.find { arrayComponent ->
                    arrayComponent.matchesName(cityName)
                } != null
            }
            this@FormViewModel.selectedCity.postValue(selectedCity)
            // The district request needs the province id, the city id and the city itself. If any
            // is missing, the descent stops and district and sub-district stay null from the
            // resets above.
            val provinceId = selectedCity?.province?.id
            val cityId = selectedCity?.id

            if (selectedCity != null && provinceId != null && cityId != null) {
                // we have a valid city
                val districts = when (val districtsResp = regionRepo.getDistrict(
                        country.id, provinceId,
                        cityId,
                        selectedCity
                )) {
                    is ApiOutcome.Success -> districtsResp.result
                    else -> null
                }
                // Districts are matched by name only against administrative_area_level_3
                // components.
                val selectedDistrict = districts?.find { district ->
                    list?.filter {
                        it.types?.contains("administrative_area_level_3") == true
                    }?.find { arrayComponent ->
                        arrayComponent.matchesName(district.name)
                    } != null
                }
                this@FormViewModel.selectedDistrict.postValue(
                        selectedDistrict
                )

                // A district without an id stops the descent, so the sub-district stays null.
                if (selectedDistrict != null && selectedDistrict.id != null) {
                    // we have valid district
                    val subDistrictResp = regionRepo.getSubDistrict(
                            country.id, provinceId,
                            cityId,
                            selectedDistrict.id,
                            selectedDistrict
                    )
                    val subDistricts = when (subDistrictResp) {
                        is ApiOutcome.Success -> subDistrictResp.result
                        else -> null
                    }
                    // Sub-districts are tried against a wider set of component types, and the
                    // first sub-district in list order with any matching component is chosen.
                    val selectedSubDistrict =
                            subDistricts?.find { subDistrict ->
                                list?.filter {
                                    it.types?.any {
                                        it in listOf(
                                                "administrative_area_level_4",
                                                "administrative_area_level_5",
                                                "street_address",
                                                "route",
                                                "locality"
                                        )
                                    } == true
                                }?.find { arrayComponent ->
                                    arrayComponent.matchesName(subDistrict.name)
                                } != null
                            }
                    this@FormViewModel.selectedSubDistrict.postValue(
                            selectedSubDistrict
                    )
                }
            }
        }
        // Idle marks a completed fill, even when some levels stayed null. Clearing the selection
        // makes the next call a no-op.
        emit(FormState.Idle)
        this@FormViewModel.fillFormWith = null
    }

    /**
     * The callback receives Loading synchronously on the caller's thread. The request then runs on
     * IO with the current selected values. Coordinates come from the draft when set, else from the
     * picked ones; for example, no draft and a picked latitude of 1.5 sends 1.5.
     */
    fun processAddress(
        id: String? = null,
        type: String,
        address: String,
        zipCode: String,
        name: String,
        phone: String,
        callback: (RequestState<Boolean>) -> Unit
    ) = callback(RequestState.Loading).also {
        scope.launch(Dispatchers.IO) {
            val outcome = repo.processAddress(
                    id,
                    type,
                    selectedCountry.value,
                    selectedCity.value,
                    selectedDistrict.value,
                    selectedSubDistrict.value,
                    address,
                    zipCode,
                    name,
                    phone,
                    addressForm?.latitude ?: pickedLatitude,
                    addressForm?.longitude ?: pickedLongitude,
                    editMode
            )
            // The result is handed back through a child coroutine on Main, so the callback always
            // runs on the main thread.
            launch(Dispatchers.Main) {
                when (outcome) {
                    is ApiOutcome.Success -> callback(RequestState.Success(outcome.result))
                    else -> callback(
                            RequestState.Error(
                                    (outcome as ApiOutcome.Failure).error
                            )
                    )
                }
            }

        }
    }

    /**
     * Only the selection and the shared view model are supplied per creation; the other
     * constructor parameters are not part of this contract.
     */
    interface Factory {
        fun create(fillFormWith: PlaceSelection?, shippingAddressViewModel: ShippingAddressViewModel): FormViewModel
    }
}
