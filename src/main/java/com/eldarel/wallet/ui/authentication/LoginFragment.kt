/*
 * Runs the login screen. A child phone-input widget and the Google credentials hint picker supply
 * a phone number to the activity-scoped AuthViewModel, and its phone and email flows enable the
 * continue button. On continue, the view model's PIN check chooses the next step: a known device
 * that has a PIN goes to the PIN screen, and any other device requests an OTP over a channel taken
 * from remote config. The result of the OTP request picks the next destination. The observers set
 * up in onViewCreated do three things: the lock check either opens the locked screen or starts the
 * hint picker, a banner is shown for the login placement, and the dev-only buttons are set up.
 */
package com.eldarel.wallet.ui.authentication

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.common.widget.BannerView
import com.eldarel.wallet.common.widget.PhoneNumberInputFragment
import com.eldarel.wallet.databinding.FragmentLoginBinding
import com.eldarel.wallet.ui.authentication.model.LoginRequest
import com.eldarel.wallet.ui.pin.PinContract
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.showSnackbar
import com.eldarel.wallet.utils.showToast
import by.kirich1409.viewbindingdelegate.viewBinding
import app.dialog.MessageDialog
import app.ui2.AnalyticsTracker
import app.ui2.RestoreTracker
import app.ui2.showGenericStateForFragment
import app.ui2.showStateForFragment
import kotlinx.coroutines.flow.combine
import logging.Logger
import app.login.state.OtpRequestState
import remoteconfig.RemoteConfigParser
import app.merchant.api.Outcome
import app.ui.dialog.DevSettingsDialog
import app.wallet.model2.RequestState

class LoginFragment : LoginFragmentHiltBase(R.layout.fragment_login) {

    companion object

    /**
     * The view model is scoped to the activity, so its phone and email flows and its login state
     * are shared with other fragments hosted by the same activity, such as the verification screen
     * reached after an OTP.
     */
    private val viewModel by activityViewModels<AuthViewModel>()
    /**
     * Set to true before the picker intent is even built and never reset here. The hint picker
     * therefore opens at most once per fragment instance, even if the lock check emits several
     * times or the launch throws.
     */
    private var hintRequested = false
    private val binding by viewBinding(FragmentLoginBinding::bind)

    /**
     * Looked up lazily from the child fragment manager. It must only be read once the layout's
     * child fragment exists, because the non-null cast throws otherwise.
     */
    private val phoneInput by lazy {
        childFragmentManager.findFragmentById(R.id.phoneInputWidget) as PhoneNumberInputFragment
    }

    /**
     * Built on first use by launchHintRequest, with only the credentials API added.
     */
    private val credentialsClient by lazy {
        GoogleApiClient.Builder(requireContext())
            .addApi(Auth.CREDENTIALS_API)
            .build()
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. Any
     * result other than PinSuccess logs the user out, and the logout callback's two values are
     * ignored.
     */
    private val pinLauncher = registerForActivityResult(PinContract()) { pinResult ->
        when (pinResult) {
            is PinContract.PinResult.PinSuccess -> {} // do nothing
            else -> {
                // logout
                viewModel.logOut { _, _ -> }
            }
        }
    }

    private fun setupPhoneInput() = with(binding) {
        versionText.text = "1.7"

        // The options hide the clear icon and show the contact picker.
        phoneInput.arguments = PhoneNumberInputFragment.createArguments(
            PhoneNumberInputFragment.Options(clearDrawable = null, showContact = true)
        )

        // Every phone change is pushed into the view model's flow. That flow drives the continue
        // button's enabled state and is read later by the PIN and OTP steps.
        phoneInput.setPhoneListener {
            viewModel.phoneNumberFlow.value = it
        }

        continueButton.setOnClickListener {

            // The callback can fire once per request state. Loading disables the button and shows
            // the loader, and every later state re-enables the button before the result is
            // handled.
            viewModel.checkPin { response ->
                if (response is RequestState.Loading) {
                    continueButton.isEnabled = false
                    loader?.show()
                } else {
                    continueButton.isEnabled = true
                    loader?.hide()
                }
                when (response) {
                    is RequestState.Success -> {
                        val data = response.data
                        // The PIN path needs isHavePin to be exactly true and isNewDevice not
                        // true, so a null isNewDevice counts as a known device. For example,
                        // isHavePin=true with isNewDevice=null opens the PIN screen, while
                        // isHavePin=null falls through to an OTP request.
                        if (data.isHavePin == true && data.isNewDevice != true) {
                            val phone = viewModel.phoneNumberFlow.value
                            val email = viewModel.emailFlow.value

                            // The PIN screen is launched only when a phone number or a non-blank
                            // email is present.
                            if (phone == null && email.isNullOrBlank()) {
                                showToast(getString(R.string.something_went_wrong))
                            } else {
                                pinLauncher.launch(PinContract.PinInput(email, phone))
                            }
                        } else {
                            // request otp
                            val remoteConfig = RemoteConfigParser.parseAppConfig()
                            // WhatsApp is enabled unless the config explicitly sets it to false,
                            // including when no config could be parsed. SMS is enabled only when
                            // the config sets it to true. With a null config, the options resolve
                            // to WhatsApp only.
                            val options = mapOf<String, Boolean>(
                                "whatsapp" to (remoteConfig?.loginWhatsapp != false),
                                "sms" to (remoteConfig?.loginText == true),
                            )

                            val activeOptions = options.count { it.value }

                            // With both channels on, the user picks one on requestWayFragment.
                            // With exactly one on, that channel is used directly. With both off
                            // (count 0), firstOrNull returns null and a toast is shown instead.
                            if (activeOptions > 1) {
                                hideKeyboard()
                                navigate(R.id.requestWayFragment)
                            } else {
                                val option = options.entries.firstOrNull { it.value }

                                when (option?.key) {
                                    null -> {
                                        showToast(getString(R.string.something_went_wrong))
                                    }
                                    "whatsapp" -> {
                                        AnalyticsTracker.getInstance()
                                            .logEvent("request_otp_whatsapp")
                                        sendOtp("whatsapp")
                                    }
                                    "sms" -> {
                                        AnalyticsTracker.getInstance()
                                            .logEvent("request_otp_sms")
                                        sendOtp("sms")
                                    }
                                    "email" -> {
                                        sendOtp("email")
                                    }
                                    else -> throw IllegalArgumentException("no otp method defined")
                                }
                            }
                        }
                    }
                    is RequestState.Error -> {
                        // Errors are passed to the shared state handler rather than being shown
                        // here.
                        response.error.let {
                            showStateForFragment(it)
                        }
                    }
                    else -> Unit
                }
            }

        }
    }

    /**
     * The method string is sent as the OTP channel in the phone login request and is also logged
     * as the analytics "method" parameter.
     */
    private fun sendOtp(method: String) {
        val phoneNumber = viewModel.phoneNumberFlow.value
        // A phone number whose national number is 0 is treated as not entered, and the user is
        // asked to fill in the login field instead.
        if (phoneNumber != null && phoneNumber.nationalNumber != 0L) {
            with(binding) {
                hideKeyboard()
                continueButton.isEnabled = false

                AnalyticsTracker.getInstance()
                    .logEvent("click_send_otp_method", bundleOf("method" to method))

                // The callback is invoked per request state. The button stays disabled and the
                // loader shown only while the state is Loading.
                viewModel.login(
                    LoginRequest.ByPhone(
                        phoneNumber.countryCode,
                        phoneNumber.format,
                        method
                    )
                ) { result ->
                    if (result is OtpRequestState.Loading) {
                        loader?.show()
                        continueButton.isEnabled = false
                    } else {
                        continueButton.isEnabled = true
                        loader?.dismiss()
                    }
                    when (result) {
                        is OtpRequestState.Success -> {
                            navigate(R.id.verificationFragment)
                        }
                        is OtpRequestState.Rejected -> {
                            // A rejected number opens the URL returned with the result, using the
                            // blog label as its title.
                            openUrl(
                                result.url,
                                requireContext().getString(R.string.blog_label)
                            )
                        }
                        is OtpRequestState.Registered -> {
                            // An already registered number goes to the pending review screen,
                            // carrying the email returned with the result.
                            navigate(
                                R.id.pendingReviewFragment,
                                PendingReviewFragment.newArguments(result.email)
                            )
                        }
                        is OtpRequestState.Failed -> {
                            showStateForFragment(result.error)
                        }
                        is OtpRequestState.Loading -> {}
                        // A locked or rate-limited number leads to the locked screen.
                        OtpRequestState.Locked, OtpRequestState.RateLimited -> {
                            navigate(R.id.lockedFragment)
                        }
                    }
                }
            }
        } else {
            // The login label is inserted into the error_fill_field template.
            showSnackbar(
                String.format(
                    getString(R.string.error_fill_field),
                    getString(R.string.login_label)
                )
            )
        }
    }

    private fun observeData() = with(binding) {
        // the continue button is enabled once a phone number or an email is present
        val isInputSatisfied = viewModel.phoneNumberFlow.combine(viewModel.emailFlow) { number, email ->
            number != null || (email.isNullOrBlank().not())
        }
        // Collection runs only while the view is at least started, and it ends with the view's
        // lifecycle, so the button is never touched after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            isInputSatisfied.collect {
                continueButton.isEnabled = it
            }
        }

        // Only a Success outcome with non-null data can lead to the locked screen or the hint
        // picker. Every state, including loading and errors, is also passed to
        // showGenericStateForFragment.
        viewModel.checkUserIsLock().observe(viewLifecycleOwner) { state ->
            (state as? Outcome.Success)?.let {
                val data = it.value.data ?: return@let
                if (data.isLocked) {
                    // show screen
                    navigate(
                        R.id.lockedFragment, LockedFragment.createArguments(
                            requireContext(),
                            data.lockedUntil,
                            data.currentTime
                        )
                    )
                } else {
                    // The hint picker is tried only after the account is confirmed not locked, and
                    // launchHintRequest still applies its own once-only guard.
                    launchHintRequest()
                }
            }
            showGenericStateForFragment(state)
        }

        // A null banner collapses the holder. The action and close buttons both mark the banner
        // read and collapse it, and the expand button opens a dialog that uses the banner's
        // content as its title.
        viewModel.getBannerByTag(Banner.Placement.Login).observe(viewLifecycleOwner) { banner ->
            if (banner != null) {
                bannerView.show(banner.content ?: "", banner.actionText, banner.image)
                bannerView.onActionListener = object : BannerView.OnActionListener {
                    override fun onExpandClick() {
                        MessageDialog.MessageDialogBuilder()
                            .setIconUrl(banner.image)
                            .setButtonText(banner.actionText)
                            .setTitle(banner.content)
                            .build(bannerView.context).show()
                    }

                    override fun onActionClick() {
                        viewModel.setBannerRead(banner)
                        bannerHolder.collapse()
                    }

                    override fun onCloseClick() {
                        viewModel.setBannerRead(banner)
                        bannerHolder.collapse()
                    }
                }
                bannerHolder.expand()
            } else {
                bannerHolder.collapse()
            }
        }

        // The skip button is shown only in dev mode. It clears the dev settings and then
        // force-exits the hosting activity.
        if (viewModel.isDevMode) {
            skipButton.visibility = View.VISIBLE
        } else {
            skipButton.visibility = View.GONE
        }

        helpButton.visibility = View.GONE
        helpButton.setOnClickListener {
            showHelpDialog()
        }

        skipButton.setOnClickListener {
            viewModel.clearDevSettings()
            (activity as BaseActivity).forceExit()
        }
    }

    /**
     * The dialog's callback force-exits the host. The cast to BaseActivity throws if the fragment
     * is hosted by any other activity.
     */
    private fun showHelpDialog() {
        DevSettingsDialog {
            (activity as BaseActivity).forceExit()
        }.show(childFragmentManager, null)
    }

    private fun launchHintRequest() {
        // Skipped when running under Espresso, and after the first attempt.
        if (!TadaApp.isEspressoPresent() && !hintRequested) {
            try {
                val hintRequest = HintRequest.Builder()
                    .setPhoneNumberIdentifierSupported(true)
                    .build()
                hintRequested = true
                val intent: PendingIntent =
                    Auth.CredentialsApi.getHintPickerIntent(credentialsClient, hintRequest)
                // The request code 1002 is the one onActivityResult matches. The result is
                // delivered to this fragment, with the fragment's arguments passed as the launch
                // options.
                startIntentSenderForResult(intent.intentSender, 1002, null, 0, 0, 0, arguments)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(e.message ?: "error request hint")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code is used. For a phone-number hint, the credential
        // id holds the chosen number, which is written into the phone input.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.let { credential ->
                credential.id?.let {
                    phoneInput.setNumberInput(it)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The view event is logged on every start, while "view_login" in onViewCreated is logged
        // once per view creation.
        AnalyticsTracker.getInstance()
            .logViewEvent("Login")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RestoreTracker.trackContactRestore(requireContext(), null)
        // The phone input is set up before the observers are registered.
        setupPhoneInput()
        observeData()
        AnalyticsTracker.getInstance().logEvent("view_login")
    }
}
