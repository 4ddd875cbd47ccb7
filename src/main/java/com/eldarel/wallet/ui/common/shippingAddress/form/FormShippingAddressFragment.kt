/*
 * Runs a shipping address form screen that can be opened to add a new address or to edit an
 * existing one. It prefills the fields from the address draft held by FormViewModel, and it offers
 * chained PickRegionDialog pickers for country, city, district and sub-district. Each pick is
 * stored in a LiveData field of the view model, and that field's observer writes the text and
 * clears any lower level whose parent no longer matches, so a change runs down the chain. A place
 * selection passed in the arguments seeds FormViewModel, and fillFormFromGmaps drives the shimmer
 * placeholders, the address text and a static map image. Saving runs validateForm on the raw field
 * texts and then calls processAddress for an edit or an add, chosen by the draft's type.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.eldarel.wallet.R
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict
import com.eldarel.wallet.ui.common.shippingAddress.AddressActivity
import com.eldarel.wallet.ui.common.shippingAddress.PlaceSelection
import com.eldarel.wallet.ui.common.shippingAddress.ShippingAddressViewModel
import com.eldarel.wallet.ui.common.shippingAddress.form.FormViewModel.FormState
import com.eldarel.wallet.utils.confirmBackPressed
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.setEditableWithInputType
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import databinding.FragmentFormShippingAddressBinding
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.DisplayHelper
import app.ui2.InputSanitizer
import app.ui2.TextFormatter
import app.ui2.dpToPxInt
import app.ui2.showStateForFragment
import io.supercharge.shimmerlayout.ShimmerLayout
import pub.devrel.easypermissions.EasyPermissions
import app.location.PickRegionDialog
import app.location.LocationChoice
import app.wallet.model2.RequestState
import app.shipping.AddressDraft
import dagger.hilt.android.lifecycle.withCreationCallback

class FormShippingAddressFragment : FormShippingAddressBaseFragment(R.layout.fragment_form_shipping_address) {

    /**
     * Activity-scoped, so it is shared with the other screens of the same activity, and it is
     * handed into the FormViewModel factory below.
     */
    private val addressViewModel by activityViewModels<ShippingAddressViewModel>()
    /**
     * Built through a Hilt creation callback, so the factory receives the PlaceSelection stored
     * under "gmapResult" (null when the argument is absent) together with the shared
     * addressViewModel.
     */
    private val formViewModel by viewModels<FormViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<FormViewModel.Factory> { factory ->
                val gmapResult = arguments?.getParcelable<PlaceSelection>("gmapResult")
                factory.create(gmapResult, addressViewModel)
            }
        }
    )

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created, which the Activity Result API requires before the fragment is started.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPermissionResult(granted)
        }

    /**
     * A granted location permission leads to the find-location screen, and a denial leads to the
     * rationale screen instead.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            navigate(R.id.action_formShippingFragment_to_findLocationFragment)
        } else {
            navigate(R.id.action_formShippingFragment_to_rationaleShippingFragment)
        }
    }

    companion object {
        /**
         * The key must match the one read in the view model's extrasProducer, or the factory
         * receives null.
         */
        fun createArguments(item: PlaceSelection) = bundleOf("gmapResult" to item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFormShippingAddressBinding.inflate(inflater, container, false)

        // Keeps the app bar below the status bar. The top margin is the system-bar top inset plus
        // 8dp, so a 24px inset at density 2 gives 24 + 16 = 40px. Returning CONSUMED stops the
        // insets from reaching the children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutAppBar) { view, windowInsets ->
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                    .plus(8.dpToPxInt)
            }
            WindowInsetsCompat.CONSUMED
        }

        // The phone input is a child fragment declared in this layout, and the cast throws if that
        // id holds another fragment type.
        val phoneNumberInput =
            childFragmentManager.findFragmentById(R.id.fPhoneNumber) as PhoneNumberInputFragment

        phoneNumberInput.arguments = PhoneNumberInputFragment.createArguments(
            PhoneNumberInputFragment.Options(
                mode = PhoneNumberInputFragment.FormMode.EDIT_ADDRESS_FORM
            )
        )

        // Null when there is no draft, in which case no field is prefilled and the analytics
        // switch further down throws.
        val addressDraft = formViewModel.addressForm

        if (addressDraft != null) {
            // The stored address carries the notes inside it, so they are split back into two
            // inputs here. On save, appendNotes joins them again.
            val (address, notes) = TextFormatter.splitNotes(addressDraft.address)
            binding.inputAddress.setText(address)
            binding.inputNotes.setText(notes)
            binding.etZipCode.setText(addressDraft.detail)
            // The draft's note value fills the address type input.
            binding.inputType.setText(addressDraft.note)

            binding.inputRecipient.setText(addressDraft.recipient?.name)
        }

        binding.layoutAppBar.setOnClickListener {
            hideKeyboard()
            onBackPressed()
        }

        // The country is picked with no parent constraint, and the result is cast to Country.
        // Other value types would throw ClassCastException.
        binding.etCountry.setOnClickListener {
            PickRegionDialog(LocationChoice.EmptyChoice, null) { region ->
                formViewModel.selectedCountry.value = region.value as Country
            }.show(childFragmentManager, "selectorCountry")
        }
        binding.etCountry.setEditableWithInputType(true)

        // City choices are scoped to the selected country. Without a country, only an error is
        // shown on the country container.
        binding.etCity.setOnClickListener {
            val country = formViewModel.selectedCountry.value

            if (country != null) {
                PickRegionDialog(LocationChoice.ProvinceOrCountryChoice(country), null) { region ->
                    val city = (region.value as City)
                    // postValue delivers on the main thread later, so the city observer runs after
                    // this callback returns, not inside it.
                    formViewModel.selectedCity.postValue(city)
                }.show(childFragmentManager, "selectorDistrict")
            } else {
                binding.containerCountry.error =
                    String.format(getString(R.string.error_fill_field), getString(R.string.label_country))
                binding.etCountry.error = null
            }
        }
        binding.etCity.setEditableWithInputType(true)

        // Needs a country, a city and the city's province. If any is missing, the error is placed
        // on the city container.
        binding.etDistrict.setOnClickListener {
            val country = formViewModel.selectedCountry.value
            val city = formViewModel.selectedCity.value
            val province = city?.province

            if (city != null && country != null && province != null) {
                PickRegionDialog(LocationChoice.CityChoice(city), null) { region ->
                    val district = (region.value as District)
                    formViewModel.selectedDistrict.value = district
                }.show(childFragmentManager, "selectorDistrict")
            } else {
                binding.containerCity.error =
                    String.format(getString(R.string.error_fill_field), getString(R.string.label_city))
                binding.etCity.error = null
            }
        }
        binding.etDistrict.setEditableWithInputType(true)

        // Needs the selected district plus the country and the province of the selected city.
        // Otherwise the error lands on the district container.
        binding.etSubDistrict.setOnClickListener {
            val country = formViewModel.selectedCountry.value
            val province = formViewModel.selectedCity.value?.province
            val district = formViewModel.selectedDistrict.value

            if (country != null && province != null && district != null) {
                PickRegionDialog(LocationChoice.DistrictChoice(district), null) { region ->
                    val subdistrict = (region.value as SubDistrict)
                    formViewModel.selectedSubDistrict.value = subdistrict
                }.show(childFragmentManager, "selectorSubdistrict")
            } else {
                binding.containerDistrict.error =
                    String.format(getString(R.string.error_fill_field), getString(R.string.label_subdistrict))
                binding.etDistrict.error = null
            }
        }
        binding.etSubDistrict.setEditableWithInputType(true)

        // Waits until the child fragment is started, so that its inputView exists before the
        // keyboard's next-focus link from recipient to phone is set.
        phoneNumberInput.lifecycleScope.launchWhenStarted {
            binding.inputRecipient.nextFocusDownId = phoneNumberInput.inputView.id
        }

        // The phone error is a separate TextView, so it borrows the recipient box's error colour
        // to look the same.
        binding.tvErrorPhoneNumber.setTextColor(binding.containerRecipient.boxStrokeErrorColor)

        // Assigning the array replaces any input filters set in the layout, leaving InputSanitizer
        // as the only one.
        binding.inputRecipient.filters = arrayOf(InputSanitizer())

        binding.ivStaticMap.setOnClickListener {
            onUseLocationClick(it)
        }

        binding.btnLocation.setOnClickListener {
            onUseLocationClick(it)
        }

        // Reads the raw text of every field at click time. The phone is an empty string when no
        // phone is selected.
        binding.btnSave.setOnClickListener {
            val country = binding.etCountry.string()
            val city = binding.etCity.string()
            val address = binding.inputAddress.string()
            val notes = binding.inputNotes.string()
            val district = binding.etDistrict.string()
            val subDistrict = binding.etSubDistrict.string()
            val postalCode = binding.etZipCode.string()
            val type = binding.inputType.string()
            val recipient = binding.inputRecipient.string()
            val phoneNumber = phoneNumberInput.selectedPhone?.format.orEmpty()

            // Notes are merged only when non-empty. With notes "" the full address is just the
            // address text.
            val fullAddress = if (notes.isNotEmpty()) TextFormatter.appendNotes(address, notes) else address

            // Validation runs on the address without notes, while the merged fullAddress is what
            // gets saved.
            if (binding.validateForm(
                    country,
                    city,
                    address,
                    district,
                    subDistrict,
                    postalCode,
                    type,
                    recipient,
                    phoneNumber
                )
            ) {
                hideKeyboard()
                // An EditAddressDraft passes its id to processAddress, while a UserAddressDraft
                // calls it without one. Any other draft, including null, throws
                // IllegalStateException here.
                when (addressDraft) {
                    is AddressDraft.EditAddressDraft -> {
                        formViewModel.processAddress(
                            addressDraft.id,
                            type,
                            fullAddress,
                            postalCode,
                            recipient,
                            phoneNumber
                        ) { state ->
                            if (state is RequestState.Loading) {
                                // The loader is shown only while the state is Loading and is
                                // dismissed on every other state before the success or error
                                // branch runs.
                                loader?.show()
                            } else {
                                loader?.dismiss()
                            }
                            if (state is RequestState.Success) {
                                openAddressScreen()
                            } else if (state is RequestState.Error) {
                                showStateForFragment(state.error)
                            }
                        }
                    }
                    is AddressDraft.UserAddressDraft -> {
                        // Same callback handling as the edit branch, with arguments given by name
                        // and no id.
                        formViewModel.processAddress(
                            type = type,
                            address = fullAddress,
                            zipCode = postalCode,
                            name = recipient,
                            phone = phoneNumber
                        ) { state ->
                            if (state is RequestState.Loading) {
                                loader?.show()
                            } else {
                                loader?.dismiss()
                            }
                            if (state is RequestState.Success) {
                                openAddressScreen()
                            } else if (state is RequestState.Error) {
                                showStateForFragment(state.error)
                            }
                        }
                    }
                    else -> error("argument must exist")
                }
            }
        }

        // Logs the screen view by draft kind. A null draft throws here, so the screen cannot be
        // built without a draft argument.
        when (addressDraft) {
            is AddressDraft.UserAddressDraft -> {
                AnalyticsTracker.instance.logViewEvent("Add Shipping Address")
            }
            is AddressDraft.EditAddressDraft -> {
                AnalyticsTracker.instance.logViewEvent("Edit Shipping Address")
            }
            null -> error("argument must exist")
            else -> Unit
        }

        // post defers the work until after layout, so loadStaticMap reads the measured width and
        // height of ivStaticMap instead of 0x0.
        binding.ivStaticMap.post {
            addressDraft?.run {
                loadStaticMap(latitude, longitude, binding)
            }
        }

        // The form counts as modified when any field, the phone included, is non-blank. This means
        // a form prefilled from a draft already counts as modified before any edit.
        confirmBackPressed(isModified = {
            with(binding) {
                listOf(
                    etCountry.string(),
                    etCity.string(),
                    inputAddress.string(),
                    inputNotes.string(),
                    etDistrict.string(),
                    etSubDistrict.string(),
                    etZipCode.string(),
                    inputType.string(),
                    inputRecipient.string(),
                    phoneNumberInput.selectedPhone?.format.orEmpty()
                ).any { it.isNotBlank() }
            }
        })

        // Collected in the view lifecycle scope, so collection ends with the view. The phone input
        // is covered by a shimmer for as long as the state is Loading.
        formViewModel.phoneNumberFlow.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            if (state is RequestState.Loading) {
                binding.shimPhoneNumber.applyShimmer(binding.fPhoneNumber, true)
            } else {
                binding.shimPhoneNumber.applyShimmer(binding.fPhoneNumber, false)
            }
            if (state is RequestState.Error) {
                showStateForFragment(state.error)
            }
            if (state is RequestState.Success) {
                // Success with null data selects nothing. Otherwise the selection waits until the
                // child fragment is started.
                state.data?.let { phone ->
                    phoneNumberInput.lifecycleScope.launchWhenStarted {
                        phoneNumberInput.selectPhone(phone)
                    }
                }
            }
        }

        // The district and sub-district rows appear only for country code "ID", compared
        // case-insensitively. A null country hides them, because a null receiver never equals
        // "ID".
        formViewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
            if (country?.code.equals("ID", ignoreCase = true)) {
                binding.lytDistrict.show()
                binding.lytSubDistrict.show()
            } else {
                binding.lytDistrict.hide()
                binding.lytSubDistrict.hide()
            }
            // a city from another country no longer applies
            if (formViewModel.selectedCity.value?.province?.country?.id != country?.id) {
                // Setting the value on an active LiveData notifies its observer at once, so the
                // city observer runs and in turn clears the district, which clears the
                // sub-district.
                formViewModel.selectedCity.value = null
            }
            binding.containerCountry.error = null
            binding.etCountry.setText(country?.name ?: "")

            // The shimmer is removed only when a country arrives. Clearing to null leaves the
            // shimmer as it was.
            if (country != null) {
                binding.shimCountry.applyShimmer(binding.etCountry, false)
            }
        }

        formViewModel.selectedCity.observe(viewLifecycleOwner) { city ->
            if (formViewModel.selectedDistrict.value?.city?.id != city?.id) {
                formViewModel.selectedDistrict.value = null
            }
            binding.containerCity.error = null
            binding.etCity.setText(city?.name ?: "")

            if (city != null) {
                binding.shimCity.applyShimmer(binding.etCity, false)
            }
        }

        formViewModel.selectedDistrict.observe(viewLifecycleOwner) { district ->
            if (formViewModel.selectedSubDistrict.value?.district?.id != district?.id) {
                formViewModel.selectedSubDistrict.value = null
            }
            binding.containerDistrict.error = null
            binding.etDistrict.setText(district?.name ?: "")

            if (district != null) {
                binding.shimDistrict.applyShimmer(binding.etDistrict, false)
            }
        }

        formViewModel.selectedSubDistrict.observe(viewLifecycleOwner) { subDistrict ->
            binding.containerSubDistrict.error = null
            binding.etSubDistrict.setText(subDistrict?.name ?: "")

            // Choosing a sub-district overwrites the zip code with its postCode, replacing
            // anything the user typed.
            if (subDistrict != null) {
                binding.etZipCode.setText(subDistrict.postCode)

                binding.shimSubDistrict.applyShimmer(binding.etSubDistrict, false)
                binding.shimZipCode.applyShimmer(binding.etZipCode, false)
            }
        }

        // Loading covers the five region and zip fields with shimmers and disables Save. Idle
        // undoes both.
        formViewModel.fillFormFromGmaps().observe(viewLifecycleOwner, { it ->
            when (it) {
                FormState.Loading -> {
                    binding.shimCountry.applyShimmer(binding.etCountry, true)
                    binding.shimCity.applyShimmer(binding.etCity, true)
                    binding.shimDistrict.applyShimmer(binding.etDistrict, true)
                    binding.shimSubDistrict.applyShimmer(binding.etSubDistrict, true)
                    binding.shimZipCode.applyShimmer(binding.etZipCode, true)
                    binding.btnSave.isEnabled = false
                }
                is FormState.AddressResolved.Resolved -> {
                    // Resolved fills the address and postal code, then loads a static map at zoom
                    // 17.
                    binding.inputAddress.setText(it.address)
                    binding.etZipCode.setText(it.postalCode)

                    val latitude = it.latitude
                    val longitude = it.longitude

                    val center = "$latitude,$longitude"
                    val zoom = "17"
                    // The size comes from the view's dimensions at the moment the state is
                    // delivered.
                    val size = "${binding.ivStaticMap.width}x${binding.ivStaticMap.height}"
                    val maptype = "roadmap"
                    // %7C is the URL-encoded "|" that separates the marker style from its
                    // location. For example, latitude -6.2 and longitude 106.8 give
                    // "color:orange%7C-6.2,106.8".
                    val markers = "color:orange%7C$latitude,$longitude"

                    // The key query parameter is filled from DisplayHelper.decryptConstant().
                    val APIkey = DisplayHelper.decryptConstant()
                    val staticMapUrl =
                        "https://maps.googleapis.com/maps/api/staticmap?center=$center&zoom=$zoom" +
                                "&size=$size&maptype=$maptype&markers=$markers&key=$APIkey"

                    binding.ivStaticMap.loadUrl(staticMapUrl)
                }
                FormState.Idle -> {
                    binding.shimCountry.applyShimmer(binding.etCountry, false)
                    binding.shimCity.applyShimmer(binding.etCity, false)
                    binding.shimDistrict.applyShimmer(binding.etDistrict, false)
                    binding.shimSubDistrict.applyShimmer(binding.etSubDistrict, false)
                    binding.shimZipCode.applyShimmer(binding.etZipCode, false)
                    binding.btnSave.isEnabled = true
                }
                is FormState.FillFailure.NetworkFailure -> {
                    // Both failure kinds report the error and then leave the form through
                    // navigateUp.
                    showStateForFragment(it.network)
                    findNavController().navigateUp()
                }
                is FormState.FillFailure.UnknownFailure -> {
                    it.exception?.printStackTrace()
                    showToast(R.string.error_undefinied)
                    findNavController().navigateUp()
                }
                else -> Unit
            }
        })
        return binding.root
    }

    /**
     * When fine location is already granted, the launcher is skipped and the app goes straight to
     * the find-location screen.
     */
    private fun onUseLocationClick(view: View) {
        if (EasyPermissions.hasPermissions(view.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            navigate(R.id.action_formShippingFragment_to_findLocationFragment)
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Used for the draft's saved position at zoom 18. Null coordinates are interpolated as the
     * text "null", so null latitude and longitude give "null,null".
     */
    private fun loadStaticMap(latitude: Double?, longitude: Double?, binding: FragmentFormShippingAddressBinding) {
        val center = "$latitude,$longitude"
        val zoom = "18"
        val size = "${binding.ivStaticMap.width}x${binding.ivStaticMap.height}"
        val maptype = "roadmap"
        val markers = "color:orange%7C$latitude,$longitude"

        val APIkey = DisplayHelper.decryptConstant()
        val staticMapUrl =
            "https://maps.googleapis.com/maps/api/staticmap?center=$center&zoom=$zoom" +
                    "&size=$size&maptype=$maptype&markers=$markers&key=$APIkey"

        binding.ivStaticMap.loadUrl(staticMapUrl)
    }

    // While loading, the shimmer runs in place of the view it covers.
    private fun ShimmerLayout.applyShimmer(toHide: View, loading: Boolean) {
        // The covered view becomes invisible rather than hidden while the shimmer runs, and it is
        // shown again when loading ends.
        if (loading) {
            show()
            startShimmerAnimation()
            toHide.invisible()
        } else {
            hide()
            stopShimmerAnimation()
            toHide.show()
        }
    }

    /**
     * Checks the fields in a fixed order: city, address, district and sub-district for Indonesia,
     * then zip, type, recipient and phone. For each one it sets an error on the container and
     * clears the field's own error. Most checks return false at the first blank value, so only
     * that error is shown.
     */
    private fun FragmentFormShippingAddressBinding.validateForm(
        country: String,
        city: String,
        address: String,
        district: String?,
        subDistrict: String?,
        zipCode: String,
        type: String,
        name: String,
        phone: String
    ): Boolean {
        if (country.isBlank()) {
            containerCountry.error = String.format(getString(R.string.error_fill_field), getString(R.string.label_country))
            etCountry.error = null
        } else {
            containerCountry.error = null
        }
        if (city.isBlank()) {
            containerCity.error = String.format(getString(R.string.error_fill_field), getString(R.string.label_city))
            etCity.error = null
            return false
        } else {
            containerCity.error = null
        }

        if (address.isBlank()) {
            inputAddress.error =
                String.format(getString(R.string.error_fill_field), getString(R.string.label_address))
            return false
        } else {
            inputAddress.error = null
        }

        // District and sub-district are required based on the view model's selected country, not
        // on the country text passed in.
        val selectedCountry = formViewModel.selectedCountry.value
        // district and sub-district are only required for Indonesia
        if (selectedCountry?.code.equals("ID", ignoreCase = true)) {
            if (district.isNullOrBlank()) {
                containerDistrict.error = String.format(
                    getString(R.string.error_fill_field), getString(R.string.label_subdistrict)
                )
                etDistrict.error = null
                return false
            } else {
                containerDistrict.error = null
            }

            if (subDistrict.isNullOrBlank()) {
                containerSubDistrict.error = String.format(
                    getString(R.string.error_fill_field), getString(R.string.label_district)
                )
                etSubDistrict.error = null
                return false
            } else {
                containerSubDistrict.error = null
            }
        }

        if (zipCode.isBlank()) {
            containerZipCode.error =
                String.format(getString(R.string.error_fill_field), getString(R.string.label_post_code))
            etZipCode.error = null
            return false
        } else {
            containerZipCode.error = null
        }

        if (type.isBlank()) {
            containerType.error =
                String.format(getString(R.string.error_fill_field), getString(R.string.label_type))
            inputType.error = null
            return false
        } else {
            containerType.error = null
        }

        if (name.isBlank()) {
            containerRecipient.error =
                String.format(getString(R.string.error_fill_field), getString(R.string.label_recipient))
            inputRecipient.error = null
            return false
        } else {
            containerRecipient.error = null
        }

        // The phone input lives in a child fragment, so its error goes to the separate
        // tvErrorPhoneNumber view, which is shown or hidden here.
        if (phone.isBlank()) {
            tvErrorPhoneNumber.text = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.label_whatsapp_ind)
            )

            tvErrorPhoneNumber.show()
            return false
        } else {
            tvErrorPhoneNumber.hide()
        }

        return true
    }

    /**
     * Returns the current text as a plain String, and returns "" when the view is empty.
     */
    private fun TextView.string(): String {
        return text.toString()
    }

    /**
     * In edit mode the whole AddressActivity is finished with a null result. Otherwise the app
     * navigates to the select-shipping destination.
     */
    private fun openAddressScreen() {
        if (formViewModel.editMode) {
            (requireActivity() as AddressActivity).finishWithResult(
                null,
                forceFinish = true,
            )
        } else {
            navigate(R.id.action_formShippingFragment_to_selectShippingFragment)
        }
    }
}
