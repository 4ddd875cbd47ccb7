package com.eldarel.wallet.ui.common.shippingAddress

import wallet.repo.UserRepo
import android.content.Context
import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import app.shipping.AddressDraft
import app.shipping.AddressDraft.EditAddressDraft
import app.shipping.AddressDraft.UserAddressDraft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.carddetail.LocationRepo
import app.carddetail.RegionRepo
import app.carddetail.ShippingRepo
import repository.latLngOf
import java.io.IOException

class ShippingAddressViewModel(
    context: Context,
    private val geocoder: Geocoder,
    private val userRepo: UserRepo,
    private val locationRepo: LocationRepo,
    private val shippingRepo: ShippingRepo,
    private val regionRepo: RegionRepo
) : ScopedViewModel() {

    /**
     * Client for the Places API.
     */
    val placesClient: PlacesClient = Places.createClient(context)

    /**
     * Draft of the address being edited, built by [generateArgument].
     */
    var addressState: AddressDraft? = null
        private set

    /**
     * Coordinate to reverse geocode, set by [setTargetLatLng].
     */
    private val targetLatLngState = MutableLiveData<LatLng>()

    /**
     * The target coordinate turned into an address, or the coordinate itself
     * when no address is found.
     */
    val geocodeResult = targetLatLngState.switchMap { targetLatLng ->
        val coordinates = LatLng(targetLatLng?.latitude ?: 0.0, targetLatLng?.longitude ?: 0.0)

        // With switchMap, a newer target replaces the pending lookup. The blocking Geocoder call
        // runs on backgroundContext.
        liveData(backgroundContext) {
            try {
                val addresses = geocoder.getFromLocation(
                    targetLatLng?.latitude ?: 0.0,
                    targetLatLng?.longitude ?: 0.0,
                    1
                )

                // getFromLocation can return null or an empty list. Both fall back to the raw
                // coordinate.
                val first = addresses?.firstOrNull()

                if (first != null) {
                    emit(GeocodeResult.AddressResult(first))
                } else {
                    emit(GeocodeResult.CoordinateResult(coordinates))
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
                emit(GeocodeResult.CoordinateResult(coordinates))
            }
        }
    }

    /**
     * The address picked from the list.
     */
    val selectedAddress = MutableStateFlow<ShippingAddress?>(null)

    /**
     * The addresses paired with the selected one; when the selected address is no longer
     * in the list, the primary address (or the first one) takes its place.
     */
    val shippingPair = shippingRepo.addressesFlow.combine(selectedAddress) { addressList, selectedAddress ->
        var newSelectedAddress = selectedAddress

        // Only a selection that has disappeared from the list is replaced. A null selection stays
        // null. Membership uses ShippingAddress equality.
        if (selectedAddress != null && !addressList.contains(selectedAddress)) {
            // The fallback is the primary address, then the first address, or null when the list
            // is empty.
            newSelectedAddress = addressList.find { it.defaultAddress == true } ?: addressList.firstOrNull()
        }

        addressList to newSelectedAddress
    }.asLiveData()

    /**
     * List of states that reflects addresses fetching
     */
    private val shippingListState = MutableLiveData<RequestState<List<ShippingAddress>>>()
    val shippingList: LiveData<RequestState<List<ShippingAddress>>> = shippingListState

    /**
     * State of the address screen after [initializeAddressState].
     */
    sealed class ValidationState {
        object Complete : ValidationState()
        object Unresolved : ValidationState()
        object Primary : ValidationState()
        object Secondary : ValidationState()
    }

    /**
     * Resolve a geocode coordinate either into a full address object or into a
     * plain coordinate pair when reverse geocoding fails.
     */
    sealed class GeocodeResult {
        class CoordinateResult(val latLng: LatLng) : GeocodeResult()
        class AddressResult(val address: Address) : GeocodeResult()
    }

    private var primary: Boolean = false

    init {
        // High-accuracy location is requested as soon as the view model is created.
        locationRepo.setHighAccuracy(true)
    }

    fun setTargetLatLng(latLng: LatLng?) {
        if (latLng != null) {
            targetLatLngState.value = latLng
        }
    }

    fun initializeAddressState(
        selectedShippingAddress: ShippingAddress?,
        isFirstShipping: Boolean,
        isEdit: Boolean,
        callback: (ValidationState) -> Unit
    ) {
        // This flag mirrors isEdit, not the address's own isPrimary field.
        primary = isEdit

        scope.launch(Dispatchers.IO) {
            val addressCount = shippingRepo.countAddresses()

            // Editing an existing address is Complete only when both latitude and longitude are
            // set. Otherwise the first-shipping flag picks Primary or Secondary.
            val state = if (isEdit && selectedShippingAddress != null) {
                generateArgument(selectedShippingAddress)
                if (selectedShippingAddress.latitude != null && selectedShippingAddress.longitude != null) {
                    ValidationState.Complete
                } else if (isFirstShipping) {
                    ValidationState.Primary
                } else {
                    ValidationState.Secondary
                }
            } else if (isEdit && addressCount == 0) {
                generateArgument(null)
                if (isFirstShipping) ValidationState.Primary else ValidationState.Secondary
            } else {
                ValidationState.Unresolved
            }

            // The callback always runs on the main thread, after generateArgument has finished.
            launch(Dispatchers.Main) {
                callback(state)
            }
        }
    }

    /**
     * Loads the addresses into [shippingList].
     */
    fun loadShippingList() {
        scope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread.
            shippingListState.postValue(RequestState.Loading)

            val outcome = shippingRepo.getAddresses()

            when (outcome) {
                is ApiOutcome.Success -> shippingListState.postValue(RequestState.Success(outcome.result))
                is ApiOutcome.Failure -> shippingListState.postValue(RequestState.Error(outcome.error))
            }
        }
    }

    /**
     * Without a [model] the draft is built from the stored user. Otherwise the draft is
     * made from [model], and its missing country and city are looked up by id in the
     * region lists.
     */
    suspend fun generateArgument(model: ShippingAddress?) {
        if (model == null) {
            addressState = UserAddressDraft(userRepo.getStoredUser())
            return
        }

        val editDraft = EditAddressDraft(model)

        // The draft is kept as is when it already has a country or has no postal code.
        if (editDraft.country != null || editDraft.postalCode == null) {
            addressState = editDraft
            return
        }

        // Country object is missing, look it up in the country list
        val countryListResult = regionRepo.getCountries()
        // A failed country fetch gives a null country, and that null is still passed to
        // setCountry.
        var country = when(countryListResult) {
            is ApiOutcome.Success -> {
                countryListResult.result
            }
            else -> {
                null
            }
        }?.find { it.id == model.countryId?.toString() }

        editDraft.country = country

        val countryId = editDraft.country?.id
        // The city lookup is skipped when the draft has a city, has no landmark, or still has no
        // country id.
        if (editDraft.city != null || editDraft.landmark == null || countryId == null) {
            addressState = editDraft
            return
        }

        // City object is missing, look it up in the city list of the country
        val cityListResult = regionRepo.getCities(countryId)
        var city = when(cityListResult) {
            is ApiOutcome.Success -> {
                cityListResult.result
            }
            else -> {
                null
            }
        }?.find { it.id == model.cityId }

        editDraft.city = city
        addressState = editDraft
    }

    /**
     * The draft's coordinate, or the device's current location when the draft has none.
     */
    suspend fun getCurrentCoordinate(): LatLng? {
        // A coordinate from the draft takes priority over the device location.
        latLngOf(addressState?.latitude, addressState?.longitude)?.let { return it }

        val result = locationRepo.getLocation()
        // Any location result other than Success yields null.
        if (result is LocationRepo.LocationResult.Success) {
            return latLngOf(result.location.latitude, result.location.longitude)
        }
        return null
    }

    fun deleteShippingAddress(id: String, callback: (RequestState<Boolean>) -> Unit) {
        // Loading is delivered synchronously on the caller's thread, before the request starts.
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            val outcome = shippingRepo.deleteAddress(id)

            launch(Dispatchers.Main) {
                // Every non-Success outcome is cast to ApiOutcome.Failure.
                when (outcome) {
                    is ApiOutcome.Success -> callback(RequestState.Success(outcome.result))
                    else -> callback(RequestState.Error((outcome as ApiOutcome.Failure).error))
                }
            }
        }
    }

    /**
     * Saves [model] again with the primary flag set and reloads the list on success.
     */
    fun setPrimary(model: ShippingAddress, callback: (RequestState<Boolean>) -> Unit) {
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            // Null text fields are sent as empty strings. Country, city, districts and coordinates
            // are passed through unchanged.
            val outcome = shippingRepo.processAddress(
                model.id,
                model.addressType ?: "",
                model.country,
                model.cityObj,
                model.district,
                model.subDistrict,
                model.address ?: "",
                model.zipcode ?: "",
                model.recipientName ?: "",
                model.phone ?: "",
                model.latitude,
                model.longitude,
                isDefault = true
            )

            launch(Dispatchers.Main) {
                when (outcome) {
                    is ApiOutcome.Success -> {
                        // The list is reloaded so that shippingList reflects the new primary.
                        // loadShippingList starts its own IO coroutine.
                        loadShippingList()
                        callback(RequestState.Success(outcome.result))
                    }
                    else -> callback(RequestState.Error((outcome as ApiOutcome.Failure).error))
                }
            }
        }
    }

    fun isPrimary() = primary
}
