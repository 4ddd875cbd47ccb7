/*
 * Lets the user pick a shipping address by typing a query. With an empty query the list shows a
 * current-location entry, if one is known, followed by stored search history. Otherwise it shows
 * Places autocomplete predictions biased toward the device location. Each edit of the search field
 * goes into the view model's query LiveData, whose switchMap rebuilds the result list, and the
 * adapter redraws it in full. Tapping a row opens the address form with either a coordinate
 * selection or a place-id selection. The search button opens a current-address screen, first
 * asking for fine location permission when it is missing.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import android.Manifest
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.SearchAddress
import com.eldarel.wallet.ui.common.shippingAddress.PlaceSelection
import com.eldarel.wallet.ui.common.shippingAddress.ShippingAddressViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.lifecycle.withCreationCallback
import app.ui.binding2.ImageTextPairBinding
import databinding.SearchList3Binding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.carddetail.LocationRepo
import pub.devrel.easypermissions.EasyPermissions
import app.ui2.SoftKeyboard
import app.ui2.addQueryWatcher
import kotlin.math.max
import kotlin.math.min

@AndroidEntryPoint
class SearchAddressFragment : SearchAddressBaseFragment(R.layout.search_list_3) {

    private val sharedViewModel: ShippingAddressViewModel by activityViewModels()
    /**
     * The factory receives the activity-scoped view model, so this screen reads the same Places
     * client and address state as the other shipping-address screens.
     */
    private val viewModel: SearchAddressViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<SearchAddressViewModel.Factory> {
                it.create(sharedViewModel)
            }
        }
    )

    /**
     * This is registered as a field initializer because activity-result launchers must be
     * registered before the fragment reaches STARTED. The callback reaches the same destination as
     * an already-granted click; a denial only shows a toast.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            navigate(R.id.action_searchAddressFragment_to_currentAddressFragment)
        } else {
            showToast(this, R.string.shipping_enable_location_permission)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The search button handler gets the whole binding, but onLocationClick only uses it to
        // get a Context.
        val binding = SearchList3Binding.inflate(inflater, container, false).apply {
            backButton.setOnClickListener(::onBackClick)
            searchButton.setOnClickListener {
                onLocationClick(this)
            }
        }
        // Setup RecyclerView
        val adapter = SearchResultsAdapter()
        val layoutManager = LinearLayoutManager(requireContext())
        binding.resultList.layoutManager = layoutManager
        binding.resultList.addItemDecoration(
            DividerItemDecoration(
                context,
                layoutManager.orientation
            )
        )
        binding.resultList.adapter = adapter

        // Update query when text changes
        binding.etSearch.addQueryWatcher { editable ->
            viewModel.query.value = editable.toString()
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, while
        // the view model and its query survive.
        viewModel.places.observe(viewLifecycleOwner) { results ->
            adapter.submitItems(results)
        }
        // Resetting the query to null makes the switchMap produce the empty-query list (current
        // location plus history) each time the view is created. It also discards a query left over
        // from an earlier view.
        viewModel.query.postValue(null)
        binding.etSearch.requestFocus()
        SoftKeyboard.showKeyboard(binding.etSearch)
        return binding.root
    }

    /**
     * The keyboard is hidden before navigating up, because it was forced open in onCreateView.
     */
    private fun onBackClick(v: View) {
        hideKeyboard()
        findNavController().navigateUp()
    }

    /**
     * If fine location is already granted, this navigates straight away. Otherwise the launcher's
     * callback decides between navigating and showing a toast.
     */
    private fun onLocationClick(binding: SearchList3Binding) {
        if (EasyPermissions.hasPermissions(binding.root.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            navigate(R.id.action_searchAddressFragment_to_currentAddressFragment)
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * submitItems swaps the list reference and redraws every row; there is no diffing.
     */
    inner class SearchResultsAdapter : RecyclerView.Adapter<SearchResultViewHolder>() {

        private var items: List<SearchAddress> = listOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder =
            SearchResultViewHolder(parent)

        override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        fun submitItems(value: List<SearchAddress>) {
            items = value
            notifyDataSetChanged()
        }
    }

    inner class SearchResultViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.image_text_pair, parent, false)
    ) {
        private val binding = ImageTextPairBinding.bind(itemView)
        /**
         * There are three row styles. External predictions have no icon. Current shows a filled
         * pin in the primary tint and a fixed subtitle. Any other source shows a clock icon in the
         * tertiary tint, with the place name as the subtitle. The address always fills nameText.
         */
        fun bind(item: SearchAddress) = with(binding){
            val placeName = item.placeName
            val isCurrent = item.source == SearchAddress.AddressSource.Current
            if (item.source == SearchAddress.AddressSource.External) {
                ivIcon.hide()
            } else {
                ivIcon.show()
                ivIcon.setImageResource(if (isCurrent) R.drawable.ic_location_fill_6 else R.drawable.ic_history_clock_1)
                ivIcon.setColorFilter(ContextCompat.getColor(root.context, if (isCurrent) R.color.tintPrimary else R.color.tintTertiary), PorterDuff.Mode.SRC_IN)
            }
            if (isCurrent) {
                subtitleText.setText(R.string.shipping_use_current_location)
            } else {
                subtitleText.text = placeName
            }
            nameText.text = item.address
            root.setOnClickListener { onItemClick(item, placeName) }
        }

        /**
         * A Current item goes to the form as a LatLngSelection only when both coordinates are
         * non-null. Any other item, including a Current item without coordinates, is first queued
         * for saving to history and then passed on as a place-id selection with its name.
         */
        private fun onItemClick(item: SearchAddress, placeName: String) {
            hideKeyboard()
            if (item.source == SearchAddress.AddressSource.Current &&
                item.latitude != null && item.longitude != null
            ) {
                // Handle current location selection
                val latLng = LatLng(item.latitude!!, item.longitude!!)
                navigate(
                    R.id.action_searchAddressFragment_to_addShippingAddressFragment,
                    FormShippingAddressFragment.createArguments(PlaceSelection.LatLngSelection(latLng))
                )
            } else {
                // Handle regular place selection
                viewModel.saveSearchAddress(item)
                navigate(
                    R.id.action_searchAddressFragment_to_addShippingAddressFragment,
                    FormShippingAddressFragment.createArguments(PlaceSelection.PlaceIdSelection(item.id, placeName))
                )
            }
        }
    }

    @HiltViewModel(assistedFactory = SearchAddressViewModel.Factory::class)
    class SearchAddressViewModel @AssistedInject constructor(
        @Assisted private val sharedViewModel: ShippingAddressViewModel,
        savedStateHandle: SavedStateHandle,
        private val db: CacheDatabase,
        private val locRepo: LocationRepo,
    ) : ScopedViewModel() {

        @AssistedFactory
        interface Factory {
            fun create(shippingAddressViewModel: ShippingAddressViewModel): SearchAddressViewModel
        }

        /**
         * The client is taken from the shared view model rather than created here.
         */
        private val placesClient = sharedViewModel.placesClient
        /**
         * A null or blank value selects the history list; any other text triggers an autocomplete
         * request.
         */
        val query = MutableLiveData<String?>()
        /**
         * This is resolved once, when the view model is built. It first uses the
         * "current_location" entry from saved state, then falls back to the shared addressState,
         * but only if both its latitude and longitude are non-null. Otherwise it is null and no
         * current row is shown.
         */
        private val currentLocation = savedStateHandle.get<SearchAddress>("current_location")?:
            sharedViewModel.addressState?.let {
                val latitude = it.latitude
                val longitude = it.longitude
                if (latitude != null && longitude != null)
                    SearchAddress(
                        "current",
                        placeName = "",
                        address = it.address ?: "",
                        createdAt = null,
                        source = SearchAddress.AddressSource.Current,
                        latitude = latitude,
                        longitude = longitude,
                    ) else null
            }

        /**
         * One token is created per view model and sent with every autocomplete request it makes.
         */
        private val sessionToken = AutocompleteSessionToken.newInstance()
        /**
         * Because of switchMap, only the LiveData for the latest query feeds places. A slower
         * response for an older query therefore never replaces newer results.
         */
        val places = query.switchMap { query ->
            liveData(backgroundContext) {

                if (query.isNullOrBlank()) {
                    // Empty query: current location first, then the saved search history
                    buildList {
                        currentLocation?.let {
                            add(it)
                        }

                        // History rows follow the current-location row in whatever order the DAO
                        // returns them.
                        addAll(db.logDao().getAllLogs())
                    }.let {
                        emit(it)
                    }
                } else {
                    // The device location is fetched for every non-blank query. Any result other
                    // than Success leaves it null, and the request is then sent without origin or
                    // bias.
                    val currentLocation = (locRepo.getLocation() as? LocationRepo.LocationResult.Success)?.location
                    // Search places using Google Places API
                    val request = FindAutocompletePredictionsRequest.builder()
                        .setSessionToken(sessionToken)
                        .setQuery(query)
                        .apply {
                            // Origin and bias are set together, and only when a location was
                            // obtained.
                            if (currentLocation != null) {
                                setOrigin(LatLng(currentLocation.latitude, currentLocation.longitude))
                                setLocationBias(boundsAround(currentLocation.latitude, currentLocation.longitude))
                            }
                        }
                        .build()

                    // CancellationException is rethrown so that coroutine cancellation still
                    // propagates. Any other failure returns without emitting, so the list keeps
                    // showing the previous results.
                    val response = try {
                        placesClient.findAutocompletePredictions(request).await()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        return@liveData
                    }
                    // toString drops the style spans, keeping plain primary and secondary text.
                    // createdAt is stamped with the current time, and the rows are marked
                    // External.
                    response.autocompletePredictions.map { prediction ->
                        SearchAddress(
                            id = prediction.placeId,
                            placeName = prediction.getPrimaryText(StyleSpan(android.graphics.Typeface.NORMAL)).toString(),
                            address = prediction.getSecondaryText(StyleSpan(android.graphics.Typeface.NORMAL)).toString(),
                            createdAt = System.currentTimeMillis(),
                            source = SearchAddress.AddressSource.External,
                        )
                    }.let {
                        emit(it)
                    }
                }
            }
        }

        /**
         * This builds a box of ±0.1 degrees, with each corner clamped to the valid range. For
         * example, lat 89.95 and lng 10 give a southwest corner of (89.85, 9.9) and a northeast
         * corner of (90.0, 10.1). Longitude is clamped, not wrapped, so near 180 the box is cut
         * off at the edge.
         */
        private fun boundsAround(lat: Double, lng: Double): RectangularBounds {
            val delta = 0.1
            return RectangularBounds.newInstance(
                LatLng(max(-90.0, lat - delta), max(-180.0, lng - delta)),
                LatLng(min(90.0, lat + delta), min(180.0, lng + delta)),
            )
        }

        /**
         * The insert runs on Dispatchers.IO in the view model scope, and the caller navigates
         * without waiting for it to finish.
         */
        fun saveSearchAddress(address: SearchAddress) {
            scope.launch(Dispatchers.IO) {
                db.logDao().insertLog(address)
            }
        }
    }

    companion object {

        /**
         * The id "current" and the "current_location" key match what SearchAddressViewModel reads back
         * and what the view holder treats as the current location.
         */
        fun createCurrentLocationBundle(latitude: Double, longitude: Double, address: String) =
            Bundle().apply {
            // The fields mirror the entry that the view model builds from addressState: empty
            // placeName and null createdAt, with only the address and coordinates supplied.
            putParcelable("current_location", SearchAddress(
                "current",
                placeName = "",
                address = address,
                createdAt = null,
                source = SearchAddress.AddressSource.Current,
                latitude = latitude,
                longitude = longitude
            ))
        }
    }
}
