/*
 * Shows a lock screen for either a locked account or a locked device, built from arguments that
 * the companion's createArguments packs into a Bundle. When the view is created, setupLockScreen
 * reads those arguments, settles the lock type, fills the image and texts from caller options or
 * per-type defaults, and starts a countdown when both times are present. Both the finished
 * countdown and some back presses restart SplashActivity in a fresh task. The contact button opens
 * WhatsApp support with a message chosen from the login type and a cached email.
 */
package com.eldarel.wallet.ui.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.databinding.FragmentLockedBinding
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.splash.SplashActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui2.DateTimeUtils
import app.catalog.formatDuration
import kotlinx.parcelize.Parcelize
import by.kirich1409.viewbindingdelegate.viewBinding
class LockedFragment : LockedFragmentHiltBase(R.layout.fragment_locked) {
    private val binding by viewBinding(FragmentLockedBinding::bind)
    /**
     * Scoped to the host activity, so it is the same AuthViewModel instance the activity's other
     * fragments get.
     */
    private val viewModel: AuthViewModel by activityViewModels()
    /**
     * Kept in a field so setupLockScreen can replace a running timer and onDestroyView can stop
     * it.
     */
    private var countDownTimer: CountDownTimer? = null

    // This fragment handles two lock presentations:
    // account-level lock and device-level lock.
    // Callers can override the UI via options; otherwise the lock type is inferred from the lock-until argument.
    @Parcelize
    data class Options(
        val image: Int? = null,
        val title: String? = null,
        val description: String? = null,
        val subDescription: String? = null,
        val onBackFinishApp: Boolean = true
    ) : Parcelable

    companion object {
        fun createArguments(
            context: Context,
            lockUntil: String?,
            currentTime: String?,
            source: LockSource? = null
        ): Bundle {
            var lockType: LockType? = null
            var options: Options? = null

            // Only SCAN_TO_EARN and CLAIM_REWARDS set a type and options. GENERAL or a null source
            // leave lockType null, so the fragment later infers the type from lockUntil.
            when (source) {
                LockSource.SCAN_TO_EARN -> {
                    lockType = LockType.ACCOUNT
                    options = Options(
                        title = context.getString(R.string.title_account_locked),
                        description = context.getString(R.string.scan_to_earn_lock_account_description),
                        onBackFinishApp = false
                    )
                }

                LockSource.CLAIM_REWARDS -> {
                    lockType = LockType.ACCOUNT
                    options = Options(
                        title = context.getString(R.string.title_account_locked),
                        description = context.getString(R.string.claim_rewards_lock_account_description),
                        onBackFinishApp = false
                    )
                }

                else -> {

                }
            }
            return bundleOf(
                "until-lock" to lockUntil,
                "current-time" to currentTime,
                "lock-type" to lockType,
                "options" to (options ?: Options(onBackFinishApp = true))
            )
        }
    }

    private fun setupLockScreen(): OnBackPressedCallback? {
        val lockUntil = arguments?.getString("until-lock", null)
        val currentTime = arguments?.getString("current-time", null)
        // The "lock-type" key may hold null, and then the type is inferred. For example, a null or
        // blank lockUntil gives ACCOUNT, and any non-blank value gives DEVICE.
        val lockType = arguments?.getSerializable("lock-type") as? LockType
            ?: if (lockUntil.isNullOrBlank()) LockType.ACCOUNT else LockType.DEVICE
        val options = arguments?.getParcelable<Options>("options")

        // The countdown needs both strings. The checks here make the non-null assertions below
        // hold.
        if (lockUntil.isNullOrBlank().not() && currentTime.isNullOrBlank().not()) {
            binding.tvTimer.show()
            val totalTime = DateTimeUtils.getMillisBetween(currentTime!!, lockUntil!!)
            // Cancels any earlier timer first, so two timers never write to tvTimer at once.
            countDownTimer?.cancel()
            countDownTimer = createTimer(totalTime)
            countDownTimer?.start()
        } else {
            binding.tvTimer.hide()
            // With the timer hidden, the layout guideline moves to 55% of the height.
            binding.guideline.setGuidelinePercent(0.55f)
        }

        val image: Int
        val title: String
        val description: String
        val subDescription: String
        // Each field takes the caller's option when it is set, or else the default for the lock
        // type. The else branch covers ACCOUNT.
        when (lockType) {
            LockType.DEVICE -> {
                image = options?.image ?: R.drawable.icon_lock_device
                title = options?.title ?: getString(R.string.sorry_warning)
                description = options?.description ?: getString(R.string.lock_screen_description_device)
                subDescription = options?.subDescription ?: getString(R.string.contact_us_help)
            }

            else -> {
                image = options?.image ?: R.drawable.icon_locked_customer
                title = options?.title ?: getString(R.string.title_account_locked)
                description = options?.description ?: getString(R.string.desc_account_locked)
                subDescription = options?.subDescription ?: getString(R.string.desc_contact_us_to_unlock)
                // The close button is shown only for account locks.
                binding.ivClose.show()
            }
        }

        binding.ivImage.setImageResource(image)
        binding.tvTitle.text = title
        binding.tvDescription.text = description
        binding.tvSubDescription.text = subDescription

        binding.ivClose.setOnClickListener {
            onCloseClicked(it)
        }

        binding.btnContactUs.setOnClickListener {
            onContactClicked(lockType)
        }
        // The shared layout's help button belongs to the PIN lock.
        binding.btnHelp.hide()

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        return activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Example: the SCAN_TO_EARN options have onBackFinishApp false, so back navigates up.
            // The default options with a DEVICE lock close every activity in the task, and with an
            // ACCOUNT lock they restart the splash screen with the task cleared.
            if (options != null && options.onBackFinishApp) {
                if (lockType == LockType.DEVICE) {
                    activity?.finishAffinity()
                } else {
                    activity?.let { activity ->
                        val intent = Intent(activity, SplashActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        activity.startActivity(intent)
                    }
                }
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun onCloseClicked(view: View) {
        // Sends the close tap through the back dispatcher, so it follows the same rules as the
        // callback above.
        activity?.onBackPressed()
    }

    private fun onContactClicked(lockType: LockType) {
        // Assumes the application object is a TadaApp; the cast throws otherwise.
        val loginType = (requireActivity().application as TadaApp).getLoginType()
        val cachedEmail = viewModel.emailFlow.value ?: viewModel.userState.value?.email
        // The signed-in message wins whenever the login type is "email" and the cached value is
        // non-blank. It falls back to the user's email when emailFlow is null.
        val onboardingContactText = when {
            // The branches are checked in order, so the signed-in text is used even for a device
            // lock when the login type is "email". Otherwise the signed-out device or account text
            // is used.
            loginType == "email" && cachedEmail.isNullOrBlank().not() -> {
                if (lockType == LockType.DEVICE) {
                    getString(R.string.onboarding_contact_signed_in_device_whatsapp, cachedEmail)
                } else {
                    getString(R.string.onboarding_contact_signed_in_acc_whatsapp, cachedEmail)
                }
            }
            lockType == LockType.DEVICE -> {
                getString(R.string.onboarding_contact_signed_out_device)
            }
            else -> {
                getString(R.string.onboarding_contact_signed_out_acc)
            }
        }

        ContactActions.openWhatsappSupport(
            activity = requireActivity(),
            content = onboardingContactText
        )
    }

    enum class LockType {
        ACCOUNT,
        DEVICE
    }

    enum class LockSource {
        SCAN_TO_EARN,
        CLAIM_REWARDS,
        GENERAL
    }

    private fun createTimer(countDownMillis: Long): CountDownTimer {
        // Ticks every 1000 ms and shows the remaining milliseconds formatted by formatDuration.
        return object : CountDownTimer(countDownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val countDownText = formatDuration(millisUntilFinished)
                binding.tvTimer.text = countDownText
            }

            /**
             * When the lock period runs out, the splash screen starts in a cleared task. If the
             * fragment is detached, activity is null and nothing happens.
             */
            override fun onFinish() {
                activity?.run {
                    val intent = Intent(this, SplashActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops the timer before the view goes away, so onTick does not write to a binding whose
        // view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the lock screen each time a view is created, so a recreated view gets a new
        // timer and a new back callback.
        setupLockScreen()
    }
}
