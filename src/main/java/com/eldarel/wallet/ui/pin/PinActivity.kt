/*
 * Starts the PIN screens for one of five actions and shows the biometric prompt for them. Static
 * builders put the action, email, phone number and, for outside callers, a request into the intent
 * extras. onCreate reads the action through the view model and picks the start screen of the
 * navigation graph from it. Fragments can call authenticate, which stores a callback and shows the
 * system biometric prompt; the prompt's outcome is passed back through that callback.
 */
package com.eldarel.wallet.ui.pin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.common.model.network.request.PinInput
import com.eldarel.wallet.R
import com.eldarel.wallet.model.PhoneNumber
import kotlinx.parcelize.Parcelize

class PinActivity : PinActivityBase() {

    /**
     * Parcelable so that one case can travel as an intent extra under ARG_ACTION and be compared
     * against in onCreate.
     */
    sealed class PinAction : Parcelable {
        @Parcelize
        object SetupPinAction : PinAction()

        @Parcelize
        object VerifyPinAction : PinAction()

        @Parcelize
        object ResetPinAction : PinAction()

        @Parcelize
        object ConfirmPinAction : PinAction()

        @Parcelize
        object ExternalVerifyAction : PinAction()
    }

    /**
     * Lazy because the NavHostFragment exists only after setContentView inflates the layout;
     * reading this earlier would fail the cast on a missing fragment.
     */
    private val navController: NavController by lazy {
        val navHostFragment
                = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }

    private val viewModel: PinViewModel by viewModels()

    // will be called to trigger a continuation
    private var callback: ((errorCode: Int?) -> Unit)? = null

    /**
     * Only strong biometrics are allowed and device credentials are not, so the builder requires
     * negative button text. Pressing that button ends the prompt through onAuthenticationError,
     * not through success.
     */
    private val promptInfo by lazy {
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_prompt_title))
            .setSubtitle(getString(R.string.biometric_prompt_description))
            .setAllowedAuthenticators(
                BIOMETRIC_STRONG
            )
            .setNegativeButtonText(getString(R.string.cancel))
            .build()
    }

    /**
     * Built on first use, with callbacks run on the main thread through the main executor. Only
     * errors and success are forwarded, so a rejected fingerprint or face leaves the prompt open
     * without calling back.
     */
    private val biometricPrompt: BiometricPrompt by lazy {
        val executor = ContextCompat.getMainExecutor(this)
        BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // A non-null code, such as a user cancel or the negative button, tells the caller
                // that the prompt ended without success.
                callback?.invoke(errorCode)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Null is the success signal for the caller of authenticate.
                callback?.invoke(null)
            }
        })
    }

    /**
     * Replaces any earlier callback, so only the latest caller hears the result; the callback
     * stays stored after it fires.
     */
    fun authenticate(callback: (Int?) -> Unit) {
        this.callback = callback
        biometricPrompt.authenticate(promptInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)

        val argAction = viewModel.action
        val navGraph =
            navController.navInflater.inflate(R.navigation.pin_nav)

        // A new PIN starts on the setup screen; a PIN change and every check of the current PIN
        // (verify, external verify, confirm, biometric) start on the verify screen.
        when {
            argAction == PinAction.VerifyPinAction ->
                navGraph.setStartDestination(R.id.verifyPinFragment)

            // Only the setup action reads ARG_CHANGE. For example, pinChangeIntent sends
            // SetupPinAction with ARG_CHANGE set to true, so the verify screen opens first.
            argAction == PinAction.SetupPinAction ->
                navGraph.setStartDestination(
                    if (intent.getBooleanExtra(ARG_CHANGE, false)) R.id.verifyPinFragment else R.id.setupPinFragment
                )

            argAction == PinAction.ExternalVerifyAction ->
                navGraph.setStartDestination(R.id.verifyPinFragment)

            // ResetPinAction is the action that biometricIntent sends.
            argAction == PinAction.ConfirmPinAction ||
                argAction == PinAction.ResetPinAction ->
                    navGraph.setStartDestination(R.id.verifyPinFragment)
        }

        // The start destination is set before the graph is assigned, so navigation begins on the
        // chosen screen. If no branch matched, for example with a null action, the start declared
        // in pin_nav is used.
        navController.graph = navGraph
    }

    companion object {

        /**
         * Key for the PinAction extra that every builder below sets.
         */
        private const val ARG_ACTION = "arg-action"

        /**
         * Set by pinChangeIntent: the current PIN is entered first, then the new one.
         */
        private const val ARG_CHANGE = "arg-change"

        /**
         * Public key for the PinInput request that externalVerifyIntent stores; the response key
         * below is read by PinContract.parseResult on RESULT_OK.
         */
        const val KEY_EXTERNAL_REQUEST = "arg-external_request"
        const val KEY_EXTERNAL_RESPONSE = "result-external_response"

        fun setupPinIntent(
            context: Context,
            email: String?,
            phoneNumber: PhoneNumber?
        ) : Intent {
            return Intent(
                context,
                PinActivity::class.java
            ).also {
                it.putExtra(ARG_ACTION, PinAction.SetupPinAction)
                // Email and phone number use the plain keys "arg-email" and "arg-phoneNumber", and
                // either may be null; every builder repeats these keys.
                it.putExtra("arg-email", email)
                it.putExtra("arg-phoneNumber", phoneNumber)
            }
        }

        fun verifyPinIntent(
            context: Context,
            email: String?,
            phoneNumber: PhoneNumber?
        ) : Intent {
            return Intent(
                context,
                PinActivity::class.java
            ).also {
                it.putExtra(ARG_ACTION, PinAction.VerifyPinAction)
                it.putExtra("arg-email", email)
                it.putExtra("arg-phoneNumber", phoneNumber)
            }
        }

        fun pinChangeIntent(
            context: Context,
            email: String?,
            phoneNumber: PhoneNumber?
        ) : Intent {
            // Reuses the setup intent, so the action stays SetupPinAction and only the ARG_CHANGE
            // flag differs.
            return setupPinIntent(context, email, phoneNumber).putExtra(ARG_CHANGE, true)
        }

        /**
         * The current PIN is checked with the server, then the biometric prompt links it to this
         * device.
         */
        fun biometricIntent(
            context: Context,
            email: String?,
            phoneNumber: PhoneNumber?,
        ) : Intent {
            return Intent(
                context,
                PinActivity::class.java
            ).also {
                // Carries ResetPinAction, which makes onCreate start on the verify screen.
                it.putExtra(ARG_ACTION, PinAction.ResetPinAction)
                it.putExtra("arg-email", email)
                it.putExtra("arg-phoneNumber", phoneNumber)
            }
        }

        fun externalVerifyIntent(
            context: Context,
            email: String?,
            phoneNumber: PhoneNumber?,
            externalRequest: PinInput?
        ) : Intent {
            return Intent(
                context,
                PinActivity::class.java
            ).also {
                it.putExtra(ARG_ACTION, PinAction.ExternalVerifyAction)
                it.putExtra("arg-email", email)
                it.putExtra("arg-phoneNumber", phoneNumber)
                // Stored even when the request is null.
                it.putExtra(KEY_EXTERNAL_REQUEST, externalRequest)
            }
        }
    }
}
