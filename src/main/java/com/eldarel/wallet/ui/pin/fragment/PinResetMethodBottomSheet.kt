/*
 * Lets the user pick how a PIN-reset one-time code is sent, then routes on the outcome of that
 * request. onCreateView chooses which delivery buttons are visible from the app's login type and
 * remote config. onViewCreated wires each button to sendOtpByMethod, which passes the method to
 * the activity-scoped PinViewModel and handles each state it reports. Buttons stay disabled while
 * a request runs and are re-enabled on any non-loading state.
 */
package com.eldarel.wallet.ui.pin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.databinding.BottomSheetPinResetMethodBinding
import com.eldarel.wallet.ui.pin.PinViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.show
import app.ui2.AnalyticsTracker
import app.ui2.showStateForFragment
import app.settings.LoadingDialogHelper
import app.login.state.OtpRequestState
import remoteconfig.RemoteConfigParser
import by.kirich1409.viewbindingdelegate.viewBinding
class PinResetMethodBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this sheet shares one PinViewModel instance with the other
     * fragments of that activity.
     */
    private val viewModel: PinViewModel by viewModels(ownerProducer = { requireActivity() })
    private val binding: BottomSheetPinResetMethodBinding by viewBinding(BottomSheetPinResetMethodBinding::bind)

    /**
     * Built lazily on first use because it needs a context, which exists only once the fragment is
     * attached.
     */
    val loader: AlertDialog? by lazy { LoadingDialogHelper().createDialog(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding inflated here supplies the root view; the delegated binding field later binds
        // to that same root in onViewCreated.
        val bnd = BottomSheetPinResetMethodBinding.inflate(inflater)
        val app = (requireActivity().application as TadaApp)
        val userType = app.getLoginType()
        // Email users see only the email button; all other login types never see it.
        if (userType == "email") {
            bnd.bEmail.show()
            bnd.bWhatsapp.hide()
            bnd.bSms.hide()
        } else {
            bnd.bEmail.hide()
            val appConfig = RemoteConfigParser.parseAppConfig()
            // With no parsed config, WhatsApp is shown and SMS hidden by default.
            val isWhatsappEnabled = appConfig?.loginWhatsapp ?: true
            val isTextEnabled = appConfig?.loginText ?: false
            if (isWhatsappEnabled) {
                bnd.bWhatsapp.show()
            } else {
                bnd.bWhatsapp.hide()
            }
            if (isTextEnabled) {
                bnd.bSms.show()
            } else {
                bnd.bSms.hide()
            }
        }
        return bnd.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bWhatsapp.setOnClickListener {
            AnalyticsTracker.getInstanceLazy().logEvent("request_otp_whatsapp")
            sendOtpByMethod("whatsapp")
        }
        binding.bSms.setOnClickListener {
            AnalyticsTracker.getInstanceLazy().logEvent("request_otp_sms")
            sendOtpByMethod("sms")
        }
        binding.bEmail.setOnClickListener {
            sendOtpByMethod("email")
        }
    }

    private fun sendOtpByMethod(via: String) {
        hideKeyboard()
        setButtonsEnabled(false)
        AnalyticsTracker.getInstanceLazy().logEvent("click_send_otp_method", bundleOf("method" to via))
        // Loading shows the loader, and any other state hides it and re-enables the buttons before
        // the second when acts on it.
        viewModel.sendOtp(via) {
            when (it) {
                is OtpRequestState.Loading -> loader?.show()
                else -> {
                    loader?.hide()
                    setButtonsEnabled(true)
                }
            }
            when (it) {
                is OtpRequestState.Rejected -> {
                    // The sheet stays open and the URL carried by the rejection is opened.
                    openUrl(it.url, requireContext().getString(R.string.otp_method_text))
                }
                is OtpRequestState.Failed -> {
                    // The sheet is dismissed first, then the error is shown through this fragment.
                    dismiss()
                    showStateForFragment(this, it.error)
                }
                // The code was sent, or one sent before is still valid: the OTP entry screen opens.
                is OtpRequestState.Success -> {
                    findNavController().navigate(R.id.pinOtpFragment)
                }
                // A locked or rate-limited contact leads to the locked screen.
                OtpRequestState.Locked, OtpRequestState.RateLimited -> {
                    findNavController().navigate(R.id.lockedFragment)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Covers all three buttons, including hidden ones, so a double tap cannot start a second
     * request.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.bWhatsapp.isEnabled = enabled
        binding.bSms.isEnabled = enabled
        binding.bEmail.isEnabled = enabled
    }
}
