/*
 * Runs the scan-to-earn receipt screen. A receipt code arrives either from the embedded camera
 * scanner or from the text field, and both go through submitCode to
 * ScanReceiptViewModel.scanPosQR. That call reports progress and results through a callback:
 * success builds a reward message, and errors go through handleError, which may open the locked
 * dialog, show the remaining attempts or show a message chosen by receipt status. Results appear
 * as an auto-closing popup when isProminentScan is set, and as a collapsing banner otherwise. The
 * scanner's busy state is reset when the popup is dismissed or the banner collapses, and only then
 * does scanning resume.
 */
package com.eldarel.wallet.ui.home.detail.scan.receipt

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.findNavController
import com.eldarel.scanner.ScanFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentScanReceiptBinding
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import app.wallet.model2.ReceiptStatusMapper
import app.wallet.model2.ScanToEarnResult
import app.wallet.model2.VoucherCode
import com.eldarel.wallet.ui.authentication.LockedFragment
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.ui.home.detail.scan.receipt.ScanReceiptViewModel.ScanEvent
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.navigateBack
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.visible
import app.ui2.AnalyticsTracker
import app.ui2.CurrencyFormatter
import app.ui2.PriceFormatter
import app.ui2.dpToPxInt
import app.ui2.getColorCompat
import app.ui2.parseHtml
import app.ui2.showStateForFragment
import app.dialog.ConfirmationDialogFragment
import app.events3.EventBus
import app.datasource.flow.collectIn
import dagger.hilt.android.lifecycle.withCreationCallback
import helper.ScanCallbacks
import androidx.activity.result.contract.ActivityResultContracts
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import util.EmptyHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Besides the scanner callbacks, this fragment is the EasyPermissions callbacks target, and
 * onRequestPermissionsResult routes grant and deny results back into it.
 */
class ScanReceiptFragment : ScanReceiptFragmentBase(R.layout.fragment_scan_receipt), ScanCallbacks,
    EasyPermissions.PermissionCallbacks {

    /**
     * Activity-scoped, so other fragments of the same activity share it; its cardDetailRepo is
     * handed to the factory that builds scanViewModel.
     */
    private val viewModel: CardDetailViewModel by activityViewModels()
    /**
     * Built through a Hilt creation callback, so the factory receives cardDetailRepo; viewModel is
     * read only when scanViewModel is first created.
     */
    private val scanViewModel: ScanReceiptViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<ScanReceiptViewModel.Factory> { factory ->
                factory.create(viewModel.cardDetailRepo)
            }
        }
    )

    /**
     * Lazy, so one scanner instance serves this fragment: requestCameraPermission places it in the
     * container and onResume checks isAdded on it. Every decoded string is submitted as a
     * VoucherCode.
     */
    private val scanFragment: ScanFragment by lazy {
        ScanFragment().apply {
            setCallback { content: String -> submitCode(VoucherCode(content)); true }
        }
    }

    /**
     * Holds the pending banner collapse; each new banner cancels it, so an older timer cannot
     * collapse a newer message.
     */
    private var toastJob: Job? = null

    private val binding: FragmentScanReceiptBinding by viewBinding(FragmentScanReceiptBinding::bind)


    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refresh() }

    /**
     * Shows an auto-closing dialog that closes after 3000 ms or on tap. Every dismissal clears the
     * input field. Without onDismissListener, the dismissal resets the scanner busy state; with
     * it, the listener runs instead of that reset, as on success, where the screen navigates back.
     */
    private fun showScanMessagePopup(
        @DrawableRes image: Int,
        content: Spanned,
        actionButtonText: String,
        onDismissListener: (() -> Unit)? = null
    ) {
        ConfirmationDialogFragment.create {
            setButtonStyle(3)
            setAutoCloseDuration(3000L)
            setCancelable(true)
            setWidthMargin(dpToPxInt(40))
            setIcon(image)
            setContentSpanned(content)
            setPositiveText(actionButtonText)
            setOnDismissCallback {
                // Clearing the text fires afterTextChanged, which disables submit again because
                // the input is blank.
                binding.etInputCode.setText("")
                if (onDismissListener == null) {
                    scanFragment.resetBusy()
                } else {
                    onDismissListener.invoke()
                }
            }
            onPositiveClick { dialog ->
                dialog.dismiss()
            }
        }.show(childFragmentManager, "ScanMessagePopup")
    }

    /**
     * Colours and icon follow success, and the banner expands at once. After 5000 ms it collapses,
     * and the elScanMessage expansion listener then resets the scanner and re-enables submit.
     */
    private fun showScanMessageToast(message: CharSequence, success: Boolean) {
        toastJob?.cancel()
        binding.elScanMessage.setBackgroundColor(getColorCompat(requireContext(), if (success) R.color.disable_green else R.color.notification_toast))
        val textColor = getColorCompat(requireContext(), if (success) R.color.neutral_white else R.color.critical_red)
        binding.tvScanMessage.setTextColor(textColor)
        binding.ivScanMessageIcon.setImageResource(if (success) R.drawable.ic_check_circle else R.drawable.ic_info)
        binding.tvScanMessage.text = message
        binding.elScanMessage.expand()
        toastJob = lifecycleScope.launch {
            delay(5000L)
            // When the fragment is not resumed after the delay, the collapse waits until it resumes.
            whenResumed { binding.elScanMessage.collapse() }
        }
    }

    private fun refresh() {
    }

    /**
     * Strips the grouping spaces added by the text watcher, then trims any remaining characters at
     * or below ' ' from both ends; for example "ABCD EFGH" gives "ABCDEFGH".
     */
    private fun getInputCode(): String {
        val currentText = binding.etInputCode.text.toString()
        val rawText = currentText.replace(" ".toRegex(), "")
        return rawText.trim { it <= ' ' }
    }

    private fun setupListeners(){
        binding.run {
            // The toolbar description is hidden in prominent mode.
            tvToolbarTitleDesc.setVisibilityIf { !scanViewModel.isProminentScan }
            bCloseBottom.setOnClickListener { onCloseClicked() }
            btBack.setOnClickListener { onBackClicked() }
            btFlash.setOnClickListener { onFlashClicked() }
            // Submit starts disabled and is enabled only while getInputCode is non-blank.
            btSubmit.isEnabled = false
            etInputCode.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Group the code into blocks of four characters
                    val formatted = s.toString().replace(" ", "")
                        .chunked(4)
                        .joinToString(" ")
                    // The text is rewritten only when grouping changes it. setText fires this
                    // watcher again, but the second pass finds equal text and stops, which
                    // prevents a loop. For example, typing "ABCDE" becomes "ABCD E" with the
                    // cursor moved to the end.
                    if (formatted != s.toString()) {
                        etInputCode.setText(formatted)
                        etInputCode.setSelection(etInputCode.length())
                    }
                    btSubmit.isEnabled = getInputCode().isNotBlank()
                }
            })
            btSubmit.setOnClickListener { onSubmitClicked() }
            btHelp.setOnClickListener { onHelpClicked() }
            btExpand.setOnClickListener { onExpandClicked() }
            // The expand arrow turns from 0° to -180° as the input section goes from collapsed
            // (fraction 0) to expanded (fraction 1).
            elInputCode.setOnExpansionUpdateListener { expansionFraction, _ ->
                btExpand.rotation = 180f * -expansionFraction
            }
            // Only a full collapse of the banner releases the scanner, so no new scan is taken
            // while a result message is on screen.
            elScanMessage.setOnExpansionUpdateListener { _, state ->
                if (state == ExpandableLayout.State.COLLAPSED) {
                    scanFragment.resetBusy()
                    btSubmit.isEnabled = getInputCode().isNotBlank()
                }
            }
            vPermissionDenied.setButtonActionClickListener {
                requestCameraPermission()
            }
            // Resets the busy state once at setup; this is also the first access that creates the
            // lazy scanFragment.
            scanFragment.resetBusy()
        }
    }

    private fun onCloseClicked() {
        hideKeyboard()
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    private fun onFlashClicked() {
        binding.run {
            // The Boolean returned by setTorch selects the icon: true shows the enabled flash,
            // false the disabled one.
            if (scanFragment.setTorch()) {
                btFlash.setImageResource(R.drawable.ic_flash_enabled_24)
            } else {
                btFlash.setImageResource(R.drawable.ic_flash_disabled_24)
            }
        }
    }

    private fun onSubmitClicked() {
        val enteredCode = getInputCode()
        // Guards against a blank code even though the button is normally disabled in that case.
        if (enteredCode.isBlank()) return
        submitCode(voucherCode = VoucherCode(enteredCode))
    }

    private fun onHelpClicked() {
        navigate(R.id.scan_earn_info_dialog)
    }

    private fun onExpandClicked() {
        binding.run {
            if (elInputCode.isExpanded) {
                elInputCode.collapse()
            } else {
                elInputCode.expand()
            }
        }
    }


    /**
     * With camera permission, the UI switches to camera mode and scanFragment replaces whatever is
     * in the container, so repeated calls do not stack scanners. Without permission, the denied
     * view is shown and permission is requested with request code 2. A later grant comes back
     * through onPermissionsGranted, which calls this method again.
     */
    private fun requestCameraPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        val permitted = EasyPermissions.hasPermissions(requireContext(), *permissions)
        if (permitted) {
            updateCameraPermissionUi(hasCameraPermission = true)
            childFragmentManager.beginTransaction()
                .replace(R.id.container, scanFragment)
                .commit()
        } else {
            updateCameraPermissionUi(hasCameraPermission = false)
            EasyPermissions.requestPermissions(
                this@ScanReceiptFragment,
                getString(R.string.scan_to_earn_permission_description),
                2,
                *permissions
            )
        }
    }

    /**
     * The black background sits behind the camera preview. When permission is missing, the white
     * background and denied view show instead, and the flash button is made invisible rather than
     * hidden, keeping its space.
     */
    private fun updateCameraPermissionUi(hasCameraPermission : Boolean){
        if (hasCameraPermission){
            binding.root.setBackgroundColor(Color.BLACK)
            binding.vPermissionDenied.hide()
            binding.btFlash.visible()
        }else{
            binding.root.setBackgroundColor(Color.WHITE)
            binding.vPermissionDenied.visible()
            binding.btFlash.invisible()
        }
    }

    /**
     * Submit is disabled first to prevent a double submission. The callback may run several times,
     * for example Loading and then Success or Error. Submit stays disabled after any non-loading
     * state until the banner collapses or the input changes.
     */
    private fun submitCode(voucherCode: VoucherCode) {
        binding.btSubmit.isEnabled = false
        scanViewModel.scanPosQR(voucherCode){ state ->
            if (state !is ScanEvent.Loading) {
                binding.btSubmit.isEnabled = false
            }

            when (state) {
                is ScanEvent.Loading -> loader?.show()

                else -> loader?.dismiss()
            }

            when (state) {
                is ScanEvent.Success -> {
                    // A MerchantReward fills the message with the merchant name and an empty
                    // second argument. Every other reward goes through the cast below.
                    val message: Spanned = when (val reward = state.result.reward) {
                        is ScanToEarnResult.ScanReward.MerchantReward -> {
                            val merchantName = reward.merchantName
                            parseHtml(
                                getString(
                                    R.string.scan_to_earn_reward_received,
                                    merchantName,
                                    ""
                                )
                            )
                        }

                        else -> {
                            // Any reward that is not a MerchantReward is treated as a Balance, and
                            // the cast throws for any other subtype. A point card's balance is points.
                            val balance = reward as ScanToEarnResult.ScanReward.CashReward
                            // When cardDetail has no value yet, the condition is false and the
                            // amount is formatted as currency.
                            val amount = if (scanViewModel.cardDetail.value?.conditions?.isPointProgram == true) {
                                PriceFormatter.formatPoints(balance.amount)
                            } else CurrencyFormatter.format(balance.amount)
                            val cardNumber = balance.cardNumber
                            parseHtml(
                                getString(
                                    R.string.scan_to_earn_reward_received,
                                    amount,
                                    cardNumber
                                )
                            )
                        }
                    }

                    // Marks the success on the previous back stack entry's saved state under
                    // "scan-receipt", so the screen below can read it after returning. Nothing is
                    // set when there is no previous entry.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("scan-receipt", "OK")

                    // Prominent mode shows a popup whose dismissal navigates back instead of
                    // resetting the scanner. Otherwise a success banner appears and the screen
                    // stays open for further scans.
                    if (scanViewModel.isProminentScan) {
                        showScanMessagePopup(
                            image = R.drawable.ic_congratulation,
                            content = SpannableString(message),
                            actionButtonText = getString(R.string.oke)
                        ) {
                            navigateBack()
                        }
                    } else {
                        showScanMessageToast(
                            message = message,
                            success = true,
                        )
                    }
                }

                is ScanEvent.Error -> {
                    // handleError is given as the callback that receives the error body.
                    showStateForFragment(state.error) {
                        handleError(
                            errorBody = it
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Picks one of three outcomes in order: a lock when the error data carries both times, an
     * attempt warning when requestAttempt is under 3, and otherwise a message chosen by mapping
     * the system error message to a receipt status.
     */
    private fun handleError(errorBody: ErrorResponse?) {
        val currentTime = errorBody?.error?.data?.currentTime
        val lockedUntil = errorBody?.error?.data?.lockedUntil

        // The locked screen opens only when both currentTime and lockedUntil are non-blank.
        // With only one of them, the attempt or status handling below runs instead.
        if (!currentTime.isNullOrBlank() && !lockedUntil.isNullOrBlank()) {
            // Posts EmptyHolder on the EventBus before the locked dialog opens, passing
            // lockedUntil and currentTime with the SCAN_TO_EARN source.
            EventBus.post(EmptyHolder)
            navigate(
                R.id.locked_dialog,
                LockedFragment.createArguments(
                    requireContext(),
                    lockedUntil,
                    currentTime,
                    LockedFragment.LockSource.SCAN_TO_EARN
                )
            )
        } else {
            val attempt = errorBody?.error?.data?.requestAttempt

            // For example, attempt 2 shows the attempt message with "2". An attempt of 3 or more,
            // or a null attempt, falls through to status handling.
            if (attempt != null && attempt < 3) {
                val message = parseHtml(getString(R.string.scan_to_earn_error_attempt, "$attempt"))

                if (scanViewModel.isProminentScan) {
                    showScanMessagePopup(
                        image = R.drawable.ic_warning_filled,
                        content = message,
                        actionButtonText = getString(R.string.button_back).lowercase()
                    )
                } else {
                    showScanMessageToast(message, false)
                }
            } else {
                // May be null; it is passed to mapStatus as is, with null as the second argument.
                val errorMessage = errorBody?.error?.system?.message

                val customImage: Int
                val message: CharSequence

                // Each known status fixes both the message text and the icon. Only the popup uses
                // the icon; the banner always shows the info icon.
                when (ReceiptStatusMapper.mapStatus(errorMessage, null)) {
                    ReceiptStatusMapper.ReceiptStatus.USED -> {
                        message = getString(R.string.scan_to_earn_error_used)
                        customImage = R.drawable.ic_scan_used
                    }

                    ReceiptStatusMapper.ReceiptStatus.SUSPENDED -> {
                        message = getString(R.string.scan_to_earn_error_suspended)
                        customImage = R.drawable.ic_scan_suspended
                    }

                    ReceiptStatusMapper.ReceiptStatus.EXPIRED -> {
                        message = getString(R.string.scan_to_earn_error_expired)
                        customImage = R.drawable.ic_scan_expired2
                    }

                    ReceiptStatusMapper.ReceiptStatus.INVALID_CARD -> {
                        message = getString(R.string.label_receipt_error_invalid_card)
                        customImage = R.drawable.ic_warning_filled
                    }

                    ReceiptStatusMapper.ReceiptStatus.INVALID -> {
                        message = getString(R.string.label_receipt_error_invalid)
                        customImage = R.drawable.ic_warning_filled
                    }

                    ReceiptStatusMapper.ReceiptStatus.INACTIVE -> {
                        message = getString(R.string.scan_to_earn_error_inactive)
                        customImage = R.drawable.ic_warning_filled
                    }

                    else -> {
                        // Unmapped statuses prefer the server's display message and fall back to
                        // the generic invalid-receipt text.
                        message = errorBody?.displayMessage()
                            ?: getString(R.string.label_receipt_error_invalid)
                        customImage = R.drawable.ic_warning_filled
                    }
                }

                if (scanViewModel.isProminentScan) {
                    showScanMessagePopup(
                        image = customImage,
                        content = SpannableString(message),
                        actionButtonText = getString(R.string.button_back).lowercase()
                    )
                } else {
                    showScanMessageToast(
                        message = message,
                        success = false,
                    )
                }
            }
        }
    }

    /**
     * Calling requestCameraPermission again now finds the permission granted and attaches the
     * scanner.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (perms.contains(Manifest.permission.CAMERA)) {
            requestCameraPermission()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only a permanent denial opens the app settings dialog. Any other denial leaves the
        // denied view, whose button asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(requireActivity(), perms)) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards the result to EasyPermissions, with this fragment as the callbacks target.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@ScanReceiptFragment
        )
    }

    /**
     * Covers a permission granted while this screen was paused, for example in system settings.
     * The isAdded check stops the scanner from being replaced on every resume.
     */
    override fun onResume() {
        super.onResume()
        val permitted = EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.CAMERA
        )
        if (permitted && !scanFragment.isAdded) {
            requestCameraPermission()

        }
    }

    /**
     * Listeners are set up before the permission request, so the banner and submit wiring exist
     * before any scan result can arrive. The analytics event is logged once, with the first
     * non-null card detail.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance().trackScreen("Scan to Earn")
        setupListeners()
        requestCameraPermission()
        setupKeyboardListener()
        refresh()
        scanViewModel.cardDetail.filterNotNull().take(1).collectIn(lifecycleScope) {
            AnalyticsTracker.getInstance().logEvent(
                "view_scan_to_earn",
                AnalyticsTracker.EventBundles.cardBundle(it)
            )
        }
    }

    private fun setupKeyboardListener() {
        binding.run {
            // The close button appears only while the keyboard is open, and pressing it hides the
            // keyboard.
            setKeyboardVisibilityListener { isKeyboardVisible: Boolean ->
                if (isKeyboardVisible) {
                    bCloseBottom.visible()
                } else {
                    bCloseBottom.hide()
                }
            }
        }
    }


    companion object {
        /**
         * Wraps the prominent flag under "is_prominent_scan_to_earn".
         */
        fun createProminentArgs(isProminentScanToEarn: Boolean) = bundleOf(
            "is_prominent_scan_to_earn" to isProminentScanToEarn
        )

        /**
         * A null or blank number gives an empty bundle, so no "card_number" key is present.
         */
        fun createCardArgs(otherCardNumber: String?) =
            if (otherCardNumber.isNullOrBlank()) {
                bundleOf()
            } else {
                bundleOf("card_number" to otherCardNumber)
            }
    }
}
