/*
 * Lets the user start a cashier payment in one of two ways: scanning a cashier QR code with the
 * camera, or typing a terminal code. Either way, it then opens the redeem screen. startScanning
 * checks camera permission, switches the screen between the dark scanner look and the light denied
 * look, and either embeds the scanner or requests access. EasyPermissions sends the answer back to
 * the callbacks, which try again. Scanned text goes to parseQrCodeCashier and typed text to
 * checkTerminals. Both report RequestState updates that show or hide the loader and, on success,
 * merge the response with viewModel.cashierData into a UseAtCashier for navigation.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.cashier.UseAtCashier
import com.google.zxing.BarcodeFormat
import com.eldarel.scanner.ScanFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentScanQrcodeBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.showView
import app.datasource.flow.collectIn
import app.card.mapper.toQrParseRequest
import app.card.mapper.toTerminalCheckRequest
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.wallet.model2.RequestState
import app.ui2.AnalyticsTracker
import app.ui2.encodeBarcode
import app.ui2.fromHtmlLegacy
import app.ui2.getColorValue
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
class ScanAtCashierFragment : ScanAtCashierFragmentBase(R.layout.fragment_scan_qrcode), EasyPermissions.PermissionCallbacks {

    private val binding by viewBinding(FragmentScanQrcodeBinding::bind)
    private val viewModel: ScanAtCashierViewModel by viewModels()
    /**
     * Created lazily on first use, so one instance is reused. onResume checks isAdded on this same
     * instance before embedding it again.
     */
    private val scanFragment by lazy {
        ScanFragment().apply {
            setCallback { code ->
                parseQrCode(code)
                true
            }
        }
    }

    /**
     * The keyboard is hidden even when code is null, but a null code sends no request.
     */
    private fun checkTerminal(code: String?) {
        hideKeyboard()
        code?.let {
            viewModel.checkTerminals(it) { state ->
                binding.inputField.setText("")
                // The first when only shows or hides the loader. The second acts on the outcome
                // and ignores Loading through its empty else.
                when (state) {
                    is RequestState.Loading -> {
                        loader?.show()
                    }
                    else -> {
                        loader?.dismiss()
                    }
                }

                when (state) {
                    is RequestState.Success -> navigateToRedeem(
                        state.data.toTerminalCheckRequest(
                            viewModel.cashierData.isConvertReward,
                            viewModel.cashierData.cardPin,
                            viewModel.cashierData.cardNumber,
                            viewModel.cashierData.cardMaskedId,
                            viewModel.cashierData.distributionId
                        )
                    )
                    is RequestState.Error -> {
                        showStateForFragment(state.error)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Unlike checkTerminal, this neither hides the keyboard nor clears the input field.
     */
    private fun parseQrCode(code: String?) {
        code?.let {
            viewModel.parseQrCodeCashier(it) { state ->
                when (state) {
                    is RequestState.Loading -> {
                        loader?.show()
                    }
                    else -> {
                        loader?.dismiss()
                    }
                }

                // The raw scanned string is passed as the last argument alongside the card fields
                // from cashierData.
                when (state) {
                    is RequestState.Success -> navigateToRedeem(
                        state.data.data.toQrParseRequest(
                            viewModel.cashierData.isConvertReward,
                            viewModel.cashierData.cardPin,
                            viewModel.cashierData.cardNumber,
                            viewModel.cashierData.cardMaskedId,
                            viewModel.cashierData.distributionId,
                            it,
                        )
                    )
                    is RequestState.Error -> {
                        showStateForFragment(state.error)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun navigateToRedeem(data: UseAtCashier) {
        // The key differs from the "USE-AT-CASHIER" key used by createArgs, so the redeem
        // destination must read this exact key.
        navigate(R.id.action_check_terminal_to_redeem, bundleOf("USE-AT-CASHIER-REDEEM" to data))
    }

    private fun startScanning() {
        if (EasyPermissions.hasPermissions(requireContext(), *cameraPermissions)) {
            updatePermissionUi(true)
            // replace, not add, so repeated calls leave a single scanner in the container.
            childFragmentManager.beginTransaction().replace(R.id.attendanceCameraContainer, scanFragment)
                .commit()
        } else {
            updatePermissionUi(false)
            // Request code 2 is sent, but neither callback below looks at the request code.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.scan_access_camera_for_scanning),
                2, // camera permission request code
                *cameraPermissions
            )
        }
    }

    private fun updatePermissionUi(hasCameraPermission: Boolean) {
        if (hasCameraPermission) {
            binding.root.setBackgroundColor(Color.BLACK)
            binding.closeIcon.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.vPermissionDenied.hide()
        } else {
            binding.root.setBackgroundColor(Color.WHITE)
            // In the denied state the close icon is tinted midnightBlue so it stays visible on the
            // white background.
            binding.closeIcon.imageTintList = ColorStateList.valueOf(getColorValue(requireContext(), R.color.midnightBlue))
            binding.vPermissionDenied.showView()
        }
    }

    /**
     * Calling startScanning again now takes the granted branch and embeds the scanner.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        startScanning()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the settings dialog. Otherwise the denied view stays
        // visible, and its button retries startScanning.
        if (EasyPermissions.somePermissionPermanentlyDenied(requireActivity(), perms)) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result here is what makes onPermissionsGranted or onPermissionsDenied
        // run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Covers access granted while away, for example in system settings. The isAdded check
        // keeps the scanner from being embedded twice.
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA) && !scanFragment.isAdded) {
            startScanning()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.cardDetail.collectIn(viewLifecycleOwner.lifecycleScope) {
            // Analytics are logged only once card detail is non-null.
            it ?: return@collectIn

            AnalyticsTracker.instance.logViewEvent("Cashier Scan", AnalyticsTracker.EventBundles.cardBundle(it))
        }

        binding.closeIcon.setOnClickListener { onBackPressed() }

        binding.messageText.text = fromHtmlLegacy(getString(R.string.description_qr_code_note))

        // Only the search IME action submits. Returning false still lets the default editor action
        // handling run.
        binding.inputField.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                checkTerminal(v.text.toString())
            }
            false
        }

        // This icon submits the typed code, the same as the search action.
        binding.backIcon.setOnClickListener { checkTerminal(binding.inputField.text.toString()) }

        // Encodes the card number as a 100 by 100 QR bitmap, which is then shown in helpIcon.
        val barcodeBitmap =
            encodeBarcode(viewModel.cashierData.cardNumber, BarcodeFormat.QR_CODE, 100, 100)

        binding.helpIcon.setImageBitmap(barcodeBitmap)

        binding.vPermissionDenied.setButtonActionClickListener { startScanning() }

        startScanning()
    }

    companion object {
        private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

        /**
         * cardId is stored as cardMaskedId. The bundle is keyed "USE-AT-CASHIER", not the redeem
         * key used when navigating on.
         */
        fun createArgs(
            isConvertReward: Boolean,
            cardPin: String?,
            distributionId: String?,
            cardNumber: String?,
            cardId: String,
        ): Bundle {
            return bundleOf(
                "USE-AT-CASHIER" to UseAtCashier(
                    isConvertReward = isConvertReward,
                    cardPin = cardPin,
                    distributionId = distributionId,
                    cardNumber = cardNumber,
                    cardMaskedId = cardId
                )
            )
        }
    }
}
