/*
 * A map screen for confirming a location, either the device's current position or, when selection
 * is enabled, the point under a fixed center pin; it hands the coordinates and an optional
 * formatted address back to the caller. Callers launch it through the nested result contract with
 * a Boolean that enables pin selection, and the contract turns the returned extras into success,
 * failure or cancellation. Once the permission check run from onResume passes, the activity loads
 * the map, moves the camera to the current location and feeds targets to the view model. The view
 * model reverse geocodes each target on the IO dispatcher. The observed geocode state fills the
 * bottom card, places a marker and wires the confirm button to set the result and finish.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.network.model.google.ReverseGeocodingResponse
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui.binding2.ExpandableCardBinding
import app.ui2.GpsUtil
import app.ui2.bitmapDescriptorFromVector
import app.ui2.dpToPxInt
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.LocationPermissionHandler
import pub.devrel.easypermissions.EasyPermissions
import app.wallet.model2.ApiOutcome
import app.carddetail.GoogleServiceRepo
import app.carddetail.LocationRepo
import app.carddetail.toLatLng

class MapsActivity : HereActivityBase(), LocationPermissionHandler,
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Launch input travels as the "arg_allow_select_map" extra read in showMapFragment, and
     * results come back in the "result_latlng" and "result_address" extras written by the confirm
     * listeners.
     */
    class MapsResultContract : ActivityResultContract<Boolean, MapResult>() {

        override fun createIntent(context: Context, input: Boolean): Intent {
            return Intent(context, MapsActivity::class.java).apply {
                putExtra("arg_allow_select_map", input)
            }
        }

        /**
         * RESULT_OK with coordinates gives Success, whose address may be null; RESULT_OK without
         * coordinates gives Failure; any other code, such as a back press that set no result,
         * gives Cancelled.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): MapResult {

            val latLng = intent?.getParcelableExtra<LatLng>("result_latlng")
            val address = intent?.getStringExtra("result_address")

            // The address-found confirm path puts the output of toLatLng, which can be null, so an
            // OK result with no coordinates must be reported rather than treated as success.
            if (resultCode == Activity.RESULT_OK && latLng == null) {
                return MapResult.Failure(IOException("failed to get result"))
            }

            if (resultCode == Activity.RESULT_OK && latLng != null) {
                return MapResult.Success(latLng, address)
            }

            return MapResult.Cancelled
        }

    }

    sealed class MapResult {
        class Success(val latLng: LatLng, val address: String?) : MapResult()
        class Failure(val e: Exception) : MapResult()
        object Cancelled : MapResult()
    }

    companion object

    class MapsViewModel(
        private val googleRepo: GoogleServiceRepo,
        private val provider: LocationRepo,
    ) : ScopedViewModel() {

        /**
         * CoordinatesOnly is emitted when the lookup failed or returned no result, so the card can
         * still confirm raw coordinates.
         */
        sealed class GeocodeState {
            class CoordinatesOnly(val latLng: LatLng): GeocodeState()
            class AddressFound(val address: ReverseGeocodingResponse.Result): GeocodeState()
        }

        private val targetLatLng = MutableLiveData<LatLng?>()
        /**
         * switchMap attaches a fresh liveData block for each new target and detaches the previous
         * one, so a late reply for an older camera position is not forwarded.
         */
        private val addressState: LiveData<GeocodeState> = targetLatLng.switchMap { target ->
            val latLng = toLatLng(target?.latitude ?: 0.0, target?.longitude ?: 0.0)
            liveData<GeocodeState>(Dispatchers.IO) {
                if (latLng == null) return@liveData
                try {
                    val language = Locale.getDefault().language
                    // A non-success outcome, or a success with a null result, falls back to
                    // CoordinatesOnly, so the observer still receives a state that ends loading.
                    when (val response = googleRepo.reverseGeocoding(language, latLng.latitude, latLng.longitude)){
                        is ApiOutcome.Success -> emit(response.result?.let { GeocodeState.AddressFound(it) } ?: GeocodeState.CoordinatesOnly(latLng))
                        else -> emit(GeocodeState.CoordinatesOnly(latLng))
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                    // An IOException likewise degrades to coordinates only instead of leaving the
                    // observer waiting.
                    emit(GeocodeState.CoordinatesOnly(latLng))
                }
            }
        }

        init {
            // High accuracy is requested once per view model instance, before any location call.
            provider.setHighAccuracy(true)
        }

        /**
         * requestLocation passes its refresh flag as useLatest.
         */
        suspend fun getCurrentLocation(useLatest: Boolean): LocationRepo.LocationResult {
            return provider.getLocation(useLatest)
        }

        fun getAddressState(): LiveData<GeocodeState> = addressState

        /**
         * Uses the LiveData value setter, so callers must be on the main thread; the camera
         * listeners and getMapAsync callbacks that call it are.
         */
        fun setTarget(target: LatLng?) {
            targetLatLng.value = target
        }

    }

    private val viewModel: MapsViewModel by viewModels()

    /**
     * Accessed only from main-thread callbacks, so the lazy initializer uses no lock.
     */
    private val binding: ExpandableCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        ExpandableCardBinding.inflate(layoutInflater)
    }

    /**
     * When the user returns from the screen opened by the GPS dialog, the permission check runs
     * again, which leads back into showMapFragment and so into a new location request.
     */
    private val settingsLauncher = registerSettingsLauncher(this) {
        checkLocationPermission()
    }

    /**
     * At most one warning dialog is tracked; each new one dismisses the previous before showing.
     */
    private var warningDialog: WarningDialogFragment? = null

    private var marker: Marker? = null

    /**
     * Set by showMapFragment and never cleared, which stops onResume from repeating the check.
     */
    private var mapShown = false

    override fun onRationaleAccepted(requestCode: Int) = Unit

    override fun onRationaleDenied(requestCode: Int) = showPermissionWarning()

    /**
     * Granting permission goes straight to the map without waiting for the next resume.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) = showMapFragment()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Pushes the add button below the status bar, for example a 24 px status bar plus 8 dp;
        // returning CONSUMED leaves the button's children no insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.addButton) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBarHeight.top + 8.dpToPxInt()
            }
            WindowInsetsCompat.CONSUMED
        }
        // The add button acts as back, which the contract reports as Cancelled.
        binding.addButton.setOnClickListener {
            onBackPressed()
        }
        // The card starts in loading state and stays there until the first geocode state, or a
        // finished refresh, clears it.
        setLoadingState(true)
    }


    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) =
        onLocationPermissionsDenied(this, requestCode, perms)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions calls back onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on resume until the map is shown, so coming back from the permission prompt
        // re-evaluates access; once shown, the map and its chosen target are kept.
        if (!mapShown) checkLocationPermission()
    }

    private fun checkLocationPermission() {
        if(!hasLocationPermission(this)){
            showPermissionWarning()
        } else {
            showMapFragment()
        }
    }


    /**
     * The first callback requests permission again; the second closes the screen.
     */
    private fun showPermissionWarning() {
        warningDialog?.dismiss()
        warningDialog = createPermissionDialog(
            this,
            { requestLocationPermission(this@MapsActivity) },
            { finish() }
        )
        // The double bang holds because the field was assigned just above.
        warningDialog!!.show(supportFragmentManager, "warn_permission")
    }

    /**
     * Can run more than once, for example from onResume and again from onPermissionsGranted; each
     * run calls setupMap again, which is why setupMap clears earlier observers.
     */
    private fun showMapFragment() {
        warningDialog?.dismiss()
        mapShown = true
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.mapContainer) as SupportMapFragment
        val allowSelectMap = intent.getBooleanExtra("arg_allow_select_map", false)
        // The center pin appears only when selection is allowed, matching the interactive flag
        // passed to setupMap.
        if(allowSelectMap) binding.pinpoint.show()
        else binding.pinpoint.hide()
        mapFragment.getMapAsync { googleMap ->
            setupMap(allowSelectMap, googleMap)
        }
    }

    fun requestLocation(refresh: Boolean = false) {
        // With GPS off no lookup is attempted; the dialog's first callback opens the settings
        // launcher, whose return re-runs the permission check.
        if(!GpsUtil.isGpsEnabled(this)){
            warningDialog?.dismiss()
            warningDialog = createPermissionDialogFor(
                this,
                { settingsLauncher.launch(null) },
                { finish() }
            )
            warningDialog?.show(supportFragmentManager, "warn_not_available")
            return
        }

        // The coroutine suspends while the activity is not resumed, so results never touch the UI
        // while paused.
        lifecycleScope.launchWhenResumed {
            // Only the close button passes refresh; the first call relies on the loading state set
            // in onCreate.
            if(refresh) {
                setLoadingState(true)
            }
            when(val result = viewModel.getCurrentLocation(refresh)) {
                is LocationRepo.LocationResult.Success ->{
                    val location = result.location
                    val latLng = toLatLng(location.latitude, location.longitude)
                    if(latLng != null) {
                        val mapFragment = supportFragmentManager
                            .findFragmentById(R.id.mapContainer) as SupportMapFragment
                        mapFragment.getMapAsync { map ->
                            map.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    latLng, 15f))
                            // Setting the target here covers non-interactive mode, where the
                            // camera idle listener sets none.
                            viewModel.setTarget(latLng)
                        }
                    }
                }
                is LocationRepo.LocationResult.Error -> {
                    showToast("${getString(2132019645)}\n${result.e.message}")
                }
                // The first dialog callback retries requestLocation without refresh; the second
                // closes the screen.
                LocationRepo.LocationResult.Unavailable -> {
                    warningDialog?.dismiss()
                    warningDialog = WarningDialogFragment(
                        getString(2132019771),
                        getString(2132019703),
                        getString(R.string.try_again),
                        { requestLocation() },
                        { finish() }
                    )
                    warningDialog?.show(supportFragmentManager, "warn_not_available")
                }
                LocationRepo.LocationResult.NotPermitted -> {
                    showPermissionWarning()
                }
            }
            // Loading ends once the location lookup finishes; the geocode state that follows then
            // fills the card.
            if(refresh) {
                setLoadingState(false)
            }
        }
    }

    /**
     * Expands the card with the text or collapses it.
     */
    private fun showMessage(show: Boolean, message: String) {
        if (show) {
            binding.tvMessage.text = message
            binding.expandableLayout.expand()
        } else {
            binding.expandableLayout.collapse()
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        binding.apply {
            if(isLoading) {
                shimmerLayout.startShimmerAnimation()
                shimmerLayout.show()
                tvName.invisible()
                tvAddress.invisible()
                // Confirm and close stay disabled while loading, so confirm cannot be pressed
                // before the observer has installed its listener.
                confirmButton.isEnabled = false
                closeButton.isEnabled = false
                binding.expandableLayout.collapse()
            } else {
                shimmerLayout.stopShimmerAnimation()
                shimmerLayout.hide()
                tvName.show()
                tvAddress.show()
                confirmButton.isEnabled = true
                closeButton.isEnabled = true
            }
        }
    }

    /**
     * interactive carries allowSelectMap; this runs only after the permission check, which the
     * my-location layer requires.
     */
    private fun setupMap(interactive: Boolean, googleMap: GoogleMap) {
        googleMap.apply {
            isMyLocationEnabled = true
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isZoomControlsEnabled = true

            // Lift the pin while the camera is moving.
            setOnCameraMoveStartedListener {
                if(interactive) setLoadingState(true)
                // The 40 px lift is added only once, however many move-start events arrive: 0
                // becomes 40 on the first event, and later events see 40 and skip.
                if(binding.pinpoint.paddingBottom < 40) {
                    val paddingL = binding.pinpoint.paddingLeft
                    val paddingT = binding.pinpoint.paddingTop
                    val paddingR = binding.pinpoint.paddingRight
                    val paddingB = binding.pinpoint.paddingBottom + 40
                    binding.pinpoint.setPadding(paddingL, paddingT, paddingR, paddingB)
                }
            }

            // In interactive mode the camera center, which sits under the pin, becomes the target
            // to geocode.
            setOnCameraIdleListener {
                if(interactive){
                    val position = cameraPosition
                    val target = position.target

                    viewModel.setTarget(target)
                }

                // Removes the lift added on move start, for example 40 back to 0.
                if(binding.pinpoint.paddingBottom >= 40){
                    val paddingL = binding.pinpoint.paddingLeft
                    val paddingT = binding.pinpoint.paddingTop
                    val paddingR = binding.pinpoint.paddingRight
                    val paddingB = binding.pinpoint.paddingBottom - 40
                    binding.pinpoint.setPadding(paddingL, paddingT, paddingR, paddingB)
                }

            }


            // Posting waits for the card to be measured so its height is known.
            binding.cardView.post {
                val marginBottom = (binding.cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                val marginTop = (binding.cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

                // Keep the map content clear of the bottom card.
                val sheetHeight =  marginBottom + marginTop + binding.cardView.height


                // Bottom padding equals the card's full footprint, for example 16 + 16 margins and
                // a 200 px card give 232 px, so the camera center lands above the card.
                setPadding(16.dpToPxInt(), 16.dpToPxInt(), 16.dpToPxInt(), sheetHeight)

                with(binding) {
                    closeButton.setOnClickListener {
                        requestLocation(true)
                    }
                }


                // The first location request follows the padding so the camera centers within the
                // visible area.
                requestLocation()

                // Observers from an earlier setupMap run are removed so each state updates the
                // card and marker only once.
                viewModel.getAddressState().removeObservers(this@MapsActivity)
                viewModel.getAddressState().observe(this@MapsActivity) { state ->
                    if (state == null) return@observe
                    when (state) {
                        is MapsViewModel.GeocodeState.AddressFound -> {
                            val address = state.address
                            // The name line shows the short name of the first address component,
                            // if any.
                            binding.tvName.text = address.addressComponents?.firstOrNull()?.shortName
                            binding.tvAddress.text = address.formattedAddress
                            // Confirm returns the geocoded geometry coordinates rather than the
                            // camera target; if they are missing, the contract reports Failure.
                            binding.confirmButton.setOnClickListener {
                                val latLng = toLatLng(
                                    address.geometry?.location?.lat,
                                    address.geometry?.location?.lng
                                )
                                val intent = Intent().apply {
                                    putExtra("result_latlng", latLng)
                                    putExtra("result_address", address.formattedAddress)
                                }
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                            // Only one marker is kept; the coordinates-only branch leaves the
                            // previous marker and message in place.
                            marker?.remove()
                            if (address.geometry?.location?.lat != null && address.geometry.location.lng != null) {
                                val markerOptions = MarkerOptions()
                                markerOptions.icon(bitmapDescriptorFromVector(this@MapsActivity, 2131231529))
                                markerOptions.title(getString(2132019101))
                                markerOptions.position(
                                    LatLng(address.geometry.location.lat, address.geometry.location.lng)
                                )
                                marker = googleMap.addMarker(markerOptions)
                            }
                            showMessage(true, getString(2132018993))
                        }
                        is MapsViewModel.GeocodeState.CoordinatesOnly -> {
                            val latLng = state.latLng
                            binding.tvName.text = ""
                            binding.tvAddress.text = ""
                            // No address extra is written, so the caller receives Success with a
                            // null address.
                            binding.confirmButton.setOnClickListener {
                                val intent = Intent().apply {
                                    putExtra("result_latlng", latLng)
                                }
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                    // Both states end loading and re-enable the confirm and close buttons.
                    setLoadingState(false)
                }

            }
        }
    }

}
