/*
 * Extends the redemption input screen so the user can fill the field with a phone number from the
 * device contacts. launchContactPicker asks for contacts permission. On grant, pickerCallback
 * opens the phone picker with request code 1. onActivityResult then reads the chosen row, strips
 * separators and hands the digits to onNumberPicked. Subclasses decide whether the dial code
 * prefix and its separator are shown.
 */
package app.redeem.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.permission2.ContactPermissionHelper
import app.permission2.ContactPermissionHelper.PermissionListener
import app.ui.binding.FragmentInputSelectRedemptionBinding
import com.eldarel.catalog.R
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast

abstract class PhoneNumberPickerFragment : SelectRedemptionFragment<PhoneNumber>() {

    companion object

    /**
     * Denial does nothing, so the picker simply stays closed with no message.
     */
    protected val pickerCallback = object : PermissionListener {
        override fun onPermissionGranted(requestCode: Int) {
            val intent =
                Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            // Request code 1 must match the check in onActivityResult, or the picked contact is
            // ignored.
            startActivityForResult(intent, 1)
        }

        override fun onPermissionDenied(requestCode: Int) {
        }
    }

    protected fun launchContactPicker() {
        ContactPermissionHelper.requestContactsPermission(this, pickerCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                // Queries the picked contact's URI. A null intent, URI or cursor throws at the !!
                // and is caught below, so nothing is picked.
                val cursor = requireActivity().contentResolver.query(
                    data!!.data!!,
                    null,
                    null,
                    null,
                    null
                )!!
                try {
                cursor.moveToFirst()

                val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

                if(number.isNullOrBlank()){
                    showToast(R.string.string_invalid_number)
                }
                else {
                    // For example, "(555) 123-4567" becomes "5551234567". The second pass removes
                    // any remaining whitespace, such as tabs.
                    val result  = number.replace("[-() ]".toRegex(), "")
                        .replace("\\s+".toRegex(),"")
                    onNumberPicked(result)
                }
                } finally {
                    cursor.close()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    abstract fun onNumberPicked(number: String)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wraps the view inflated by the parent class, so the observers and listeners the parent
        // attached stay in place before the hint and dial code are adjusted.
        val binding = FragmentInputSelectRedemptionBinding.bind(super.onCreateView(inflater, container, savedInstanceState))

        binding.etInputText.hint = getString(R.string.string_enter_mobile_number)

        with(binding) {

            if(shouldShowDialCode()) {

                tvDialCode.show()
                dialCodeSeparator.show()
            }
            else {
                tvDialCode.hide()
                dialCodeSeparator.hide()
            }
        }

        return binding.root
    }

    abstract fun shouldShowDialCode(): Boolean
}
