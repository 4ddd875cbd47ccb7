/*
 * Runs a QR payment scanning screen. It checks camera permission, places a camera scanner child
 * fragment in the layout when permission is held, and restyles the screen for the granted and
 * denied cases. Codes come either from the camera callback or from a gallery image decoded off the
 * main thread, and both paths end in inquiryQrisCode, which asks the shared view model to look the
 * code up. A successful lookup opens confirmation unless amount plus admin fee exceeds 2,000,000.
 * Scanning is re-armed through restartScanning, which clears the scanner's busy state after a
 * delay or when the toast sheet collapses.
 */
package com.eldarel.wallet.ui.qris

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.barcode.BarcodeAnalyzer
import com.eldarel.scanner.ScanFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentScanQrisBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.pickImageFromGallery
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import com.google.mlkit.vision.barcode.common.Barcode
import app.ui2.AnalyticsTracker
import app.ui2.getColorValue
import app.ui2.showStateForFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
class ScanQrisFragment : BaseFragment(R.layout.fragment_scan_qris) {
    private val binding by viewBinding(FragmentScanQrisBinding::bind)
    /**
     * Scoped to the activity, so the instance outlives this fragment and is shared with other
     * fragments of the same activity that request it.
     */
    private val viewModel by activityViewModels<ScanQrisViewModel>()

    /**
     * Lazy, so one ScanFragment instance is reused across every replace call; onResume checks
     * isAdded on this same instance.
     */
    private val scanFragment by lazy {
        ScanFragment(Barcode.FORMAT_QR_CODE).apply {
            setCallback {
                // Blank scan results are skipped; the callback returns true whether or not a
                // lookup starts.
                if (it.isNotBlank()) {
                    inquiryQrisCode(it)
                }
                true
            }
        }
    }

    /**
     * Launchers are registered as property initializers, during construction, which the Activity
     * Result API requires before the fragment is started.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onCameraPermissionResult(granted)
        }

    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onGalleryPermissionResult(granted)
        }

    /**
     * The callback receives the picked image Uri, or null when nothing is chosen.
     */
    private val openGalleryLauncher = pickImageFromGallery { onGalleryImageSelected(it) }

    /**
     * Attaches the scanner when permission is held but the scanner is not yet added, such as on
     * returning from the system settings screen with permission newly granted.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            if (!scanFragment.isAdded) {
                requestCameraAccess()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            fabPrimary.setOnClickListener { activity?.onBackPressed() }
            btFlash.setOnClickListener { onFlashToggleClick(it) }
            appToastView.setOnExpansionUpdateListener { _, expansion ->
                onSheetExpansion(expansion)
            }
            vPermissionDenied.setButtonActionClickListener {
                onPermissionRetryClick(it)
            }
            actionButton.setOnClickListener {
                onGalleryClick(it)
            }

            // Runs on every view creation: with permission it attaches the scanner, without it
            // shows the denied UI and launches the system request.
            requestCameraAccess()

            // The lazily reused scanner may still be busy from an earlier read, so it is reset to
            // accept new codes.
            if (scanFragment.isBusy()) {
                scanFragment.resetBusy()
            }
        }
    }

    private fun requestCameraAccess() {
        val context = requireContext()
        if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            updateCameraUi(hasCameraPermission = true)

            // Uses replace rather than add, so repeated calls from onViewCreated, onResume and the
            // retry button leave a single scanner in the camera container.
            childFragmentManager.beginTransaction()
                .replace(R.id.camera, scanFragment)
                .commit()
        } else {
            updateCameraUi(hasCameraPermission = false)
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Granted gives a black background, white text and a visible flash button; denied gives a
     * white background, disabled-color text, the permission-denied view and a hidden flash button.
     */
    private fun updateCameraUi(hasCameraPermission: Boolean) {
        val textColor = getColorValue(requireContext(), R.color.button_background_disabled)
        val buttonColor = getColorValue(requireContext(), R.color.white)

        if (hasCameraPermission) {
            binding.root.setBackgroundColor(Color.BLACK)
            binding.subtitleText.setTextColor(Color.WHITE)
            binding.footerText.setTextColor(Color.WHITE)
            binding.titleText.setTextColor(Color.WHITE)
            binding.actionButton.setBackgroundColor(
                getColorValue(
                    requireContext(),
                    R.color.black_75
                )
            )
            binding.actionButton.iconTint = ColorStateList.valueOf(buttonColor)
            binding.actionButton.setTextColor(
                getColorValue(
                    requireContext(),
                    R.color.button_background_light
                )
            )
            binding.vPermissionDenied.hide()

            binding.btFlash.show()
        } else {
            binding.root.setBackgroundColor(Color.WHITE)
            binding.subtitleText.setTextColor(textColor)
            binding.footerText.setTextColor(textColor)
            binding.titleText.setTextColor(textColor)
            binding.actionButton.setBackgroundColor(buttonColor)
            binding.actionButton.iconTint = ColorStateList.valueOf(Color.WHITE)
            binding.actionButton.setTextColor(Color.WHITE)
            binding.vPermissionDenied.show()

            binding.btFlash.invisible()
        }
    }

    /**
     * The callback runs for each request state. Loading shows the loader and disables the gallery
     * button; every other state dismisses the loader. The button is re-enabled only by
     * restartScanning.
     */
    private fun inquiryQrisCode(qrisCode: String) {
        viewModel.inquiryQris(qrisCode) {
            if (it is RequestState.Loading) {
                loader?.show()
                binding.actionButton.isEnabled = false
            } else {
                loader?.dismiss()
            }
            when (it) {
                is RequestState.Success -> {
                    AnalyticsTracker.instance.logEvent(
                        "scan_qris_inquiry",
                        bundleOf().apply {
                            putAll(
                                AnalyticsTracker.EventBundles.userBundle(
                                    viewModel.userFlow.value
                                )
                            )
                            putAll(
                                AnalyticsTracker.EventBundles.cardBundle(
                                    viewModel.cardDetailFlow.value
                                )
                            )
                        }
                    )

                    // A null amount or fee counts as 0. For example, 1,999,000 plus 1,500 is
                    // 2,000,500, above the limit, so an error shows instead of navigation. A total
                    // of exactly 2,000,000 passes.
                    val totalPrice = (it.data.amount ?: 0.0) + (it.data.adminFee ?: 0.0)
                    if (totalPrice > 2_000_000) {
                        binding.appToastView.showError(getString(R.string.error_scan_qris_max_amount))
                    } else {
                        navigate(R.id.action_scanQrisFragment_to_scanQrisConfirmationFragment)
                    }
                }
                is RequestState.Error -> {
                    // showStateForFragment may invoke the lambda for an error. When it does, the
                    // toast is shown and the flag suppresses the timed restart, leaving the
                    // restart to onSheetExpansion when the sheet collapses.
                    var showPrimaryError = false
                    showStateForFragment(it.error) { _ ->
                        binding.appToastView.showError(getString(R.string.error_qr_code_not_recognized))
                        showPrimaryError = true
                    }

                    if (showPrimaryError.not()) {
                        // Resume scanning after a short pause
                        lifecycleScope.launch {
                            // Waits 3500 ms before re-arming the scanner.
                            delay(3500)
                            restartScanning()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Re-enables the gallery button that was disabled during Loading, and clears the scanner's
     * busy state so new codes are accepted.
     */
    private fun restartScanning() {
        binding.actionButton.isEnabled = true
        scanFragment.resetBusy()
    }

    /**
     * On grant, requestCameraAccess now finds the permission and attaches the scanner. On denial,
     * a permanent denial opens the app settings dialog; otherwise a toast is shown.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            requestCameraAccess()
        } else {
            if (EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.CAMERA)) {
                AppSettingsDialog.Builder(this).build().show()
            } else {
                showToast(R.string.camera_permission_not_granted)
            }
        }
    }

    private fun onFlashToggleClick(view: View) {
        with(binding) {
            // The torch is toggled only while the scanner is resumed. A true result from setTorch
            // shows the flash-off icon, and false shows the flash-on icon.
            if (scanFragment.isResumed) {
                if (scanFragment.setTorch()) {
                    btFlash.setImageResource(R.drawable.ic_baseline_flash_off_40)
                } else {
                    btFlash.setImageResource(R.drawable.ic_baseline_flash_on_40)
                }
            }
        }
    }

    private fun onSheetExpansion(expansion: Int) {
        // An expansion of 0 means the toast sheet has fully collapsed, which re-arms scanning
        // after an error toast.
        if (expansion == 0) {
            restartScanning()
        }
    }

    private fun onPermissionRetryClick(view: View) {
        requestCameraAccess()
    }

    private fun onGalleryClick(view: View) {
        openGalleryLauncher.launch(0)
    }

    private fun onGalleryImageSelected(uri: Uri?) {
        // A cancelled pick gives null and leaves the screen unchanged, with no loader shown.
        if (uri == null) return

        loader?.show()

        // Decoding runs on IO, and control returns to Main for inquiryQrisCode because it touches
        // views.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val code = withContext(Dispatchers.IO) {
                    // Uses the same QR code format that the camera scanner is built with.
                    BarcodeAnalyzer.decodeFromUri(requireContext(), Barcode.FORMAT_QR_CODE, uri)
                }

                inquiryQrisCode(code)
            } catch (e: Exception) {
                e.printStackTrace()
                loader?.dismiss()

                binding.appToastView.showError(getString(R.string.error_qr_code_not_recognized))
            }
        }
    }

    /**
     * Handles the READ_EXTERNAL_STORAGE result the same way the camera handler does; on grant it
     * opens the image picker.
     */
    private fun onGalleryPermissionResult(granted: Boolean) {
        if (granted) {
            openGalleryLauncher.launch(0)
        } else {
            if (EasyPermissions.permissionPermanentlyDenied(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                AppSettingsDialog.Builder(this).build().show()
            } else {
                showToast(R.string.gallery_permission_not_granted)
            }
        }
    }
}
