/*
 * The screen takes a six-digit one-time code to reset the PIN and reuses the layout and helpers of
 * its parent verification-code screen. When the sixth digit is typed, the code goes to the
 * activity-shared PinViewModel, which reports loading, failure or a token through a callback. A
 * token is stored on the view model before moving to the PIN screen, while exhausted attempts or
 * lock messages lead to the locked screen. A countdown controls resending: while it runs, the hint
 * shows the remaining time, and when it ends the hint becomes a resend action or, once OTP login
 * is blocked, a WhatsApp support link.
 */
package com.eldarel.wallet.ui.pin.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.ui.authentication.InputVerificationCodeFragment
import com.eldarel.wallet.ui.authentication.LockedFragment
import com.eldarel.wallet.ui.pin.PinViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.openWhatsApp
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui2.AnalyticsTracker
import app.ui2.showStateForFragment
import app.catalog.formatDuration
import app.login.state.OtpRequestState
import app.login.state.VerificationState
import com.google.android.gms.auth.api.phone.SmsRetriever

class OtpResetPinFragment : InputVerificationCodeFragment() {

  /**
   * The view model is scoped to the activity, so the phone number, email and pre-login data set by
   * earlier screens can be read here, and the token written on success stays available after this
   * fragment is gone.
   */
  private val viewModel: PinViewModel by viewModels({ requireActivity() })

  /**
   * Only one countdown is kept at a time: startResendCountdown cancels the previous one before
   * replacing it.
   */
  private var timer: CountDownTimer? = null

  override fun onDestroy() {
    super.onDestroy()
    // Cancelling here keeps the dialog and the timer ticks from outliving the fragment.
    currentDialog?.cancel()
    timer?.cancel()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
    super.onViewCreated(view, savedInstanceState)

    showLoginInfo(viewModel.preLoginResult)

    closeButton.setOnClickListener {
      createDialog(viewModel.phoneNumber?.format.orEmpty())?.show()
    }

    shake.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        // no-op
      }

      // After the wrong-code shake, the input is emptied, refocused and shown again so the user
      // can retype at once.
      override fun onAnimationEnd(animation: Animation) {
        pinView.setText("")
        pinView.requestFocus()
        pinView.show()
        smallLoader.hide()
      }

      override fun onAnimationRepeat(animation: Animation) {
        // no-op
      }

    })

    pinView.addTextChangedListener(
      object : TextWatcher {
        override fun beforeTextChanged(
          s: CharSequence?,
          start: Int,
          count: Int,
          after: Int
        ) {
        }

        override fun onTextChanged(
          s: CharSequence?,
          start: Int,
          before: Int,
          count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
          editable?.let {
            // Verification starts only at exactly six characters. Clearing right away fires this
            // watcher again with empty text, which is too short to verify again.
            if (it.toString().length == 6) {
              verifyOtp(it.toString())
              it.clear()
            }
            // The first edit after an error only clears the error flag and does not hide the
            // error.
            if (errorShown) {
              errorShown = false
            } else {
              hideStatusError()
            }
          }
        }
      })

    hintText.setOnClickListener {
      // Once OTP login is blocked the hint opens WhatsApp support; until then it requests a new
      // code.
      if (viewModel.isOtpLoginBlocked) {
        // While blocked, a tap never requests a code.
        activity?.openWhatsApp(
          "+6280000000000",
          getString(R.string.msg_help_phone_support)
        )
      } else {
        sendOtp()
      }
    }

    backButton.setOnClickListener {
      activity?.onBackPressed()
    }

    // start count down
    startResendCountdown()

    // analytics
    AnalyticsTracker.instanceLazy.logEvent(
      "view_input_otp",
      bundleOf(
        "phone" to viewModel.phoneNumber?.format,
        "email" to viewModel.email
      )
    )
  }

  private fun sendOtp() {
    val preLoginArg = viewModel.getPreLoginArg() ?: return
    viewModel.sendOtp(preLoginArg.senderType) { state ->
      when {
        state is OtpRequestState.Success -> {
          startResendCountdown()
          showResendAttempts(state.data.requestRemaining)
        }
        // A locked or rate-limited contact leads to the locked screen.
        state == OtpRequestState.Locked || state == OtpRequestState.RateLimited -> {
          // Unlike the verification path, this navigation passes no lock times to the locked
          // screen.
          navigate(R.id.action_otpFragment_to_lockedFragment)
        }
        state is OtpRequestState.Failed -> {
          showStateForFragment(state.error)
        }
      }
    }
  }

  private fun startResendCountdown() = with(binding) {
    timer?.cancel()
    disableResend()

    // Each new countdown also starts SMS Retriever listening for the incoming code message.
    SmsRetriever.getClient(requireContext()).startSmsRetriever()

    // The timer runs for lockRemainingTime milliseconds and ticks once per second. Resend stays
    // disabled until onFinish.
    timer = object : CountDownTimer(
      viewModel.lockRemainingTime,
      1000
    ) {
      override fun onFinish() {
        timer?.cancel()
        timer = null

        try {
          // Exceptions from updating the view are printed instead of crashing the app.
          enableResend(viewModel.isOtpLoginBlocked)
        } catch (err: Exception) {
          err.printStackTrace()
        }
      }

      override fun onTick(millisUntilFinished: Long) {
        // shown one second ahead so the display never reaches zero while ticking
        val remainingMillis = millisUntilFinished + 1000
        val duration = formatDuration(remainingMillis, false)

        try {
          hintText.text = duration
        } catch (err: Exception) {
          err.printStackTrace()
          // After a failed update, the countdown is stopped so no further ticks run.
          timer?.cancel()
        }
      }
    }.start()
  }

  private fun verifyOtp(otpCode: String) {
    viewModel.verifyOtp(otpCode) { state ->
      with(binding) {
        // Loading disables back and swaps the input for the loader. Any other state restores both
        // before the result is handled.
        if (state is VerificationState.Loading) {
          backButton.isEnabled = false
          pinView.hide()
          smallLoader.show()
        } else {
          backButton.isEnabled = true
          pinView.show()
          smallLoader.hide()

          if (state is VerificationState.Failed) {
            showStateForFragment(
              state.error,
              onErrorResponse = fun(errorResponse: ErrorResponse) {
                val data = errorResponse?.error?.data
                val requestRemaining = data?.requestRemaining

                // A positive remaining count shows the error with that count. Exactly zero opens
                // the locked screen with the lock end and server time. A missing count falls back
                // to the message text.
                if (requestRemaining != null && requestRemaining > 0) {
                  showErrorOTP(requestRemaining)
                } else if (requestRemaining != null && requestRemaining == 0) {
                  findNavController().navigate(
                    R.id.action_otpFragment_to_lockedFragment,
                    LockedFragment.createArguments(requireContext(), data!!.lockedUntil, data.currentTime)
                  )
                } else if (errorResponse != null) {
                  val message = errorResponse.displayMessage()
                  if (message != null) {
                    // rate-limited or locked accounts go to the locked screen
                    if (!message.contains("TooManyRequest", true) &&
                      !message.contains("account is locked")
                    ) {
                      showStateForFragment(state.error)
                    } else {
                      findNavController().navigate(R.id.action_otpFragment_to_lockedFragment)
                    }
                  }
                }
              }
            )
          } else if (state is VerificationState.Token) {
            // The countdown is stopped and the token and flag are stored before navigating, so the
            // PIN screen reads them from the shared view model.
            timer?.cancel()
            viewModel.pinCreated = true
            viewModel.pinToken = state.token
            navigate(R.id.action_otpFragment_to_pinFragment)
          }
        }
      }
    }
  }
}
