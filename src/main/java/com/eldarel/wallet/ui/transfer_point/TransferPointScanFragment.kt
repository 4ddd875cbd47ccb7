/*
 * Finds transfer recipients by one of three inputs: a QR code read by a child camera fragment, a
 * QR code decoded from a gallery image, or a typed phone number. Every input ends in
 * getRecipients, which asks the activity-scoped view model for recipients and then either shows a
 * toast or navigates, depending on how many came back. Camera permission is checked when the view
 * is created, on each resume and from the permission-denied view. startCamera switches the
 * screen's colors through setPermissionUi and attaches the scanner only once the permission is
 * granted. The scanner's resetBusy is called on resume, when the toast collapses, and after a
 * delay on errors that showed no toast.
 */
package com.eldarel.wallet.ui.transfer_point

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.barcode.BarcodeAnalyzer
import com.eldarel.scanner.ScanFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.bottomsheet.TutorialBottomSheet
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.databinding.FragmentTransferPointScanBinding
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.pickImageFromGallery
import com.eldarel.wallet.utils.requestPermissions
import com.eldarel.wallet.utils.showToast
import com.eldarel.wallet.utils.view.AppToastView
import com.eldarel.wallet.utils.visible
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions
import app.wallet.model2.RequestState
import app.ui2.SoftKeyboard
import app.ui2.getColorValue
import app.ui2.showErrorStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
class TransferPointScanFragment : BaseFragment(R.layout.fragment_transfer_point_scan) {
    private val binding by viewBinding(FragmentTransferPointScanBinding::bind)

    /**
     * Scoped to the hosting activity, so the recipient state set here stays in the same view model
     * instance after navigating to other screens of that activity.
     */
    private val viewModel by activityViewModels<TransferPointViewModel>()

    /**
     * Lazy, so startCamera, onResume and the flash button all work on one scanner instance and its
     * isAdded and isResumed checks refer to that instance. Blank scan results are ignored, but the
     * callback still returns true.
     */
    private val scanFragment by lazy {
        ScanFragment(Barcode.FORMAT_QR_CODE).apply {
            setCallback {
                if (it.isNotBlank()) {
                    getRecipients(identify = it)
                }
                true
            }
        }
    }

    /**
     * On grant, this re-enters startCamera, which checks the permission again before attaching the
     * scanner.
     */
    private val cameraPermissionLauncher =
        requestPermissions(listOf(Manifest.permission.CAMERA), {
            startCamera()
        }, onNotGrantedMessage = R.string.permission_camera_rationale)

    /**
     * Spreads the API-dependent companion list. On grant, it re-enters openGallery, which then
     * launches the picker.
     */
    private val storagePermissionLauncher =
        requestPermissions(listOf(*permissions), {
            openGallery()
        }, onNotGrantedMessage = R.string.permission_storage_rationale)

    /**
     * The picked Uri may be null, and onImagePicked ignores a null one.
     */
    private val galleryLauncher = pickImageFromGallery {
        onImagePicked(it)
    }

    /**
     * Callers pass either identify (QR text) or phoneNumber, not both. The callback can run more
     * than once, first with Loading and then with Success or Error. Any state other than Loading
     * dismisses the loader and hides the keyboard.
     */
    private fun getRecipients(identify: String? = null, phoneNumber: String? = null) {
        viewModel.loadRecipients(cardNumber = identify, phoneNumber = phoneNumber, callback = {
            if (it is RequestState.Loading) {
                loader?.show()
            } else {
                loader?.dismiss()
                SoftKeyboard.hideKeyboard(requireActivity())
            }

            if (it is RequestState.Success) {
                val items = it.data.data
                // Only a non-blank identify selects the QR message. For example, a phone lookup
                // returning zero items shows error_phone_not_found, and so does a null QR value
                // from gallery decoding.
                if (items.isEmpty()) {
                    binding.appToastView.showToast(
                        getString(
                            if (!identify.isNullOrBlank()) // is qr-code
                                R.string.error_qr_invalid else R.string.error_phone_not_found
                        ),
                        style = AppToastView.ToastStyle.INFORMATIONAL
                    )
                } else if (items.size == 1) {
                    // A single match skips the selection screen and goes straight to the amount
                    // step.
                    viewModel.setRecipient(items[0])
                    navigate(R.id.action_transferPointScanFragment_to_transferPointAmountFragment)
                } else {
                    // Several matches are stored in the view model, and only the response
                    // identifier travels as a navigation argument.
                    viewModel.setRecipients(items)
                    navigate(
                        R.id.action_transferPointScanFragment_to_transferPointSelectRecipientFragment,
                        TransferPointSelectRecipientFragment.createArguments(it.data.identifier)
                    )
                }
            } else if (it is RequestState.Error) {
                // Records whether showErrorStateForFragment ran the lambda. When it did, a toast
                // is shown, and collapsing that toast resets the scanner through the listener set
                // in onViewCreated. Otherwise the delayed reset below is the only way the scanner
                // gets reset.
                var isError = false
                showErrorStateForFragment(it.error) { errorResponse ->
                    var errMessage = errorResponse?.error?.system?.message
                        ?: getString(R.string.something_went_wrong)
                    // Codes found anywhere inside the server message are replaced with localized
                    // texts, checked in this order. Any other message is shown as received, and a
                    // missing one falls back to something_went_wrong.
                    if (errMessage.contains("100:1:13")) errMessage = getString(R.string.error_invalid_qr)
                    else if (errMessage.contains("100:4:45")) errMessage = getString(R.string.error_invalid_phone_number)

                    binding.appToastView.showToast(errMessage, style = AppToastView.ToastStyle.INFORMATIONAL)
                    isError = true
                }
                if (!isError) {
                    // Running on lifecycleScope cancels the 3500 ms reset if the fragment is
                    // destroyed first.
                    lifecycleScope.launch {
                        delay(3500)
                        scanFragment.resetBusy()
                    }
                }
            }
        })
    }

    private fun onImagePicked(uri: Uri?) {
        if (uri == null) return
        // The loader stays up through the lookup. getRecipients' callback dismisses it on success
        // or error, and the catch below dismisses it if decoding throws.
        loader?.show()
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // Decoding runs on IO with the same QR code format the live scanner uses. The result
                // then feeds the QR lookup path.
                val valueQr = withContext(Dispatchers.IO) {
                    BarcodeAnalyzer.decodeFromUri(requireContext(), Barcode.FORMAT_QR_CODE, uri)
                }

                getRecipients(identify = valueQr)
            } catch (ex: Exception) {
                ex.printStackTrace()
                loader?.dismiss()

                binding.appToastView.showToast(getString(R.string.error_qr_code), style = AppToastView.ToastStyle.INFORMATIONAL)
            }
        }
    }

    /**
     * If the permissions are held, the picker opens directly. Otherwise the permission request
     * runs, and its grant callback calls this method again.
     */
    private fun openGallery() {
        val context = requireContext()
        if (EasyPermissions.hasPermissions(context, *permissions)) {
            galleryLauncher.launch(0)
        } else {
            storagePermissionLauncher.launch(permissions)
        }
    }

    /**
     * Uses replace rather than add, so repeated calls put the same scanner into fragment_scanner
     * instead of stacking copies there. The denied branch shows the permission UI before
     * requesting, so the screen already looks right if the request is refused.
     */
    private fun startCamera() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            setPermissionUi(true)

            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_scanner, scanFragment)
                .commit()
        } else {
            setPermissionUi(false)

            cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    /**
     * enable true gives the dark camera look with the flash button shown. false gives the light
     * look with the permission-denied view shown and the flash button made invisible.
     */
    private fun setPermissionUi(enable: Boolean) {
        val colorPrimaryText = requireContext().getColorValue(R.color.color_primary_text)
        val colorWhite = requireContext().getColorValue(R.color.color_white)

        if (enable) {
            binding.root.setBackgroundColor(Color.BLACK)

            binding.titleText.setTextColor(Color.WHITE)
            binding.subtitleText.setTextColor(Color.WHITE)
            binding.secondaryButton.setBackgroundColor(Color.WHITE)
            binding.secondaryButton.iconTint = ColorStateList.valueOf(colorWhite)
            binding.secondaryButton.setTextColor(colorPrimaryText)

            binding.vPermissionDenied.hide()
            binding.btFlash.visible()
        } else {
            binding.root.setBackgroundColor(Color.WHITE)

            binding.titleText.setTextColor(colorPrimaryText)
            binding.subtitleText.setTextColor(colorPrimaryText)
            binding.secondaryButton.setBackgroundColor(colorWhite)
            binding.secondaryButton.iconTint = ColorStateList.valueOf(Color.WHITE)
            binding.secondaryButton.setTextColor(Color.WHITE)

            binding.vPermissionDenied.visible()
            binding.btFlash.invisible()
        }
    }

    /**
     * Picks up a camera permission granted while the screen was away, without committing the
     * scanner again if it is already added. The scanner is reset on every resume, so it can read
     * again after returning from the next screens.
     */
    override fun onResume() {
        super.onResume()

        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)
            && !scanFragment.isAdded
        ) {
            startCamera()
        }

        scanFragment.resetBusy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The phone input fragment already sits in the container, and its options are set here as
        // arguments.
        val phoneFragment = binding.fragmentContainer.getFragment<PhoneNumberInputFragment>()
        phoneFragment.arguments = PhoneNumberInputFragment.createArguments(
            PhoneNumberInputFragment.Options(
                showDialCode = true,
                clearDrawable = R.drawable.ic_cancel_gray,
                useMerchantCountryList = true,
                defaultErrorMessage = R.string.error_phone_invalid
            )
        )
        // The phone submit button stays disabled unless the input reports a Valid number.
        phoneFragment.setStatusListener {
            binding.button.isEnabled = it is PhoneNumber.Validity.Valid
        }

        binding.addButton.setOnClickListener {
            onBackPressed()
        }
        binding.btFlash.setOnClickListener {
            // The torch is touched only while the scanner is resumed. A true result from setTorch
            // shows the inactive flash icon, and false shows the active one.
            if (!scanFragment.isResumed) return@setOnClickListener

            if (scanFragment.setTorch()) {
                binding.btFlash.setImageResource(R.drawable.ic_flash_inactive_48)
            } else {
                binding.btFlash.setImageResource(R.drawable.ic_flash_active_48)
            }
        }
        // This is the reset path for every appToastView toast from getRecipients and
        // onImagePicked, which is why the error branch schedules its own reset only when no toast
        // appeared.
        binding.appToastView.setOnExpansionUpdateListener { expansionFraction, state ->
            if (state == 0) {
                // reset camera handling
                scanFragment.resetBusy()
            }
        }

        // Retrying runs the permission check and the request again.
        binding.vPermissionDenied.setButtonActionClickListener {
            startCamera()
        }
        binding.secondaryButton.setOnClickListener {
            openGallery()
        }
        binding.imageView.setOnClickListener {
            // Opens the tutorial sheet with five scan steps, in the order listed.
            navigate(R.id.action_transferPointScanFragment_to_tutorialBottomSheet,
                TutorialBottomSheet.createArgs(
                    listOf(
                        TutorialBottomSheet.TutorialItem(
                            R.drawable.tutorial_scan_1,
                            R.string.tutorial_scan_step_1
                        ),
                        TutorialBottomSheet.TutorialItem(
                            R.drawable.tutorial_scan_2,
                            R.string.tutorial_scan_step_2
                        ),
                        TutorialBottomSheet.TutorialItem(
                            R.drawable.tutorial_scan_3,
                            R.string.tutorial_scan_step_3
                        ),
                        TutorialBottomSheet.TutorialItem(
                            R.drawable.tutorial_scan_4,
                            R.string.tutorial_scan_step_4
                        ),
                        TutorialBottomSheet.TutorialItem(
                            R.drawable.tutorial_scan_5,
                            R.string.tutorial_scan_step_5
                        )
                    )
                )
            )
        }

        binding.button.setOnClickListener {
            // A null selection or a blank formatted number shows the fragment-level toast instead
            // of making a request.
            val phoneNumber = phoneFragment.selectedPhone?.format
            if (!phoneNumber.isNullOrBlank()) {
                getRecipients(phoneNumber = phoneNumber)
            } else {
                showToast(R.string.error_phone_empty)
            }
        }

        startCamera()
    }

    companion object {
        /**
         * Builds the gallery permissions by API level. For example, API 28 needs READ and WRITE,
         * API 30 needs READ only, and API 33 or higher gets an empty array.
         */
        private val permissions: Array<String> = run {
            val permissions = mutableListOf<String>()

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            permissions.toTypedArray()
        }
    }
}
