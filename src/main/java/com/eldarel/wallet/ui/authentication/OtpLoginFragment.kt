/*
 * Drives the one-time-code step of login: it requests and checks a six-digit code, then hands off
 * to a PIN screen and, on success, to the main screen. Codes reach the pin field three ways:
 * typing, a paste hint fed by a clipboard check, and SMS data arriving over RxBus through the
 * shared view model's messageLiveData. Six characters trigger verifyOtp, whose completed state
 * asks checkPin which of two activity-result launchers to use; both end in handlePinResult. A
 * CountDownTimer keeps resend disabled for otpCooldown milliseconds, a fresh code restarts it, and
 * onDestroy cancels it and disposes the SMS subscription.
 */
package com.eldarel.wallet.ui.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.wallet.R
import com.eldarel.wallet.common.widget.BannerView
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.services.SMSBroadcastReceiver
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.authentication.model.LoginRequest
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.ui.pin.PinContract
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import com.eldarel.wallet.databinding.FragmentInputVerificationCodeBinding
import app.dialog.MessageDialog
import app.catalog.formatDuration
import app.ui2.AnalyticsTracker
import app.ui2.KeyboardHelper
import app.ui2.RxBus
import app.ui2.SoftKeyboard
import app.ui2.getClipboardText
import app.ui2.showErrorForFragment
import app.ui2.showStateForFragment
import io.reactivex.rxjava3.disposables.Disposable
import app.wallet.model2.RequestState
import app.login.state.LoginState
import app.login.state.OtpRequestState
import app.login.state.VerificationState
import com.google.android.gms.auth.api.phone.SmsRetriever

class OtpLoginFragment : OtpLoginFragmentHiltBase() {
    /**
     * Scoped to the host activity, so the phone, email, login method and cooldown set on earlier
     * steps are read from the same instance here.
     */
    private val viewModel by activityViewModels<AuthViewModel>()

    /**
     * Null whenever no countdown runs; onFinish clears it, and startCountdown cancels any previous
     * timer before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    // OTPs read from incoming SMS are pushed into the pin view
    private val smsSubscription: Disposable = RxBus.listen(SMSBroadcastReceiver.Data::class.java)
        .subscribe {
            // The subscription is made when the fragment is constructed, not per view, and lives
            // until onDestroy; postValue may be called from any thread, and the observer in
            // setupListeners writes the value into pinView.
            viewModel.messageLiveData.postValue(it.otp)
        }

    /**
     * Used when the user has no PIN yet; PinPasswordContract turns RESULT_OK into PinSuccess and
     * every other code into PinCancelled.
     */
    private val pinLauncher = registerForActivityResult(PinPasswordContract()) {
        handlePinResult(it)
    }

    /**
     * Used when checkPin reports an existing PIN; both launchers are registered as properties so
     * registration happens before the fragment starts, and both route to handlePinResult.
     */
    private val pinResultLauncher = registerForActivityResult(PinContract()) {
        handlePinResult(it)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.instance.logViewEvent("Verification")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        initScreen()

        // A null banner collapses the expandable area; action and close both mark the banner read
        // and collapse it again.
        viewModel.getBannerByTag(Banner.Placement.Login).observe(viewLifecycleOwner) { banner ->
            if (banner != null) {
                binding.banner.show(banner.content ?: "", banner.actionText, banner.image)
                binding.banner.onActionListener = object : BannerView.OnActionListener {
                    override fun onActionClick() {
                        viewModel.setBannerRead(banner)
                        binding.expandableLayout.collapse()
                    }

                    override fun onCloseClick() {
                        viewModel.setBannerRead(banner)
                        binding.expandableLayout.collapse()
                    }

                    // Expanding opens a dialog with the banner image, action text and content as
                    // title, and does not mark the banner read.
                    override fun onExpandClick() {
                        MessageDialog.MessageDialogBuilder()
                            .setIconUrl(banner.image)
                            .setButtonText(banner.actionText)
                            .setTitle(banner.content)
                            .build(binding.banner.context)
                            .show()
                    }
                }
                binding.expandableLayout.expand()
            } else {
                binding.expandableLayout.collapse()
            }
        }

        // The phone entry is null when phoneNumberFlow holds no value; both keys are put in the
        // bundle either way.
        AnalyticsTracker.instance.logEvent(
            "view_input_otp",
            bundleOf("phone" to viewModel.phoneNumberFlow.value?.format,
                "email" to viewModel.emailFlow.value
            )
        )
    }

    /**
     * Shows where the code was sent for the current login method, then starts the resend cooldown.
     */
    private fun initScreen() = binding.apply {
        showLoginInfo(viewModel.loginMethod)
        startCountdown()
    }

    /**
     * Each call restarts SMS retrieval, cancels any running timer and disables resend, so a call
     * after a new code gives a full cooldown.
     */
    private fun startCountdown() {
        val views = binding
        SmsRetriever.getClient(requireContext()).startSmsRetriever()
        countDownTimer?.cancel()
        disableResend()
        val cooldown = viewModel.otpCooldown
        countDownTimer = object : CountDownTimer(cooldown, 1000) {
            override fun onFinish() {
                countDownTimer = null
                // Resend is enabled again; once the number is blocked it offers a call instead.
                enableResend(viewModel.isOtpLoginBlocked)
            }

            override fun onTick(millisUntilFinished: Long) {
                // One second is added so the label never shows zero while ticking: with 300 ms
                // left it formats 1,300 ms.
                val remaining = formatDuration(millisUntilFinished + 1000, false)
                // Any exception while setting the text stops the timer instead of propagating out
                // of onTick.
                try {
                    views.hintText.text = remaining
                } catch (e: Exception) {
                    e.printStackTrace()
                    countDownTimer?.cancel()
                }
            }
        }.start()
    }

    private fun setupListeners() {
        binding.closeButton.setOnClickListener { showHelpDialog() }

        // Anything posted to messageLiveData lands in the pin view, which then goes through the
        // six-character check in afterTextChanged.
        viewModel.messageLiveData.observe(viewLifecycleOwner) { otp ->
            binding.pinView.setText(otp)
        }

        shake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // When the shake animation ends the field is cleared, refocused and shown again, and
            // the small loader hidden.
            override fun onAnimationEnd(animation: Animation) {
                binding.pinView.setText("")
                binding.pinView.requestFocus()
                binding.pinView.show()
                binding.smallLoader.hide()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Null or blank paste text is ignored.
        binding.pasteHintView.onClick = {
            if (!it.isNullOrBlank()) {
                binding.pinView.setText(it)
            }
        }

        // Long-press is turned off, so the paste hint is the offered way to paste.
        binding.pinView.isLongClickable = false
        binding.pinView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.hideKeyboard(activity)
                binding.pinView.clearFocus()
            }
            // Returning false leaves the editor action to default handling as well.
            false
        }
        binding.pinView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The clipboard is read 250 ms after focus and only if the fragment is still
                // resumed.
                binding.pinView.postDelayed({
                    if (isResumed) {
                        checkClipboardData(binding, requireContext())
                    }
                }, 250)
            } else {
                binding.pasteHintView.hide()
            }
        }
        binding.pinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Exactly six characters send the code and clear the field; shorter text just waits.
            override fun afterTextChanged(tempPin: Editable?) {
                if (tempPin != null) {
                    if (tempPin.toString().length == 6) {
                        verifyOtp(tempPin.toString())
                        // Clearing calls afterTextChanged again with empty text, which only
                        // touches the error flag.
                        tempPin.clear()
                    }

                    // When errorShown is set, the next text change only resets it, so the status
                    // error survives the field being cleared; later changes hide it.
                    if (errorShown) {
                        errorShown = false
                    } else {
                        hideStatusError()
                    }
                }
            }
        })
        binding.hintText.setOnClickListener { onOtpRequestClicked() }

        binding.backButton.setOnClickListener { onBackClicked() }
    }

    private fun focusPinView() {
        SoftKeyboard.showKeyboard(binding.pinView)
    }

    /**
     * Only clipboard text of exactly six characters that parses as an Int is offered; anything
     * else hides the hint. Example: "012345" parses to 12345, and padStart gives back "012345".
     */
    private fun checkClipboardData(binding: FragmentInputVerificationCodeBinding, context: Context) {
        val clipboardContent = getClipboardText(context)

        val otpCode = if (clipboardContent?.length == 6) {
            clipboardContent.toIntOrNull()
        } else {
            null
        }

        if (otpCode != null) {
            // keep leading zeros of the six-digit code
            binding.pasteHintView.setTextToPaste(otpCode.toString().padStart(6, '0'))
            binding.pasteHintView.show()
        } else {
            binding.pasteHintView.hide()
        }
    }

    private fun showHelpDialog() {
        // Passes the formatted phone, or an empty string when none is known; the dialog is shown
        // only when createDialog returns one.
        createDialog(viewModel.phoneNumberFlow.value?.format.orEmpty())?.show()
    }

    private fun onOtpRequestClicked() {
        // Once the number is blocked, the button calls dialNumber with a string resource instead of
        // requesting a new code.
        if (viewModel.isOtpLoginBlocked) {
            ContactActions.dialNumber(requireActivity(),
                getString(R.string.message_request_otp_to_tada))
        } else {
            observeOtpRequest()
        }
    }

    private fun onBackClicked() {
        // Delegates to the activity's back handling; does nothing when the fragment is detached.
        activity?.onBackPressed()
    }

    /**
     * Does nothing when loginMethod is null, so no request is made and the countdown is not
     * restarted.
     */
    private fun observeOtpRequest() = viewModel.loginMethod?.let {
        viewModel.login(it) { state ->
            when(state) {
                is OtpRequestState.Success -> {
                    // A fresh code restarts the cooldown and shows the delivery channel again.
                    startCountdown()
                    // The success data is turned back into a login request to refresh the delivery
                    // info shown.
                    showLoginInfo(LoginRequest.fromPreLoginArg(state.data))
                }
                is OtpRequestState.Failed -> showErrorForFragment(this, state.error)
                // A locked account and rate limiting both open the block screen; loading and other
                // states are ignored.
                OtpRequestState.Locked,
                OtpRequestState.RateLimited -> navigate(R.id.blockAccount)
                else -> {}
            }
        }
    }

    private fun verifyOtp(otp: String) {
        // Loading hides the keyboard and swaps the field for a loader with back disabled; every
        // other state restores these before handling the outcome.
        viewModel.verifyOtp(otp) { state ->
            if (state is VerificationState.Loading) {
                hideKeyboard()
                binding.backButton.isEnabled = false
                binding.pinView.hide()
                binding.smallLoader.show()
            } else {
                binding.backButton.isEnabled = true
                binding.pinView.show()
                binding.smallLoader.hide()

                when(state) {
                    is VerificationState.Failed -> {
                        // requestRemaining picks the path: above zero shows the remaining attempts
                        // and reopens the keyboard, exactly zero opens the block screen with
                        // lockedUntil and currentTime, and null falls back to the message text.
                        showStateForFragment(state.error, onErrorResponse = { response ->
                            val data = response?.error?.data
                            val requestRemaining = data?.requestRemaining

                            if (requestRemaining != null && requestRemaining > 0) {
                                showErrorOTP(requestRemaining)
                                SoftKeyboard.showKeyboard(binding.pinView)
                            } else if (requestRemaining != null && requestRemaining == 0) {
                                // data is non-null here because requestRemaining was read from it.
                                findNavController().navigate(R.id.blockAccount,
                                    LockedFragment.createArguments(requireContext(),
                                        data!!.lockedUntil, data.currentTime))
                            } else if (response != null) {
                                val msg = response.displayMessage()

                                if (msg != null) {
                                    // A message containing TooManyRequest in any case, or account
                                    // is locked in exact case, opens the block screen without lock
                                    // times; other messages are shown as errors, and a null
                                    // message shows nothing.
                                    if (!msg.contains("TooManyRequest", true)
                                        && !msg.contains("account is locked")
                                    ) {
                                        showErrorForFragment(this, state.error)
                                    } else {
                                        findNavController().navigate(R.id.blockAccount)
                                    }
                                }
                            }
                        })
                    }
                    VerificationState.NoUser -> {
                        showToast(R.string.error_occurred)
                    }
                    is VerificationState.Completed -> {
                        val email = state.user.email
                        val phone = state.user.phone

                        viewModel.checkPin(state.user.email, state.user.phone, state.user.countryCode) {
                            // The first when only drives the loader; the second acts on the
                            // outcome, so both run for every state.
                            when(it) {
                                is RequestState.Loading -> loader?.show()
                                else -> loader?.hide()
                            }

                            when(it) {
                                is RequestState.Success ->  {
                                    // Only an explicit true selects the existing-PIN flow; false
                                    // or null starts PIN setup. A null phone is passed on as null
                                    // rather than parsed.
                                    if (it.data.isHavePin == true) {
                                        pinResultLauncher.launch(
                                            PinContract.PinInput(
                                                email,
                                                phone?.let { p ->
                                                    PhoneNumber.parse(p)
                                                }
                                            )
                                        )
                                    } else {
                                        pinLauncher.launch(OtpLoginArgs(
                                            email,
                                            phone?.let { p ->
                                                PhoneNumber.parse(p)
                                            }
                                        ))
                                    }
                                }
                                is RequestState.Error -> showErrorForFragment(this, it.error)
                                else -> {}
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun handlePinResult(pinResult: PinContract.PinResult) {
        // Any result other than PinSuccess logs out and navigates back up.
        if (pinResult is PinContract.PinResult.PinSuccess) {
            viewModel.fetchUserInfo {
                when(it) {
                    is LoginState.Loading -> loader?.show()
                    else -> loader?.dismiss()
                }

                when(it) {
                    is LoginState.LoggedIn -> {
                        // On login the user is identified for analytics and a login event logged
                        // before MainActivity starts with the card number.
                        val params = AnalyticsTracker.EventBundles.fromUser(it.user)
                        AnalyticsTracker.instance.identifyUser(it.user)
                        AnalyticsTracker.instance.logEvent("login", params)

                        activity?.startActivity(MainActivity.createIntent(requireContext(),
                            it.cardNumber))
                        // Finishing the login activity keeps back from the main screen from
                        // returning here.
                        activity?.finish()
                    }
                    is LoginState.NotLoggedIn -> {
                        // NotLoggedIn only shows a toast and leaves the user on this screen.
                        showToast(R.string.error_occurred)
                    }
                    else -> {
                    }
                }
            }
        } else {
            viewModel.logOut { _, _ ->
                findNavController().navigateUp()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted so the keyboard is requested after work already queued on the view.
        binding.pinView.post { focusPinView() }
    }

    /**
     * The timer and SMS subscription belong to the fragment, not its view, so they are released
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()

        currentDialog?.cancel()
        countDownTimer?.cancel()
        if (!smsSubscription.isDisposed) {
            smsSubscription.dispose()
        }
    }

    override fun onPause() {
        // Moving focus away makes pinView lose it, which hides the paste hint; focus on resume
        // then runs the clipboard check again.
        binding.otpScroller.requestFocus()

        super.onPause()
    }

    /**
     * Identity handed to PinActivity when the user has no PIN.
     */
    class OtpLoginArgs(val email: String?, val phoneNumber: PhoneNumber?)

    class PinPasswordContract :
        ActivityResultContract<OtpLoginArgs, PinContract.PinResult>() {

        override fun createIntent(context: Context, input: OtpLoginArgs): Intent {
            return PinActivity.setupPinIntent(context, input.email, input.phoneNumber)
        }

        /**
         * The returned intent is ignored; only RESULT_OK counts as success, so a back press gives
         * PinCancelled.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): PinContract.PinResult {
            return if (resultCode == Activity.RESULT_OK) {
                PinContract.PinResult.PinSuccess()
            } else {
                PinContract.PinResult.PinCancelled
            }
        }
    }
}
