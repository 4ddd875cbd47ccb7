/*
 * Bottom sheet for choosing whether the one-time code is sent by SMS or WhatsApp. It reads the
 * phone number from the AuthViewModel it shares with the host activity. Remote config decides
 * which buttons appear. Each tap logs analytics, checks the number, sends a LoginRequest.ByPhone
 * through the view model, and then reacts to each OtpRequestState. A loading state shows the
 * loader; the final state navigates, opens a URL, or shows the error.
 */
package com.eldarel.wallet.ui.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.wallet.R
import app.ui.binding2.FooterBinding
import com.eldarel.wallet.ui.authentication.model.LoginRequest
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.showMessage
import app.settings.LoadingDialogHelper
import app.ui2.AnalyticsTracker
import app.ui2.showStateForFragment
import app.login.state.OtpRequestState
import remoteconfig.RemoteConfigParser

class OtpMethodBottomSheet : OtpMethodBottomSheetHiltBase() {
    /**
     * Scoped to the activity, so this is the same instance other fragments use, and
     * phoneNumberFlow already holds whatever they set.
     */
    private val viewModel: AuthViewModel by activityViewModels()
    private val binding by viewBinding(FooterBinding::bind)
    /**
     * The dialog is built lazily on first show or dismiss and needs a context, so it must not be
     * touched before the fragment is attached.
     */
    val loader: AlertDialog? by lazy {
        LoadingDialogHelper().createDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FooterBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttonPrimary.setOnClickListener { // Send SMS
            AnalyticsTracker.instanceLazy.logEvent("request_otp_sms") // Analytics
            requestOtp("sms")
        }
        binding.buttonSecondary.setOnClickListener { // Send WhatsApp
            AnalyticsTracker.instanceLazy.logEvent("request_otp_whatsapp") // Analytics
            requestOtp("whatsapp")
        }
        val cfg = RemoteConfigParser.parseAppConfig()
        // WhatsApp is shown by default. With no config, or no loginWhatsapp value, the button
        // stays visible.
        val isWhatsappEnabled = cfg?.loginWhatsapp ?: true
        binding.buttonSecondary.visibility = if (isWhatsappEnabled) View.VISIBLE else View.GONE
        // SMS works the opposite way: a missing config or missing loginText hides it. For example,
        // with no config at all only the WhatsApp button appears.
        binding.buttonPrimary.visibility = if (cfg?.loginText ?: false) View.VISIBLE else View.GONE
    }

    private fun requestOtp(method: String) {
        val value = viewModel.phoneNumberFlow.value
        // A null value or a national number of 0 counts as empty and leads to the fill-field
        // message below.
        if (value != null && value.nationalNumber != 0L) {
            hideKeyboard()
            // The buttons are disabled before the request so repeated taps cannot send duplicate
            // requests while the first state is pending.
            setButtonsEnabled(false)
            val request = LoginRequest.ByPhone(
                countryCode = value.countryCode,
                phoneNumber = value.format,
                via = method
            )
            AnalyticsTracker.instanceLazy.logEvent("click_send_otp_method", bundleOf("method" to method))
            // The callback may fire several times. Loading shows the loader and keeps the buttons
            // disabled; any later state re-enables them and dismisses the loader.
            viewModel.login(loginRequest = request) { state ->
                val isLoading = state is OtpRequestState.Loading
                if (isLoading) {
                    loader?.show()
                    setButtonsEnabled(false)
                }
                else {
                    setButtonsEnabled(true)
                    loader?.dismiss()
                }
                // Locked and RateLimited both lead to lockedFragment. Registered passes its email
                // to the pending-review screen. Loading and any unlisted states fall through to
                // the empty branch.
                when (state) {
                    // A locked or rate-limited number leads to the locked screen.
                    OtpRequestState.Locked, OtpRequestState.RateLimited -> findNavController().navigate(R.id.lockedFragment)
                    is OtpRequestState.Success -> findNavController().navigate(R.id.navigateFromOtpMethod)
                    is OtpRequestState.Registered -> {
                        findNavController().navigate(
                            R.id.navigateToPendingReview,
                            PendingReviewFragment.newArguments(state.email)
                        )
                    }
                    is OtpRequestState.Rejected -> openUrl(state.url, getString(R.string.error_repackaged_app))
                    is OtpRequestState.Failed -> showStateForFragment(state.error)
                    else -> {} // Ignore
                }
            }
        } else {
            val msgFmt = getString(R.string.error_fill_field)
            // The phone-number hint text is inserted into the fill-field template to build the
            // shown message.
            val msg = String.format(msgFmt, getString(R.string.hint_phone_number))
            showMessage(msg)
        }
    }

    /**
     * Both buttons are toggled together, including one hidden by remote config, so their enabled
     * state always matches.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.apply {
            buttonSecondary.isEnabled = enabled
            buttonPrimary.isEnabled = enabled
        }
    }

}
