/*
 * Shows a PIN lock screen in one of two modes, chosen from the arguments that newArguments builds.
 * When force mode is set, or both timestamps are present, it asks the activity-scoped view model
 * whether the account is locked and prefers the returned timestamps over the arguments. It then
 * either counts down to the unlock time or shows a contact-support message, and back closes the
 * whole task. Otherwise it shows a wrong-PIN warning whose close icon restarts the app at the
 * splash screen. In both modes the help button composes a support message, and the countdown timer
 * is cancelled when the view is destroyed.
 */
package com.eldarel.wallet.ui.pin.fragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentLockedBinding
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.pin.PinViewModel
import com.eldarel.wallet.ui.splash.SplashActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui2.DateTimeUtils
import app.catalog.formatDuration
import app.merchant.api.Outcome
import by.kirich1409.viewbindingdelegate.viewBinding
class PinLockedFragment : BaseFragment(R.layout.fragment_locked) {
    companion object {
        /**
         * Builds the bundle that bindContent reads back, so these keys must match the ones read
         * there. Null timestamps without force mode select the wrong-PIN warning.
         */
        fun newArguments(
            lockUntil: String?, currentTime: String?,
            forceLockDeviceMode: Boolean
        ): Bundle {
            return bundleOf(
                "until-lock" to lockUntil,
                "current-time" to currentTime,
                "force-lock-device-mode" to forceLockDeviceMode
            )
        }
    }

    private val binding by viewBinding(FragmentLockedBinding::bind)
    /**
     * Holds at most one running countdown. It is replaced on each lock check and cancelled in
     * onDestroyView, so onTick cannot reach a released binding.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Scoped to the activity rather than this fragment, so other fragments using the same activity
     * scope get this same instance.
     */
    val viewModel by viewModels<PinViewModel>(
        ownerProducer = { requireActivity() }
    )

    private fun bindContent() {
        var lockedUntill = arguments?.getString("until-lock")
        var currentTime = arguments?.getString("current-time")
        // On a present bundle, getBoolean already returns false for a missing key, so the elvis
        // operator only covers a null bundle.
        val forceLockDeviceMode = arguments?.getBoolean("force-lock-device-mode") ?: false

        // For example, force false with lockUntil set but currentTime blank gives false, which
        // selects the wrong-PIN layout.
        val lockLimit = if (
            forceLockDeviceMode
            || (!lockedUntill.isNullOrBlank() && !currentTime.isNullOrBlank())
        ) {
            true
        } else {
            false
        }

        if (lockLimit) {
            // On success, each non-null returned field overrides its argument value. On failure,
            // or when a field is null, the argument values are kept.
            viewModel.checkIsLocked { result ->
                if (result is Outcome.Success) {
                    lockedUntill = result.value.data?.lockedUntil ?: lockedUntill
                    currentTime = result.value.data?.currentTime ?: currentTime
                }

                // Even in force mode, the timer only runs when both timestamps exist. Otherwise
                // the contact-support text shows without a timer.
                if (!lockedUntill.isNullOrBlank() && !currentTime.isNullOrBlank()) {
                    // limit throolled
                    binding.tvMessage.setText(
                        if (!forceLockDeviceMode) {
                            R.string.text_locked_limit_throolled
                        } else {
                            R.string.text_locked_contact_support
                        }
                    )

                    binding.tvTimer.show()
                    // The non-null assertions are backed by the blank checks just above.
                    val diffMillis = DateTimeUtils.getMillisBetween(
                        datetimeCurrent = currentTime!!,
                        datetimeFuture = lockedUntill!!
                    )
                    // Cancelling first stops any earlier timer if this callback runs more than
                    // once.
                    countDownTimer?.cancel()
                    countDownTimer = createCountDownTimer(millisInFuture = diffMillis)
                    countDownTimer?.start()
                } else {
                    // throolled is lock
                    binding.tvMessage.setText(R.string.text_locked_contact_support)
                    binding.tvTimer.hide()
                }

                // The callback is tied to the view lifecycle, so it is removed with the view. Back
                // finishes every activity in the task instead of returning to PIN entry.
                activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                    activity?.finishAffinity()
                }
            }
        } else {
            // lock for security
            binding.ivClose.show()
            binding.ivClose.setOnClickListener(this::onCloseClicked)
            binding.tvTimer.hide()
            // Moves the layout guideline to 55% for this variant only.
            binding.guideline.setGuidelinePercent(0.55f)
            binding.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ic_warning_4px
                )
            )
            binding.tvTitle.setText(R.string.text_wrong_pin)
            binding.tvMessage.setText(R.string.text_pin_will_be_locked)
            binding.tvSubtitle.setText(R.string.text_it_looks_like_you_re_entering_a_wrong_pin_more_than_3_times)

            // Back behaves exactly like tapping the close icon.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                binding.ivClose.callOnClick()
            }
        }

        // lockLimit is captured so the help text matches the mode chosen above.
        binding.btnHelp.setOnClickListener { onHelpClicked(limitThrolled = lockLimit, view = it) }
        // The shared layout's contact button belongs to the device lock.
        binding.btnContactUs.hide()
    }

    /**
     * CLEAR_TASK together with NEW_TASK finishes the current task's activities and starts the
     * splash screen as the new root.
     */
    private fun onCloseClicked(view: View) {
        activity?.let { activity ->
            activity.startActivity(
                Intent(activity, SplashActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
            )
        }
    }

    /**
     * Picks one of four strings. The email variants are used only when the login type is "email"
     * and the email is non-blank, so "email" with a null email falls back to the generic text.
     */
    private fun onHelpClicked(limitThrolled: Boolean, view: View) {
        val application = requireActivity().application as TadaApp
        val currentLogin = application.getLoginType()
        val email = viewModel.email
        val text = when {
            currentLogin == "email" && !email.isNullOrBlank() -> {
                if (limitThrolled) {
                    getString(R.string.text_help_locked_pin_throolle_limit_contact_with_email, email)
                } else {
                    getString(R.string.text_help_locked_pin_contact_with_email, email)
                }
            }

            else -> {
                if (limitThrolled) {
                    getString(R.string.text_help_locked_pin_throolle_limit_contact)
                } else {
                    getString(R.string.text_help_locked_pin_contact)
                }
            }
        }

        ContactActions.openWhatsappSupport(
            activity = requireActivity(),
            content = text
        )
    }

    private fun createCountDownTimer(
        millisInFuture: Long
    ): CountDownTimer {
        // Ticks every 1000 ms. A non-positive duration makes CountDownTimer call onFinish at once,
        // so an already-expired lock goes straight to the splash screen.
        return object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvTimer.text = formatDuration(timeInMillis = millisUntilFinished)
            }

            /**
             * Performs the same task-clearing restart as the close icon.
             */
            override fun onFinish() {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(activity, SplashActivity::class.java)
                            .setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancels before super so that no tick writes to the binding after the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.startOtpLogin()

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for statusBarColor to take effect. Because
        // this changes the activity's window, the colour is not reverted when the fragment leaves.
        activity?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(context, R.color.white_secondary)
        }

        // Runs last, after the view model call and the window styling.
        bindContent()
    }
}
