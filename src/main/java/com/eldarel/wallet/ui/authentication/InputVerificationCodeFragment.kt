/*
 * Provides shared behaviour for a screen where the user enters a six-character verification code.
 * It is abstract, so subclasses drive the flow by calling its protected helpers. After the view is
 * created, it waits for the container to be laid out, sizes the code boxes to fit that width and
 * then raises the soft keyboard on them. Subclasses can switch the resend link on or off, show how
 * the code was sent, show remaining resend attempts, and show a wrong-code error that also shakes
 * the input. A support dialog with WhatsApp and phone buttons is built on demand, and the latest
 * one stays reachable through currentDialog.
 */
package com.eldarel.wallet.ui.authentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentInputVerificationCodeBinding
import com.eldarel.wallet.ui.authentication.model.LoginRequest
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.openWhatsApp
import com.eldarel.wallet.utils.show
import app.ui2.SoftKeyboard
import app.ui2.dialPhone
import app.ui2.dpToPxInt
import app.ui2.fromHtmlLegacy
import kotlin.math.absoluteValue
import kotlin.math.floor

abstract class InputVerificationCodeFragment : BaseFragment(R.layout.fragment_input_verification_code) {
    /**
     * Resolved from the fragment's view through the factory, so it can only be used while that
     * view exists.
     */
    protected val binding: FragmentInputVerificationCodeBinding by viewBinding(InputVerificationCodeBindingFactory)
    /**
     * Set to true by showErrorOTP. Nothing in this class clears it, so it stays true after the
     * first error unless a subclass resets it.
     */
    protected var errorShown: Boolean = false

    /**
     * Loaded on first access, which happens in showErrorOTP, and reused for every later error.
     */
    protected val shake: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.anim_shake_small)
    }

    /**
     * Holds the most recent dialog built by createDialog. Each call replaces it, and it is exposed
     * read-only through currentDialog.
     */
    private var dialog: AlertDialog? = null

    protected val currentDialog get() = dialog

    private fun openWhatsAppSupport(view: View) {
        activity?.let {
            it.openWhatsApp("+6200000000000", getString(R.string.hi_there_i_need_help))
        }
    }

    private fun dialSupport(context: Context, view: View) {
        dialPhone(context, "1500000")
    }

    // Sizes the six OTP boxes so that they fill the container width.
    private fun setupPinView() {
        val space = 12.dpToPxInt()
        val maxLength = 6
        // Starts from the container width, subtracts the dp margin and the five gaps between six
        // boxes, then splits the rest. For example, if 12 dp is 36 px and 32 dp is 96 px, a 1080
        // px container gives (1080 − 96 − 180) / 6 = 134.
        val widthEach = (binding.extraContainer.width - 32.dpToPxInt() - ((maxLength - 1) * space)) / maxLength
        val widthGap = 2
        // Integer division already dropped the fraction, so floor changes nothing. absoluteValue
        // turns a negative width into a positive one: a zero-width container gives (0 − 96 − 180)
        // / 6 = −46, then 46 − 2 = 44. In the 134 case, the result is 132.
        val lineWidth = floor(widthEach.toDouble()).absoluteValue.toInt() - widthGap
        val otpView = binding.pinView
        otpView.itemWidth = lineWidth
        otpView.itemHeight = lineWidth
        otpView.itemSpacing = space
        otpView.itemCount = maxLength
        // Posted to the pin view's queue, so the keyboard is requested after this sizing pass
        // returns.
        otpView.post {
            showKeyboardForPinView()
        }
    }

    private fun showKeyboardForPinView() {
        SoftKeyboard.showKeyboard(binding.pinView)
    }

    /**
     * Disables the resend text and shows the info line under it; enableResend reverses both.
     */
    protected fun disableResend() {
        binding.hintText.isEnabled = false
        binding.tvInfoForgotResend.show()
    }

    /**
     * isFinalAttempt selects the call-me-instead label in place of the usual resend label.
     */
    protected fun enableResend(isFinalAttempt: Boolean) {
        binding.tvInfoForgotResend.hide()
        binding.hintText.isEnabled = true
        binding.hintText.setText(
            if (isFinalAttempt) {
                R.string.resend_call_me_instead
            } else {
                R.string.did_not_receive_resend
            }
        )
    }

    /**
     * Returns null when the fragment has no context. Otherwise it inflates the help layout, wires
     * its WhatsApp and phone buttons, stores the dialog in the dialog field and returns it without
     * showing it.
     */
    protected fun createDialog(phone: String): AlertDialog? {
        val context = context ?: return null
        // Inflated with no parent because the AlertDialog supplies its own container through
        // setView.
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_otp_bottomsheet, null)
        val whatsAppButton = layout.findViewById<MaterialButton>(R.id.btWhatsApp)
        val supportButton = layout.findViewById<MaterialButton>(R.id.btSupport)
        whatsAppButton.setOnClickListener {
            openWhatsAppSupport(it)
        }
        supportButton.setOnClickListener {
            dialSupport(context, it)
        }
        return AlertDialog.Builder(context).setView(layout).setCancelable(true).create().also {
            dialog = it
        }
    }

    protected fun hideStatusError() {
        binding.slErrorAttempt.hide()
    }

    /**
     * A null request leaves the footer untouched. Otherwise, the icon, its tint colour and the
     * text template all follow the sign-in channel, with the email or phone number filling the
     * template.
     */
    protected fun showLoginInfo(loginInfo: LoginRequest?) {
        if (loginInfo == null) return
        when (loginInfo) {
            is LoginRequest.ByEmail -> {
                val email = loginInfo.email
                val drawable = resources.getDrawable(R.drawable.ic_envelop, context?.theme).apply {
                    setTint(resources.getColor(R.color.colorSuccess500, context?.theme))
                }
                binding.footerText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                binding.footerText.text = String.format(getString(R.string.email_value), email)
            }
            is LoginRequest.ByPhone -> {
                val phoneNumber = loginInfo.phoneNumber
                val via = loginInfo.via
                // Only "sms" and "whatsapp" are matched; any other via value leaves the footer as
                // it was.
                when (via) {
                    "sms" -> {
                        val drawable = resources.getDrawable(R.drawable.ic_sms, context?.theme).apply {
                            setTint(resources.getColor(R.color.colorSecondary500, context?.theme))
                        }
                        binding.footerText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                        binding.footerText.text = String.format(getString(R.string.sms_value), phoneNumber)
                    }
                    "whatsapp" -> {
                        val drawable = resources.getDrawable(R.drawable.ic_whatsapp_statusbar, context?.theme).apply {
                            setTint(resources.getColor(R.color.colorSupport500, context?.theme))
                        }
                        binding.footerText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                        binding.footerText.text = String.format(getString(R.string.whatsapp_value), phoneNumber)
                    }
                }
            }
        }
    }

    /**
     * Null hides the counter. Otherwise, the count fills the template and the result is parsed as
     * HTML, so markup in the string resource renders as styling.
     */
    protected fun showResendAttempts(remaining: Int?) {
        if (remaining == null) {
            binding.tvResendAttempt.hide()
        } else {
            binding.tvResendAttempt.show()
            val text = String.format(resources.getString(R.string.message_otp_remaining_attempt), remaining)
            binding.tvResendAttempt.text = text.fromHtmlLegacy()
        }
    }

    /**
     * Marks errorShown, clears the error title, puts the remaining attempt count into the
     * description and plays the shake on the code input.
     */
    protected fun showErrorOTP(remainingAttempt: Int) {
        errorShown = true
        binding.slErrorAttempt.show()
        binding.slErrorAttempt.setTitle(null)
        binding.slErrorAttempt.setDescription(String.format(
            binding.slErrorAttempt.resources.getString(R.string.error_wrong_pass_code_attempt),
            remainingAttempt
        ))
        binding.pinView.startAnimation(shake)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posted so setupPinView reads the container width after layout; read straight away, the
        // width would still be zero.
        binding.extraContainer.post {
            setupPinView()
        }
    }
}
