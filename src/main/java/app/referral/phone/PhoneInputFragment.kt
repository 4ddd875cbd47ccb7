/*
 * Lets the user type or pick a phone number for a referral and submits it through SmsViewModel.
 * The contacts icon checks READ_CONTACTS. It either asks for the permission or shows a settings
 * dialog, then opens the phone picker. The picked number loses its punctuation and the selected
 * country's dial prefix before it fills the field. The selected country lives in
 * viewModel.selectedCountryCode. CountryCodeDialog sets it, and an observer shows its prefix label
 * and an example-number hint. normalizePhoneNumber needs that country to be set before it runs.
 */
package app.referral.phone

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.settings.LoadingDialogHelper
import app.ui2.AnalyticsTracker
import app.ui2.SoftKeyboard
import app.ui2.showProgressDialogFragment
import app.ui2.textWatcher
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType
import com.eldarel.common.model.app.Referral
import com.eldarel.wallet.databinding.EditTextPhoneBinding
import app.ui.binding2.ViewDialogBinding
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.utils.showToast
import countrycode.CountryCodeDialog

class PhoneInputFragment : BaseReferralFragment(R.layout.edit_text_phone) {

    private val viewModel: SmsViewModel by viewModels()
    /**
     * Created once and then reused, so the "channel" key put on each click is written into this
     * same Bundle instance.
     */
    private val referralBundle by lazy { AnalyticsTracker.EventBundles.referralBundle(viewModel.referral) }
    private val binding by viewBinding(EditTextPhoneBinding::bind)
    /**
     * Built lazily on first show. The positive button opens this app's details screen using the
     * runtime packageName. Both buttons dismiss. Referring to permissionDialog inside its own
     * initializer works because the listeners only run after the lazy value exists.
     */
    private val permissionDialog: AlertDialog by lazy {
        val binding = ViewDialogBinding.inflate(layoutInflater)
        binding.btnPositive.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", it.context.packageName, null)
            })
            permissionDialog.dismiss()
        }
        binding.btnNegative.setOnClickListener {
            permissionDialog.dismiss()
        }
        AlertDialog.Builder(binding.root.context)
            .setView(binding.root)
            .setCancelable(true)
            .create()

    }

    companion object {
        /**
         * Stores the Referral in the fragment arguments under the key "sms_referral".
         */
        fun newInstance(model: Referral): PhoneInputFragment {
            return PhoneInputFragment().apply {
                arguments = bundleOf("sms_referral" to model)
            }
        }
    }

    /**
     * Request code 5001 is the one onActivityResult matches. Limiting the picker to phone data
     * rows means the returned uri has a NUMBER column.
     */
    private fun launchContactPicker() {
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            ).apply {
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            },
            5001
        )
    }

    /**
     * Throws IllegalStateException if no country has been selected. Returns the national part of
     * the number without any '+'.
     */
    private fun normalizePhoneNumber(phoneNumber: String): String {
        val countryCode = viewModel.selectedCountryCode.value ?: error("countryCode is null")
        val dialCode = countryCode.dial_code
        val isoCode = countryCode.code
        return when {
            // A number shorter than the dial code cannot contain it, so only '+' signs are
            // removed.
            phoneNumber.length < dialCode.length -> phoneNumber.replace("\\+".toRegex(), "")
            // The ID branch checks fixed prefixes rather than dial_code. For "+628123", the first
            // character is "+" and the first two are "+6", so neither matches. The three-character
            // "+62" matches, giving "8123".
            isoCode.equals("ID", true) -> {
                when {
                    phoneNumber.substring(0, 1) == "0" -> {
                        phoneNumber.substring(1)
                    }

                    phoneNumber.substring(0, 2) == "62" -> {
                        phoneNumber.substring(2)
                    }

                    phoneNumber.substring(0, 3) == "+62" -> {
                        phoneNumber.substring(3)
                    }

                    else -> {
                        phoneNumber.replace("\\+".toRegex(), "")
                    }
                }
            }

            // Comparison is case-insensitive and ignores one leading '+'. For example, "+4477"
            // with dial_code "44" becomes "77".
            phoneNumber.removePrefix("+").startsWith(dialCode, true) -> {
                phoneNumber.removePrefix("+").substring(dialCode.length)
            }

            else -> {
                // No prefix matched, so the number is kept but every '+' is stripped.
                phoneNumber.replace("\\+".toRegex(), "")
            }
        }
    }

    /**
     * If the permission is denied and a rationale is due, it is requested with code 5002.
     * Otherwise permissionDialog sends the user to settings. Before any earlier denial the
     * rationale check returns false, so that case also shows the dialog.
     */
    private fun requestContactsPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_DENIED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    5002
                )
            } else {
                // Tell user to go to system setting and enable permission
                permissionDialog.show()
            }
        } else {
            // The permission is already granted, so the picker opens directly.
            launchContactPicker()
        }
    }

    // Hides the soft keyboard
    fun hideSoftKeyboard() {
        SoftKeyboard.hideKeyboard(requireActivity())
    }

    /**
     * Handles only RESULT_OK replies to 5001. It reads the NUMBER of the first row and fills
     * etPhoneNumber.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                5001 -> {
                    data?.data?.let { uri ->
                        try {
                            // Returns early when the fragment has no context or the query yields
                            // no cursor.
                            val cursor = context?.contentResolver?.query(
                                uri,
                                null,
                                null,
                                null,
                                null
                            ) ?: return

                            try {
                                var contactNumber = ""
                                cursor.moveToFirst()
                                contactNumber =
                                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

                                if (!TextUtils.isEmpty(contactNumber)) {
                                    // Removes dashes, parentheses and spaces. For example, "+62
                                    // (812) 345-67" becomes "+6281234567" before normalizing.
                                    contactNumber = contactNumber.replace("[-() ]".toRegex(), "")
                                    val trimmedContactNumber = normalizePhoneNumber(contactNumber)
                                    binding.etPhoneNumber.setText(trimmedContactNumber)
                                } else {
                                    Toast.makeText(
                                        context,
                                        resources.getString(R.string.toast_common_error_empty),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            } finally {
                                // Closes the cursor whether reading succeeds or throws.
                                cursor.close()
                            }
                        } catch (e: Exception) {
                            // Any failure is only printed, including the missing-country error
                            // from normalizePhoneNumber, so the field stays unchanged.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            5002 -> {
                // Uses index to pair each permission with its grantResults entry.
                permissions.forEachIndexed { index, permission ->
                    when (grantResults[index]) {
                        PackageManager.PERMISSION_DENIED -> {
                            // While a rationale is still allowed, the same request flow is run
                            // again. After "don't ask again" it falls through to the settings
                            // screen.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                                requestContactsPermission()
                            } else {
                                // Tell user to go to system setting and enable permission
                                try {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    intent.data =
                                        Uri.parse("package:com.example.wallet")
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // Falls back to the general app list when the details screen
                                    // cannot be resolved.
                                    startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
                                }
                            }
                        }

                        PackageManager.PERMISSION_GRANTED -> {
                            // Granting opens the picker without the user tapping again.
                            launchContactPicker()
                        }
                    }
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // clearIcon is enabled only while the field holds non-blank text.
        binding.etPhoneNumber.addTextChangedListener(textWatcher {
            binding.clearIcon.isEnabled = !it.toString().isBlank()
        })
        // The !! throws if the helper returns no dialog.
        val loadingDialog = LoadingDialogHelper().createDialog(binding.root.context)!!
        // clearIcon acts as the submit control. It is disabled at once so repeated taps cannot
        // send twice. Only Success, Failure, NetworkError and Unauthorized enable it again.
        // Loading and any other state leave it disabled.
        binding.clearIcon.setOnClickListener { button ->
            button.isEnabled = false
            AnalyticsTracker.getInstance().logEvent(
                "click_referral_sharing",
                referralBundle.apply { putString("channel", "phone") }
            )
            // All whitespace is removed before submitting, so "812 345" is sent as "812345". The
            // callback runs for each state the view model reports.
            viewModel.submitPhoneNumber(binding.etPhoneNumber.text.toString().replace("\\s".toRegex(), "")) {
                // The loading dialog is visible only during Loading and is dismissed on every
                // other state.
                if (it is SmsViewModel.SubmitState.Loading) {
                    loadingDialog.show()
                } else {
                    loadingDialog.dismiss()
                }
                when (it) {
                    is SmsViewModel.SubmitState.Success -> {
                        hideSoftKeyboard()
                        // Clearing the text makes the watcher disable clearIcon. The line below
                        // then enables it again.
                        binding.etPhoneNumber.setText("")
                        navigate(
                            R.id.action_global_phoneReferralSuccessfulFragment,
                            bundleOf("perk" to it.result)
                        )
                        button.isEnabled = true
                    }

                    is SmsViewModel.SubmitState.Failure -> {
                        it.throwable?.printStackTrace()
                        showToast(this, it.cause)
                        button.isEnabled = true
                    }

                    is SmsViewModel.SubmitState.NetworkError,
                    is SmsViewModel.SubmitState.Unauthorized,
                    -> {
                        // NetworkError and Unauthorized share one response: the progress dialog
                        // fragment, then re-enabling the button.
                        showProgressDialogFragment(this)
                        button.isEnabled = true
                    }

                    else -> {}
                }
            }
        }
        // Hides the keyboard before the permission dialog or picker covers the screen.
        binding.iconView.setOnClickListener {
            hideSoftKeyboard()
            requestContactsPermission()
        }
        binding.contentLayout.setOnClickListener {
            CountryCodeDialog(
                listener = object : CountryCodeDialog.OnCountrySelectedListener {
                    override fun onCountryCodeSelected(countryCode: CountryCode) {
                        // postValue hands the value to the main thread, so the observer below
                        // updates the UI after a later pass.
                        viewModel.selectedCountryCode.postValue(countryCode)
                    }
                }
            ).show(
                childFragmentManager,
                ""
            )
        }

        // Tied to the view lifecycle, so updates stop once the view is destroyed. A null value is
        // ignored.
        viewModel.selectedCountryCode.observe(viewLifecycleOwner) {
            it?.run {
                hideSoftKeyboard()
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                // libphonenumber supplies an example mobile number for the selected ISO code. Its
                // national part becomes the input hint.
                val number =
                    phoneNumberUtil.getExampleNumberForType(code, PhoneNumberType.MOBILE).nationalNumber.toString()
                // Shows the dial code with a leading '+', while the typed number is kept without
                // it.
                binding.tvCountryCode.setText("+$dial_code")
                binding.etPhoneNumber.hint = number
            }
        }
    }
}
