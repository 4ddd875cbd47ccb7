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
import com.eldarel.wallet.base.navigate
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.ui.authentication.InputVerificationCodeFragment
import com.eldarel.wallet.ui.authentication.LockedFragment
import com.eldarel.wallet.ui.pin.PinViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.openWhatsApp
import com.eldarel.wallet.utils.show2
import com.eldarel.wallet.utils.showToast
import app.ui2.AnalyticsTracker
import app.ui2.showStateForFragment
import app.catalog.formatDuration
import otp.OtpRequestState
import otp.VerificationState
import com.google.android.gms.auth.api.phone.SmsRetriever

class OtpResetPinFragment : InputVerificationCodeFragment() {

  /**
   * Scoped to the activity, so this fragment shares PinViewModel state such as the phone number
   * and pre-login result with the other fragments there.
   */
  private val viewModel: PinViewModel by viewModels({ requireActivity() })

  private var timer: CountDownTimer? = null

  override fun onDestroy() {
    super.onDestroy()
    currentDialog()?.cancel()
    timer?.cancel()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(requireBinding()) {
    super.onViewCreated(view, savedInstanceState)

    setPreLoginResult(viewModel.preLoginResult)

    closeButton.setOnClickListener {
      createCloseDialog(viewModel.phoneNumber?.fullNumber)?.show()
    }

    shakeAnimation().setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        // no-op
      }

      override fun onAnimationEnd(animation: Animation) {
        pinView.setText("")
        pinView.requestFocus()
        pinView.show2()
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
            // Clearing the text re-runs this watcher with empty text, so the length check stops a
            // second verify for the same code.
            if (it.toString().length == 6) {
              verifyOtp(it.toString())
              it.clear()
            }
            // The first edit after an error only clears the error flag and does not call
            // onInputChanged.
            if (isErrorShown()) {
              setErrorShown(false)
            } else {
              onInputChanged()
            }
          }
        }
      })

    hintText.setOnClickListener {
      // Once OTP login is allowed the hint opens WhatsApp support; before that it requests a new
      // code.
      if (viewModel.canLoginWithOtp()) {
        activityOrNull()?.openWhatsApp(
          "+6280000000000",
          getString(R.string.msg_help_phone_support)
        )
      } else {
        sendOtp()
      }
    }

    backButton.setOnClickListener {
      activityOrNull()?.onBackPressed()
    }

    // start count down
    startResendCountdown()

    // analytics
    AnalyticsTracker.instanceLazy.logEvent(
      "view_input_otp",
      bundleOf(
        "phone" to viewModel.phoneNumber?.fullNumber,
        "email" to viewModel.email
      )
    )
  }

  private fun sendOtp() {
    // Without a pre-login argument no code is requested and nothing is shown.
    val preLoginArg = viewModel.getPreLoginArg() ?: return
    viewModel.sendOtp(preLoginArg.senderType) { state ->
      when {
        state is OtpRequestState.Retry -> {
          startResendCountdown()
          showRequestRemaining(state.result.requestRemaining)
        }
        // Both Navigate and Done lead to the locked screen.
        state is OtpRequestState.Navigate || state == OtpRequestState.Done -> {
          navigate(R.id.action_otpFragment_to_lockedFragment)
        }
        state is OtpRequestState.Error -> {
          showStateForFragment(state.error)
        }
      }
    }
  }

  private fun startResendCountdown() = with(requireBinding()) {
    onCountdownStart()

    SmsRetriever.getClient(requireContext()).startSmsRetriever()

    timer = object : CountDownTimer(
      viewModel.lockRemainingTime,
      1000
    ) {
      override fun onFinish() {
        timer?.cancel()
        // Dropping the reference keeps onDestroy from cancelling a timer that has already
        // finished.
        timer = null

        // onFinish can run after the view is gone, so a failure here is only logged.
        try {
          onCountdownFinish(viewModel.canLoginWithOtp())
        } catch (err: Exception) {
          err.printStackTrace()
        }
      }

      override fun onTick(millisUntilFinished: Long) {
        // shown one second ahead so the display never reaches zero while ticking
        val remainingMillis = millisUntilFinished + 1000
        // For example, 4,200 ms left is formatted as 5,200 ms.
        val duration = formatDuration(remainingMillis, false)

        // If the view is gone when the timer ticks, the error is logged and the timer stops.
        try {
          hintText.text = duration
        } catch (err: Exception) {
          err.printStackTrace()
          timer?.cancel()
        }
      }
    }.start()
  }

  private fun verifyOtp(otpCode: String) {
    viewModel.verifyOtp(otpCode) { state ->
      with(requireBinding()) {
        if (state is VerificationState.Loading) {
          backButton.isEnabled = false
          pinView.hide()
          smallLoader.show2()
        } else {
          backButton.isEnabled = true
          pinView.show2()
          smallLoader.hide()

          if (state is VerificationState.Error) {
            showStateForFragment(
              state.error,
              block = fun(errorResponse: ErrorResponse?) {
                val data = errorResponse?.error?.data
                val requestRemaining = data?.requestRemaining

                // requestRemaining can only be non-null when data is non-null, so data!! below
                // cannot throw on this branch.
                if (requestRemaining != null && requestRemaining > 0) {
                  showAttemptsRemaining(requestRemaining)
                } else if (requestRemaining != null && requestRemaining == 0) {
                  findNavController().navigate(
                    R.id.action_otpFragment_to_lockedFragment,
                    LockedFragment.buildArgs(requireContext(), data!!.lockedUntil, data.currentTime)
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
          } else if (state is VerificationState.Message) {
            showToast(R.string.msg_otp_sent)
          } else if (state is VerificationState.Verified) {
            // Stopped before leaving so ticks no longer write to hintText.
            timer?.cancel()
            viewModel.setPinCreated(true)
            viewModel.setPinToken(state.pinToken)
            navigate(R.id.action_otpFragment_to_pinFragment)
          }
        }
      }
    }
  }
}
