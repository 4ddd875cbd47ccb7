/*
 * Lets the user choose a delivery point by panning a map. When the camera comes to rest, its
 * center goes to the shared ShippingAddressViewModel, and the geocodeResult it publishes fills the
 * bottom card. Each camera move puts the card into a shimmer loading state and disables its button
 * until the next result arrives. The action button sends the chosen coordinate to the form screen
 * as a LatLngSelection. Tapping the title text opens the search screen, prefilled with the current
 * address when that address has coordinates.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import android.annotation.SuppressLint
import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.common.shippingAddress.PlaceSelection
import com.eldarel.wallet.ui.common.shippingAddress.ShippingAddressViewModel
import com.eldarel.wallet.ui.common.shippingAddress.ShippingAddressViewModel.GeocodeResult
import com.eldarel.wallet.utils.CrashReporter
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import app.ui2.dpToPxInt
import app.ui.binding2.ShimmerButtonBinding
import kotlinx.coroutines.launch

class PickAddressFragment : PickAddressBaseFragment(R.layout.shimmer_button) {

    /**
     * Scoped to the activity, so the geocode result and current coordinate are shared with other
     * fragments of the same activity.
     */
    private val viewModel: ShippingAddressViewModel by activityViewModels()

    /**
     * Lint's permission check for isMyLocationEnabled is silenced; no location permission check is
     * made in this method.
     */
    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ShimmerButtonBinding.inflate(inflater, container, false)

        // Keeps the back button below the system bars: top margin is the inset plus 8dp, e.g. a 72
        // px inset plus 24 px at 3x density gives 96 px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.fab) { v: View, insets: WindowInsetsCompat ->
            (v.layoutParams as MarginLayoutParams).apply {
                topMargin =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + 8.dpToPxInt()
            }
            // Assigning the params back requests a new layout, so the changed margin takes effect.
            v.layoutParams = v.layoutParams
            WindowInsetsCompat.CONSUMED
        }

        binding.fab.setOnClickListener(this::onBackClicked)
        binding.titleText.setOnClickListener(this::onConfirmClicked)
        // The card stays in the loading state until the first geocode result is observed.
        setLoadingState(binding, loadingCameraMove = true)
        val map = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        map.getMapAsync { googleMap: GoogleMap ->
            googleMap.isMyLocationEnabled = true
            googleMap.uiSettings.isMyLocationButtonEnabled = true
            googleMap.setOnCameraMoveStartedListener { reason: Int ->
                onCameraMoveStarted(binding, reason)
            }
            googleMap.setOnCameraIdleListener { onCameraIdle(googleMap, binding) }
            // Posting delays setupMap until the card has been laid out, so its measured height can
            // be used for the map's bottom padding.
            binding.cardView.post {
                setupMap(map, binding, googleMap)
            }
        }

        return binding.root
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onConfirmClicked(view: View) {
        // Only an AddressResult supplies an address; a CoordinateResult or no result sends the
        // search screen no arguments.
        val selectedAddress = viewModel.geocodeResult.value
            ?.let { (it as? GeocodeResult.AddressResult)?.address }

        val arguments = if (selectedAddress != null && selectedAddress.hasLatitude() && selectedAddress.hasLongitude()) {
            SearchAddressFragment.createCurrentLocationBundle(
                latitude = selectedAddress.latitude,
                longitude = selectedAddress.longitude,
                address = selectedAddress.getAddressLine(0),
            )
        } else {
            null
        }
        navigate(R.id.action_pick_address_to_search_address, arguments)
    }

    override fun onResume() {
        super.onResume()
        // Hides any keyboard left open, for example after returning from the search screen.
        hideKeyboard()
    }

    private fun onUseAddressClicked(address: Address, view: View) {
        val latLng = LatLng(address.latitude, address.longitude)
        navigate(
            R.id.action_pick_address_to_form_address,
            FormShippingAddressFragment.createArguments(PlaceSelection.LatLngSelection(latLng))
        )
    }

    private fun onUseLocationClicked(latLng: LatLng, view: View) {
        navigate(
            R.id.action_pick_address_to_form_address,
            FormShippingAddressFragment.createArguments(PlaceSelection.LatLngSelection(latLng))
        )
    }

    /**
     * Raises the avatarImage view by 40 px of bottom padding. The under-40 guard stops repeated
     * move-start callbacks from stacking the padding.
     */
    private fun onCameraMoveStarted(binding: ShimmerButtonBinding, reason: Int) {
        setLoadingState(binding, loadingCameraMove = true)
        try {
            val imageView = binding.avatarImage
            if (imageView.paddingBottom < 40) imageView.setPadding(
                imageView.paddingLeft,
                imageView.paddingTop,
                imageView.paddingRight,
                imageView.paddingBottom + 40
            )
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.log(e.message ?: "Error on set padding pin point")
        }
    }

    private fun onCameraIdle(googleMap: GoogleMap, binding: ShimmerButtonBinding) {
        val target = googleMap.cameraPosition.target
        // The view model is given the resting camera center, and geocodeResult then reports the
        // result for it.
        viewModel.setTargetLatLng(target)

        try {
            val imageView = binding.avatarImage
            if (imageView.paddingBottom >= 40) imageView.setPadding(
                imageView.paddingLeft,
                imageView.paddingTop,
                imageView.paddingRight,
                imageView.paddingBottom - 40
            )
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.log(e.message ?: "Error on set padding pin point")
        }
    }

    private fun setupMap(
        mapFragment: SupportMapFragment,
        binding: ShimmerButtonBinding,
        googleMap: GoogleMap
    ) {
        try {
            // If the button cannot be found or its params are not RelativeLayout params, the error
            // is logged and the map setup still goes on.
            val locationButton = mapFragment.requireView()
                .findViewWithTag<View>("GoogleMapMyLocationButton")
            val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
            // position at the bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            rlp.setMargins(0, 0, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.log(e.message ?: "error on setup map location button")
        }
        // set map padding
        val bottomPadding =
            ((binding.cardView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) +
                    ((binding.cardView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                    binding.cardView.height
        googleMap.setPadding(
            16.dpToPxInt(),
            16.dpToPxInt(),
            16.dpToPxInt(),
            bottomPadding
        )

        // Move camera to current location
        lifecycleScope.launch {
            // Suspends until a coordinate is available. Null leaves the camera where it is. A
            // successful move at zoom 15 ends in an idle callback, which sends that center to the
            // view model.
            viewModel.getCurrentCoordinate()?.let { currentLatLng ->
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        currentLatLng,
                        15f
                    )
                )
            }
        }

        // Bound to the view lifecycle, so the observer goes away with the view. A null result is
        // skipped and leaves the card loading.
        viewModel.geocodeResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe

            when (result) {
                is GeocodeResult.CoordinateResult -> {
                    val latLng = result.latLng
                    // A bare coordinate has no street or address line, so old text is cleared.
                    binding.tvName.text = ""
                    binding.tvAddress.text = ""
                    binding.actionButton.setOnClickListener { onUseLocationClicked(latLng, it) }
                }
                is GeocodeResult.AddressResult -> {
                    val address = result.address
                    binding.tvName.text = address.thoroughfare
                    binding.tvAddress.text = address.getAddressLine(0)
                    // Each result replaces the button's listener, so a tap always uses the latest
                    // result.
                    binding.actionButton.setOnClickListener { onUseAddressClicked(address, it) }
                }
            }

            // Only a non-null result ends the loading state started by a camera move.
            setLoadingState(binding, loadingCameraMove = false)
        }
    }

    /**
     * True shows and animates the shimmer, hides the texts while keeping their space, and disables
     * the button. False reverses each of these steps.
     */
    private fun setLoadingState(binding: ShimmerButtonBinding, loadingCameraMove: Boolean) {
        if (loadingCameraMove) {
            binding.shimmerLayout.startShimmerAnimation()
            binding.shimmerLayout.show()
            binding.tvName.invisible()
            binding.tvAddress.invisible()
            binding.actionButton.isEnabled = false
        } else {
            binding.shimmerLayout.stopShimmerAnimation()
            binding.shimmerLayout.hide()
            binding.tvName.show()
            binding.tvAddress.show()
            binding.actionButton.isEnabled = true
        }
    }

    companion object
}
