/*
 * Provides a reusable phone number input: a dial-code label that opens a country picker, a text
 * field with optional autocomplete suggestions, and an optional button that fills the number from
 * a picked contact. Text edits, focus, minimum length and the country set by the host are written
 * into the nested ViewModel's LiveData. A MediatorLiveData merges them into a PhoneState whose
 * status comes from PhoneNumber.validate. The fragment observes that state to pick the field
 * background and error text and to notify the host's status and phone listeners. Hosts pass
 * Options through newInstance or createArguments, and dependency injection must run before
 * super.onCreate.
 */
package com.eldarel.wallet.common.widget

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.databinding.FragmentPhoneNumberInputBinding
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.showToast
import countrycode.CountryCodeDialog
import app.di.module.injectIntoPhoneNumberInput
import app.ui2.KeyboardHelper
import app.ui2.PhoneNumberUtils2
import app.ui2.dpToPxInt
import app.ui2.onTextChangedWithIcon
import app.ui2.setEnabledRecursive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import app.carddetail.CountryCodeRepo
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale
import javax.inject.Inject

class PhoneNumberInputFragment : BaseFragment(R.layout.fragment_phone_number_input) {

    /**
     * Set by injectIntoPhoneNumberInput in onCreate; the viewModels delegate only reads it when
     * viewModel is first accessed, which happens from onViewCreated onward.
     */
    @Inject
    lateinit var viewModelFactory: ViewModel.ViewModelFactory

    private val binding by viewBinding(FragmentPhoneNumberInputBinding::bind)

    /**
     * Scoped to this fragment, so the country, number and state survive view recreation together
     * with the fragment's ViewModelStore.
     */
    private val viewModel by viewModels<ViewModel> {
        createFragmentViewModelFactory {
            viewModelFactory.create()
        }
    }

    /**
     * Read once from the arguments; without arguments the defaults apply: contacts button and dial
     * code shown, GENERAL mode.
     */
    private val options by lazy {
        arguments?.getParcelable<Options>(ARG_OPTIONS) ?: Options()
    }

    /**
     * With the dial-code label hidden, numbers are written in local form with a leading "0". For
     * example, national number 812345 becomes "0812345"; with the label shown nothing is
     * prepended.
     */
    private val dialCodePrefix: String
        get() = if (options.showDialCode) "" else "0"

    enum class FormMode {
        GENERAL,
        EDIT_ADDRESS_FORM
    }

    @Parcelize
    data class Options(
        val showContact: Boolean = true,
        val showDialCode: Boolean = true,
        @DrawableRes val clearDrawable: Int? = null,
        val mode: FormMode = FormMode.GENERAL,
        val useMerchantCountryList: Boolean = false,
        val hintText: String? = null,
        @StringRes val defaultErrorMessage: Int = R.string.com_invalid_mobile_number
    ) : Parcelable

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires; the Int input is unused and launchContactPicker passes
     * 0.
     */
    @SuppressLint("SetTextI18n")
    private val contactPickerLauncher =
        registerForActivityResult(object : ActivityResultContract<Int, Uri?>() {
            override fun createIntent(context: Context, input: Int): Intent {
                val intent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                return intent
            }

            // Cancelled picks and results without an intent yield null, which onContactPicked
            // ignores.
            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                return if (resultCode == Activity.RESULT_OK && intent != null) {
                    intent.data
                } else {
                    null
                }
            }
        }) { uri ->
            onContactPicked(uri)
        }

    /**
     * Exposes the text field so hosts can work with it directly.
     */
    val inputView get() = binding.etInput

    /**
     * Only one listener is held at a time; each call to setStatusListener replaces the previous
     * one.
     */
    private var statusListener: ((PhoneNumber.Validity) -> Unit)? = null

    private var phoneListener: ((PhoneNumber?) -> Unit)? = null

    /**
     * Null while the text is blank or cannot be parsed as a whole Long.
     */
    val selectedPhone: PhoneNumber?
        get() = viewModel.phoneNumberLiveData.value

    val isErrorVisible: Boolean
        get() = binding.tvPhoneError.visibility == View.VISIBLE

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so viewModelFactory is set before anything can
        // reach the viewModels delegate.
        injectIntoPhoneNumberInput()
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Delegates result handling to EasyPermissions. A grant for REQ_READ_CONTACTS opens the
        // picker, a denial shows the rationale toast, and other request codes are ignored.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults,
            object : EasyPermissions.PermissionCallbacks {
                override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) = Unit

                override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                    when (requestCode) {
                        REQ_READ_CONTACTS -> launchContactPicker()
                    }
                }

                override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
                    when (requestCode) {
                        REQ_READ_CONTACTS -> showToast(R.string.permission_grant_rationale)
                    }
                }

            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation; the lookup is skipped when a country is already held,
        // such as when the view is recreated while the ViewModel survives.
        viewModel.initCountryCode(options)

        if (options.mode == FormMode.EDIT_ADDRESS_FORM) {
            binding.contentLayout.setPadding(0, dpToPxInt(4), 0, dpToPxInt(4))
        }

        if (options.showDialCode) {
            binding.firstLabel.isVisible = true
            binding.firstLabel.setOnClickListener { onDialCodeClick() }
        } else {
            binding.firstLabel.isGone = true
        }
        if (options.showContact) {
            binding.groupContent.isVisible = true
            binding.arrowIcon.setOnClickListener { onContactsButtonClick() }
        } else {
            binding.groupContent.isGone = true
        }

        // The same fallback drawable is used by updateClearIcon; the !! throws if the resource
        // cannot be loaded.
        val clearDrawable = ContextCompat.getDrawable(
            requireContext(),
            options.clearDrawable ?: R.drawable.check_circle_solid
        )!!
        // Rebuilds the phone number from the whole text on every change. For example, dial code
        // "62" and text "0812" give PhoneNumber(62, 812), because toLongOrNull drops the leading
        // zero. Text such as "+62 812" does not parse, so the number becomes null.
        binding.etInput.onTextChangedWithIcon(
            clearDrawable
        ) { text ->
            if (text.isNullOrBlank()) {
                viewModel.phoneNumberLiveData.value = null
            } else {
                val countryCode = viewModel.countryCodeLiveData.value?.dial_code?.toIntOrNull()
                val nationalNumber = text.toString().toLongOrNull()
                viewModel.phoneNumberLiveData.value = nationalNumber?.let { number ->
                    PhoneNumber(countryCode, number)
                }
            }
        }

        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(hasFocus)
        }
        binding.etInput.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(actionId)
        }
        if (!options.hintText.isNullOrBlank()) {
            binding.etInput.hint = options.hintText
        }

        // Each country change updates the "+code" label and, unless the host supplied hintText,
        // sets the hint from libphonenumber's example mobile number for that region, falling back
        // to "1234567890" when no example exists.
        viewModel.countryCodeLiveData.observe(viewLifecycleOwner) { countryCode ->
            if (countryCode != null) {
                binding.firstLabel.text = "+${countryCode.dial_code}"

                val exampleNumber = PhoneNumberUtil.getInstance().getExampleNumberForType(
                    countryCode.code,
                    PhoneNumberUtil.PhoneNumberType.MOBILE
                )
                val nationalNumber = exampleNumber?.nationalNumber
                if (options.hintText.isNullOrBlank()) {
                    binding.etInput.hint =
                        dialCodePrefix + (nationalNumber?.toString()
                            ?: "1234567890")
                }
            }
        }

        // Every status except None and Valid counts as dirty, including Unknown, which
        // publishState emits whenever the number is null. Focus takes priority over the error
        // background.
        viewModel.phoneStateLiveData.observe(viewLifecycleOwner) { state ->
            val isDirty = state.status != PhoneNumber.Validity.None && state.status != PhoneNumber.Validity.Valid
            val bgDrawableId = when {
                state.hasFocus -> {
                    when (options.mode) {
                        FormMode.EDIT_ADDRESS_FORM -> R.drawable.edit_address_input_focused
                        else -> R.drawable.edit_text_focused
                    }
                }
                isDirty -> R.drawable.edit_text_error
                else -> R.drawable.edit_text
            }
            // Invoked on every state emission, including repeats of the same status.
            statusListener?.invoke(state.status)
            binding.contentLayout.background = ContextCompat.getDrawable(
                requireContext(), bgDrawableId
            )

            // The configured default message is handed to describe; the error row is shown only
            // when the field is dirty and the message is non-blank.
            val errorMessage = state.status.describe(
                requireContext(),
                getString(options.defaultErrorMessage)
            )
            binding.tvPhoneError.text = errorMessage
            binding.tvPhoneError.isVisible = isDirty && errorMessage.isNotBlank()

            val phoneValue = viewModel.phoneNumberLiveData.value
            // The phone listener receives a number only while the status is None or Valid; every
            // other status reports null.
            if (isDirty) {
                phoneListener?.invoke(null)
            } else {
                phoneListener?.invoke(phoneValue)
            }
        }
    }

    private fun onDialCodeClick() {
        // The dialog is asked to fetch on creation only when the merchant country list is used.
        val dialog = CountryCodeDialog(
            fetchOnCreate = options.useMerchantCountryList,
            listener = object : CountryCodeDialog.OnCountrySelectedListener {
                override fun onCountryCodeSelected(countryCode: CountryCode) {
                    viewModel.countryCodeLiveData.value = countryCode
                    // Clearing the text after a new country is chosen sends a null number through
                    // the text listener, so stale digits are never validated against the new dial
                    // code.
                    binding.etInput.setText("")
                }

            }
        )
        dialog.show(childFragmentManager, "dialCode")
    }

    private fun onContactsButtonClick() {
        // When permission is missing, the request result returns through
        // onRequestPermissionsResult with REQ_READ_CONTACTS.
        if (EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            )
        ) {
            launchContactPicker()
        } else {
            val request = PermissionRequest
                .Builder(
                    this, REQ_READ_CONTACTS,
                    Manifest.permission.READ_CONTACTS
                )
                .setRationale(R.string.permission_grant_rationale)
                .build()
            EasyPermissions.requestPermissions(request)
        }
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        // Feeds the mediator, so the background and status are recomputed on every focus change.
        viewModel.hasFocusLiveData.value = hasFocus
    }

    private fun onEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(activity)
            binding.etInput.clearFocus()
        }
        // Returning false leaves the default IME action handling in place after the keyboard is
        // hidden.
        return false
    }

    private fun launchContactPicker() {
        contactPickerLauncher.launch(0)
    }

    private fun onContactPicked(uri: Uri?) {
        if (uri != null) {
            val projection = arrayOf(ContactsContract.Contacts.Data.DATA1)
            // Reads only the DATA1 column of the returned row and uses the first row.
            val cursor = context?.contentResolver?.query(
                uri,
                projection,
                null,
                null,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val number = cursor.getString(cursor.getColumnIndex(projection[0]))

                // The dial code and national number are split by PhoneNumberUtils2. The dial code
                // is stored as a string so the text listener can parse it back with toIntOrNull.
                val countryCode = PhoneNumberUtils2.parseCountryCode(requireContext(), number)
                val nationalNumber = PhoneNumberUtils2.parseNationalNumber(number, countryCode)
                val regionCode = PhoneNumberUtils2.getRegionForDialCode(countryCode)
                viewModel.countryCodeLiveData.value =
                    CountryCode(
                        regionCode,
                        PhoneNumberUtils2.getRegionForDialCode(countryCode),
                        countryCode.toString()
                    )
                // Setting the text triggers the text listener, which builds the PhoneNumber from
                // the new country and digits.
                binding.etInput.setText("$dialCodePrefix$nationalNumber")
            } else {
                showToast(getString(R.string.com_empty_contacts) + "\nreason: null cursor")
            }
            // Closed in both branches whenever the query returned a cursor.
            cursor?.close()
        }
    }

    /**
     * Set text of the phone number input.
     *
     * @param text is the number to be set. If the number is prefixed with 0, it will be assumed
     * as local number and will be cut off. If not, we'll check for the current dial code and
     * cut it off the text.
     */
    fun setNumberInput(text: String) {
        // The local dialCodePrefix holds the country's dial digits and shadows the property of the
        // same name. For example, with dial code "62", "+62812" becomes "812" and "0812" becomes
        // "812". With no country set, every "+" is removed.
        val currentCountry = viewModel.countryCodeLiveData.value
        val dialCodePrefix = currentCountry?.dial_code ?: ""
        val numberText = if (text.startsWith("0")) {
            text.substring(1)
        } else {
            text.replace("+$dialCodePrefix", "")
        }
        setInputText(numberText)
    }

    fun setPhoneSuggestions(phones: List<PhoneNumber>) {
        // Suggestions are shown with PhoneNumber.format, and the click position indexes the same
        // list, so adapter rows and phones line up.
        binding.etInput.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.autocomplete_item,
                phones.map { it.format }
            )
        )

        binding.etInput.setOnItemClickListener { _, _, position, _ ->
            selectPhone(phones[position])
        }
    }

    fun updateClearIcon(show: Boolean) {
        // The end drawable is shown only when show is true and the field has text, inset 4dp from
        // the end.
        binding.etInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null,
            if (show) {
                val text = binding.etInput.text
                if (text.isNotEmpty()) {
                    InsetDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            options.clearDrawable ?: R.drawable.check_circle_solid
                        ), 0, 0, dpToPxInt(4), 0
                    )
                } else null
            } else null,
            null
        )
        // The same flag enables or disables the whole view tree, so hiding the icon also disables
        // the input.
        binding.root.setEnabledRecursive(show)
    }

    fun setErrorMessage(message: String?) {
        if (message == null) {
            // Posts the state directly, bypassing validation and forcing the unfocused look. null
            // resets the status to None. Any later change to a mediator source recomputes and
            // replaces this state.
            viewModel.phoneStateLiveData.postValue(
                ViewModel.PhoneState(
                    hasFocus = false,
                    status = PhoneNumber.Validity.None
                )
            )
        } else {
            viewModel.phoneStateLiveData.postValue(
                ViewModel.PhoneState(
                    hasFocus = false,
                    status = PhoneNumber.Validity.Error(message)
                )
            )
        }
    }

    fun setMinLength(minLength: Int) {
        // A value of -1 is ignored by the mediator.
        viewModel.setMinLength(minLength)
    }

    fun setStatusListener(function: (PhoneNumber.Validity) -> Unit) {
        this.statusListener = function
    }

    fun setPhoneListener(listener: (PhoneNumber?) -> Unit) {
        this.phoneListener = listener
    }

    @SuppressLint("SetTextI18n")
    fun selectPhone(phone: PhoneNumber) {
        // The country name comes from Locale's display name for the region derived from the dial
        // code.
        val regionCode = PhoneNumberUtils2.getRegionForDialCode(phone.dialCode)
        val country = Locale("", regionCode).displayName
        viewModel.countryCodeLiveData.value =
            CountryCode(
                regionCode,
                country,
                phone.dialCode.toString()
            )
        // A national number of -1 updates only the country and leaves the text and focus
        // untouched.
        if (phone.nationalNumber == -1L) {
            return
        }
        binding.etInput.setText("$dialCodePrefix${phone.nationalNumber}")
        binding.etInput.clearFocus()
    }

    fun setPhoneCountry(countryCode: String?, name: String) {
        // A blank or null code clears the type used for validation.
        viewModel.setCountry(countryCode, name)
    }

    fun setInputText(text: String) {
        binding.etInput.setText(text)
    }

    /**
     * Holds the inputs for validation and derives PhoneState from them; the fragment writes its
     * sources and only observes phoneStateLiveData.
     */
    class ViewModel(
        private val application: TadaApp,
        private val countryCodeRepo: CountryCodeRepo
    ) : ScopedViewModel() {
        val countryCodeLiveData = MutableLiveData<CountryCode>()

        val phoneNumberLiveData = MutableLiveData<PhoneNumber>()

        val hasFocusLiveData = MutableLiveData<Boolean>()

        val phoneTypeLiveData = MutableLiveData<PhoneNumber.NamedContact>()

        /**
         * -1 marks that no minimum length has been set.
         */
        val minLengthLiveData = MutableLiveData(-1)

        /**
         * Each source republishes using its own new value plus the latest values of the others,
         * with focus defaulting to false before any focus event.
         */
        val phoneStateLiveData = MediatorLiveData<PhoneState>().apply {
            addSource(hasFocusLiveData) {
                publishState(
                    hasFocus = it,
                    phone = phoneNumberLiveData.value,
                    type = phoneTypeLiveData.value,
                    minLength = minLengthLiveData.value
                )
            }
            addSource(phoneNumberLiveData) {
                publishState(
                    hasFocus = hasFocusLiveData.value ?: false,
                    phone = it,
                    type = phoneTypeLiveData.value,
                    minLength = minLengthLiveData.value
                )
            }
            addSource(phoneTypeLiveData) {
                publishState(
                    hasFocus = hasFocusLiveData.value ?: false,
                    phone = phoneNumberLiveData.value,
                    type = it,
                    minLength = minLengthLiveData.value
                )
            }
            addSource(minLengthLiveData) {
                // -1 means no minimum length has been set yet
                if (it == -1) return@addSource
                publishState(
                    hasFocus = hasFocusLiveData.value ?: false,
                    phone = phoneNumberLiveData.value,
                    type = phoneTypeLiveData.value,
                    minLength = it
                )
            }
        }

        /**
         * A null number yields Unknown. postValue delivers on the main thread later, so several
         * changes posted in quick succession can collapse into the last one.
         */
        private fun publishState(
            hasFocus: Boolean,
            phone: PhoneNumber?,
            type: PhoneNumber.NamedContact?,
            minLength: Int?
        ) {
            val phoneStatus =
                phone?.validate(type, minLength) ?: PhoneNumber.Validity.Unknown
            phoneStateLiveData.postValue(
                PhoneState(
                    hasFocus = hasFocus,
                    status = phoneStatus
                )
            )
        }

        fun initCountryCode(options: Options): Job {
            // The country lookup runs on backgroundContext and the result is assigned on Main.
            return scope.launch(Dispatchers.Main) {
                val countryCode = withContext(backgroundContext) {
                    // Returns null, so nothing is assigned, when the dial code is hidden or a
                    // country is already held.
                    if (!options.showDialCode || countryCodeLiveData.value != null) {
                        null
                    } else {
                        val countryCode = PhoneNumberUtils2.getCountryCodeInfo(application)
                        val countryCodes = if (options.useMerchantCountryList) {
                            countryCodeRepo.getMerchantCountryCodes()
                        } else countryCodeRepo.getRemoteOrAssetCountryCodes()
                        // Prefers the repo entry whose code matches the device country ignoring
                        // case (for example "id" matches "ID"), then the first repo entry, then
                        // the device-derived info itself when the list is empty.
                        countryCodes.firstOrNull {
                            it.code.equals(countryCode.code, true)
                        } ?: countryCodes.firstOrNull() ?: countryCode
                    }
                }
                if (countryCode != null) {
                    countryCodeLiveData.value = countryCode
                }
            }
        }

        fun setMinLength(minLength: Int) {
            // Posted rather than set, so it can be called from any thread.
            minLengthLiveData.postValue(minLength)
        }

        fun setCountry(countryCode: String?, name: String) {
            phoneTypeLiveData.postValue(
                if (countryCode.isNullOrBlank()) {
                    null
                } else {
                    PhoneNumber.NamedContact(countryCode, name)
                }
            )
        }

        /**
         * Implemented by the dependency-injection setup and used by the fragment's viewModels
         * delegate.
         */
        interface ViewModelFactory {
            fun create(): ViewModel
        }

        /**
         * Emitted by the mediator and observed by the fragment.
         */
        data class PhoneState(
            val hasFocus: Boolean,
            val status: PhoneNumber.Validity
        )
    }

    companion object {
        /**
         * Must match the code checked in onRequestPermissionsResult.
         */
        private const val REQ_READ_CONTACTS = 332
        private const val ARG_OPTIONS = "arg-options"

        /**
         * Lets hosts that create the fragment themselves attach the same Options bundle that
         * newInstance uses.
         */
        fun createArguments(options: Options): Bundle {
            return bundleOf(ARG_OPTIONS to options)
        }

        fun newInstance(options: Options): PhoneNumberInputFragment {
            return PhoneNumberInputFragment().apply {
                arguments = createArguments(options)
            }
        }
    }
}
