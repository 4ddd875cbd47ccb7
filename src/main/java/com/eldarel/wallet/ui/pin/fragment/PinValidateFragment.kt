/*
 * Runs a six-digit PIN entry screen inside a PIN activity, sharing that activity's view model, so
 * the pending action, the external request and the accepted PIN live in activity scope.
 * onCreateView sets the texts for the action, wires back and forgot-PIN taps, and adjusts window
 * insets for a QRIS payment request. onViewCreated attaches a text watcher that submits the PIN
 * once six characters are typed. The view model reports each step through a callback. Each result
 * branch then navigates, finishes the activity with a result, starts the main screen, or passes
 * failures to handleErrorState, which picks a lock screen, an inline PIN error or a toast by
 * matching message text.
 */
package com.eldarel.wallet.ui.pin.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.eldarel.common.model.network.request.QrisPaymentRequest
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentPinInputBinding
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.ui.pin.PinViewModel
import com.eldarel.wallet.ui.pin.PinViewModel.PinVerifyState
import com.eldarel.wallet.ui.pin.PinViewModel.PinVerifyState.PinVerifyResult
import com.eldarel.wallet.ui.pin.PinViewModel.PinVerifyState.PinVerifyResult.PinLoginResult
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui2.AnalyticsTracker
import app.ui2.SoftKeyboard
import app.ui2.showError
import app.login.state.LoginState
import app.merchant.api.Outcome
import by.kirich1409.viewbindingdelegate.viewBinding
class PinValidateFragment : BaseFragment(R.layout.fragment_pin_input) {

    /**
     * Scoped to the activity, not the fragment, so the PIN stored here is still there for the
     * confirmation destination and for PinActivity itself.
     */
    private val viewModel: PinViewModel by viewModels({ requireActivity() })
    private val binding: FragmentPinInputBinding by viewBinding(FragmentPinInputBinding::bind)

    /**
     * Loaded on first use, once the fragment has an activity, and reused for every shake.
     */
    private val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.form_shake_animation)
    }

    private fun handleErrorState(errorState: Outcome.Failure?) {
        // A null outcome has nothing to report, so the screen stays as it is.
        errorState ?: return
        // The error body is parsed as ErrorResponse, and the branches below run only when it
        // yields a non-null display message.
        showError<ErrorResponse?>(errorState) { errorResponse ->
            errorResponse?.displayMessage()?.let { msg: String ->
                val isLockedMessage =
                    msg.contains("device is locked untils").also { isLockedMessage ->
                        when {
                            // isLockedMessage is computed before this when runs, because the when
                            // sits inside its also block. A temporary lock, a user lock or the
                            // device lock-until message all open the locked screen, and only the
                            // last one turns on forceLockDeviceMode.
                            msg.contains("This device is locked temporarily")
                                || msg.contains("User is locked")
                                || isLockedMessage -> {
                                hideKeyboard()

                                // Both values are read from the error payload and may be null;
                                // they are handed to the locked screen unchanged.
                                val lockedUntil = errorResponse.error?.data?.lockedUntil
                                val currentTime = errorResponse.error?.data?.currentTime

                                navigate(
                                    R.id.action_pin_confirmation_to_pin_locked,
                                    PinLockedFragment.newArguments(
                                        lockUntil = lockedUntil,
                                        currentTime = currentTime,
                                        forceLockDeviceMode = isLockedMessage
                                    )
                                )
                            }

                            // A wrong PIN keeps the user on this screen, with the shake and inline
                            // message, rather than a toast.
                            msg.contains("Invalid phone or PIN")
                                || msg.contains("InvalidPIN") -> {
                                showPinError(true, getString(R.string.message_pin_invalid))
                            }

                            else -> {
                                // Any other message is shown as a toast after the keyboard is
                                // closed.
                                hideKeyboard()
                                showToast(msg)
                            }
                        }
                    }
            }
        }
    }

    /**
     * With isError true, the field shakes, turns the error colour, shows errorMsg and reopens the
     * keyboard for a retry. With false, it restores the normal colour and hides the message but
     * leaves the text alone. The watcher calls it with false on every edit, so an error clears as
     * soon as the user types again.
     */
    fun showPinError(isError: Boolean, errorMsg: String?) {
        if (isError) {
            binding.etInputPin.startAnimation(shakeAnimation)
            binding.etInputPin.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.colorBackgroundError)
            )
            binding.tvError.text = errorMsg
            binding.tvError.show()
            SoftKeyboard.showKeyboard(binding.etInputPin)
        } else {
            binding.etInputPin.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.colorPrimaryDark)
            )
            binding.tvError.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass inflates the layout passed to the constructor, and the non-null assertion
        // relies on that. This local binding only configures the fresh view; later code uses the
        // delegated binding.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        return FragmentPinInputBinding.bind(view).apply {
            logoImage.setOnClickListener {
                activity?.onBackPressed()
            }

            // Setup mode gets the set-PIN texts; every other action gets the confirm-PIN texts.
            when (viewModel.action) {
                PinActivity.PinAction.SetupPinAction -> {
                    infoText.setText(R.string.const_set_pin_info)
                    titleText.setText(R.string.const_set_pin)
                }

                else -> {
                    infoText.setText(R.string.const_confirm_pin_info)
                    titleText.setText(R.string.const_confirm_pin)
                }
            }

            lytForgotPin.show()
            lytForgotPin.setOnClickListener {
                hideKeyboard()
                navigate(R.id.action_pin_validate_to_pin_forgot)
            }

            // Only a QRIS payment request changes the inset handling and shows the powered-by
            // label; other requests or none leave the window as it is.
            viewModel.externalRequest?.takeIf {
                it is QrisPaymentRequest
            }?.let {
                activity?.window?.let { window ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Margins follow the system bars, and the bottom padding covers only the
                        // part of the keyboard above the navigation bar. For example, with status
                        // 24, navigation 48 and keyboard 300, the margins are 24 and 48 and the
                        // padding is 252. With the keyboard hidden, 0 minus 48 is clamped to 0.
                        // Returning CONSUMED stops the insets from reaching child views.
                        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                            val topInsets = insets.getInsets(WindowInsets.Type.statusBars()).top
                            val bottomInsets =
                                insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                            val imeInsets = insets.getInsets(WindowInsets.Type.ime()).bottom
                            root.updateLayoutParams<MarginLayoutParams> {
                                topMargin = topInsets
                                bottomMargin = bottomInsets
                            }
                            root.setPadding(0, 0, 0, (imeInsets - bottomInsets).coerceAtLeast(0))
                            WindowInsetsCompat.CONSUMED
                        }
                        // Drawing behind the system bars is what makes the listener above receive
                        // real inset values. Older releases rely on adjustResize instead.
                        window.setDecorFitsSystemWindows(false)
                    } else {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }
                }

                tvPoweredBy.show()
            }
        }.apply {
            // event analytic
            AnalyticsTracker.getInstance().logViewEvent("view_input_pin")
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The superclass setup runs before the watcher and the lock check below.
            super.onViewCreated(view, savedInstanceState)
            etInputPin.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    showPinError(false, null)
                    // Only a text of exactly six characters is submitted. Clearing it fires this
                    // callback again with an empty string, which fails the length check, so the
                    // PIN is not submitted twice.
                    s?.toString()?.takeIf { it.length == 6 }?.also { pin ->
                        s.clear()
                        hideKeyboard()
                        etInputPin.clearFocus()

                        // The callback fires for each state. Idle shows the loader and any other
                        // state hides it before the branch is handled.
                        viewModel.verifyPin(pin) { pinVerifyResult ->
                            if (pinVerifyResult is PinVerifyState.Idle) {
                                loader?.show()
                            } else {
                                loader?.dismiss()
                            }
                            when (pinVerifyResult) {
                                is PinVerifyResult.PinVerifySuccess -> {
                                    // Kept in the shared view model so the confirmation screen can
                                    // compare against it.
                                    viewModel.pin = pin
                                    navigate(R.id.action_pin_validate_to_pin_confirmation)
                                }

                                is PinVerifyResult.PinVerifyEmpty -> {
                                    // This outcome ends the flow with RESULT_OK and no further
                                    // checks.
                                    activity?.setResult(Activity.RESULT_OK)
                                    activity?.finish()
                                }

                                is PinVerifyResult.PinCheckResult -> {
                                    when (val result = pinVerifyResult.networkState) {
                                        is Outcome.Success -> {
                                            // A null isValid counts as invalid. For a valid PIN,
                                            // authenticate must pass with a null result before the
                                            // PIN is saved and the activity returns RESULT_OK; a
                                            // non-null result leaves the screen open.
                                            if (result.value.isValid == true) {
                                                (requireActivity() as? PinActivity)?.apply {
                                                    authenticate { result ->
                                                        result ?: run {
                                                            this@PinValidateFragment.viewModel.savePin(pin)
                                                            setResult(Activity.RESULT_OK)
                                                            finish()
                                                        }
                                                    }
                                                }
                                            } else {
                                                showPinError(true, getString(R.string.message_pin_invalid))
                                            }
                                        }

                                        is Outcome.Failure -> {
                                            handleErrorState(result)
                                        }

                                        else -> Unit
                                    }
                                }

                                is PinVerifyResult.OtpVerifyResult -> {
                                    when (val result = pinVerifyResult.networkState) {
                                        is Outcome.Success -> {
                                            activity?.apply {
                                                val data = Intent().apply {
                                                    // The payload goes back to the caller under this
                                                    // extra key, together with RESULT_OK.
                                                    putExtra(
                                                        "result-external_response",
                                                        result.value
                                                    )
                                                }
                                                setResult(Activity.RESULT_OK, data)
                                            }
                                            activity?.finish()
                                        }

                                        is Outcome.Failure -> {
                                            handleErrorState(result)
                                        }

                                        else -> Unit
                                    }
                                }

                                is PinLoginResult.Success -> {
                                    // Login reports progress the same way: Loading shows the
                                    // loader, and any other state hides it and is then handled.
                                    viewModel.loginWithPin { loadingState ->
                                        if (loadingState is LoginState.Loading) {
                                            loader?.show()
                                        } else {
                                            loader?.dismiss()
                                            when (loadingState) {
                                                is LoginState.LoggedIn -> {
                                                    // The user is identified and the login event logged
                                                    // before the task is replaced.
                                                    val bundle = AnalyticsTracker.EventBundles.userBundle(
                                                        loadingState.user
                                                    )
                                                    AnalyticsTracker.getInstance().identifyUser(loadingState.user)
                                                    AnalyticsTracker.getInstance().logEvent("login", bundle)
                                                    requireContext().let {
                                                        // Clearing the task together with a new task leaves
                                                        // MainActivity as the only screen, so back cannot
                                                        // return to PIN entry.
                                                        val intent = MainActivity.createIntent(
                                                            it, loadingState.cardNumber
                                                        ).apply {
                                                            // clean prev activity if any
                                                            flags =
                                                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                                        }
                                                        hideKeyboard()
                                                        activity?.startActivity(intent)
                                                    }
                                                    // Returns from the login callback only, not from the
                                                    // fragment.
                                                    return@loginWithPin
                                                }

                                                is LoginState.NotLoggedIn -> {
                                                    showToast(
                                                        getString(R.string.message_login_error)
                                                                + "\nunable load user"
                                                    )
                                                    return@loginWithPin
                                                }

                                                else -> Unit
                                            }
                                        }
                                    }
                                }

                                is PinLoginResult.Error -> {
                                    // Login errors go through the same message matching as check
                                    // and OTP failures.
                                    handleErrorState(pinVerifyResult.errorState)
                                }

                                is PinVerifyState.Failure -> {
                                    // An exception's message is appended below the generic login
                                    // error.
                                    showToast(
                                        getString(R.string.message_login_error)
                                                + "\n${pinVerifyResult.exception?.message}"
                                    )
                                }

                                PinVerifyState.Idle -> Unit
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            // When locked, the prompt waits for the view to be posted. A successful authenticate
            // (null result) types the stored PIN into the field, which goes through the same
            // watcher and submission path. A null or blank stored PIN shows a toast instead.
            if (viewModel.isLocked) {
                view.post {
                    (requireActivity() as? PinActivity)?.apply {
                        authenticate { result ->
                            result ?: run {
                                this@PinValidateFragment.viewModel.getStoredPin()?.takeIf { it.isNotBlank() }?.also {
                                    etInputPin.setText(it)
                                } ?: this@PinValidateFragment.showToast(
                                    this@PinValidateFragment.getString(R.string.message_login_error)
                                            + "\nbiometric not linked with pin"
                                )
                            }
                        }
                    }
                }
            } else {
                // Without a lock, the keyboard opens right away for manual entry.
                SoftKeyboard.showKeyboard(etInputPin)
            }
        }
    }
}
