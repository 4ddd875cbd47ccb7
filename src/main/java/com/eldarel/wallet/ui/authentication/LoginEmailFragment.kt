/*
 * Runs the email login screen. It validates the typed address, then asks the server whether this
 * user can confirm with a PIN or must get a one-time code. The text watcher enables the button
 * only for a valid address. A click stores the address in the activity-scoped AuthViewModel's
 * emailFlow and calls checkPin. From there the flow either launches the PIN screen through
 * pinLauncher, which loads the user and opens MainActivity, or runs doLogin, which routes on the
 * OtpRequestState it gets back. Alongside this, the fragment watches the lock status, a login
 * banner and a developer-mode exit button.
 */
package com.eldarel.wallet.ui.authentication

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.merchant.api.Outcome
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.common.widget.BannerView
import com.eldarel.wallet.databinding.FragmentLoginEmailBinding
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.authentication.model.LoginRequest
import com.eldarel.wallet.ui.pin.PinContract
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.MessageDialog
import app.ui2.AnalyticsTracker
import app.ui2.RestoreTracker
import app.ui2.showGenericStateForFragment
import app.ui2.showStateForFragment
import app.wallet.model2.RequestState
import app.settings.PrefKey
import app.login.state.LoginState
import app.login.state.OtpRequestState
import validation.EmailAddressValidator
import by.kirich1409.viewbindingdelegate.viewBinding
@AndroidEntryPoint
class LoginEmailFragment : LoginEmailFragmentHiltBase(R.layout.fragment_login_email) {

    private val binding by viewBinding(FragmentLoginEmailBinding::bind)

    /**
     * Scoped to the activity, so emailFlow and the login state outlive this fragment and can be
     * read by the OTP, locked and pending-review screens it navigates to.
     */
    private val viewModel by activityViewModels<AuthViewModel>()

    /**
     * Registered as a field so the launcher exists before the fragment starts, as the Activity
     * Result API requires. Any result other than PinSuccess logs the session out, with a callback
     * that ignores its arguments.
     */
    private val pinLauncher = registerForActivityResult(PinContract()) {
        if (it is PinContract.PinResult.PinSuccess) {
            // The callback can fire several times. Loading shows the loader, and every other state
            // dismisses it before branching. Finishing the activity after starting MainActivity
            // keeps the login screen off the back stack.
            viewModel.fetchUserInfo { state ->
                if (state is LoginState.Loading) {
                    loader?.show()
                } else {
                    loader?.dismiss()
                    when (state) {
                        is LoginState.LoggedIn -> {
                            val eventBundle = AnalyticsTracker.EventBundles.userBundle(state.user)
                            AnalyticsTracker.getInstance().identifyUser(state.user)
                            AnalyticsTracker.getInstance().logEvent("login", eventBundle)
                            activity?.startActivity(MainActivity.createIntent(requireContext(), state.cardNumber))
                            activity?.finish()
                        }
                        is LoginState.NotLoggedIn -> showToast(getString(R.string.something_went_wrong) + "\nunable load user")
                        else -> Unit
                    }
                }
            }
        } else {
            viewModel.logOut { _, _ -> }
        }
    }

    /**
     * Lazy because requireActivity() throws until the fragment is attached; the first read happens
     * in observeState, after the view exists.
     */
    private val preferences by lazy {
        (requireActivity().application as TadaApp).preferences
    }

    override fun onStart() {
        super.onStart()

        AnalyticsTracker.getInstance().logViewEvent("Login")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RestoreTracker.trackContactRestore(requireContext(), null)

        setupView()
        observeState()
    }

    private fun observeState() {
        // Navigates to the locked screen only for a Success outcome with non-null data and
        // isLocked true. The server email fills emailFlow only when nothing is stored yet and it
        // is not blank, so an address the user already typed is kept. The generic state handler
        // runs for every outcome, success included.
        viewModel.checkUserIsLock().observe(viewLifecycleOwner) {
            if (it is Outcome.Success) {
                it.value.data?.let { data ->
                    if (data.isLocked) {
                        val email = data.email
                        if (viewModel.emailFlow.value == null && !email.isNullOrBlank()) {
                            viewModel.emailFlow.value = data.email
                        }
                        navigate(R.id.action_loginEmailFragment_to_lockedFragment, LockedFragment.createArguments(requireContext(), data.lockedUntil, data.currentTime))
                    }
                }
            }
            showGenericStateForFragment(it)
        }

        // A null banner collapses the container. A non-null banner is shown and the container
        // expanded. Both the action and the close buttons mark the same banner read and collapse
        // it, while expanding opens a dialog with the banner's image, text and action label.
        viewModel.getBannerByTag(Banner.Placement.Login).observe(viewLifecycleOwner) { model ->
            model?.let {
                binding.banner.show(
                    title = it.content.orEmpty(),
                    actionText = it.actionText,
                    image = it.image
                )
                binding.banner.apply {
                    onActionListener = object : BannerView.OnActionListener {
                        override fun onExpandClick() {
                            MessageDialog.MessageDialogBuilder()
                                .setIconUrl(it.image)
                                .setButtonText(it.actionText)
                                .setTitle(it.content)
                                .build(context)
                                .show()
                        }

                        override fun onActionClick() {
                            viewModel.setBannerRead(it)
                            binding.fragmentContainer.collapse()
                        }

                        override fun onCloseClick() {
                            viewModel.setBannerRead(it)
                            binding.fragmentContainer.collapse()
                        }
                    }
                }
                binding.fragmentContainer.expand()
            } ?: binding.fragmentContainer.collapse()
        }

        // The button is shown only when the DevMode preference is true; a missing key reads as
        // false, so it stays hidden by default.
        binding.openSourceLicensesButton.setVisibility(if (preferences.getBoolean(PrefKey.DevMode.toString(), false)) View.VISIBLE else View.GONE)
        binding.openSourceLicensesButton.setOnClickListener {
            // Clears the developer settings before leaving the app
            // Removing DevMode after setting it to false still reads back as false, because
            // getBoolean defaults to false.
            preferences.edit {
                putBoolean(PrefKey.DevMode.toString(), false)
                remove(PrefKey.DevUrl.toString())
                remove(PrefKey.DevBasic.toString())
                remove(PrefKey.DevDeviceId.toString())
                remove(PrefKey.DevMode.toString())
            }
            (activity as BaseActivity).forceExit()
        }
    }

    private fun setupView() = with(binding) {
        version.text = "1.7"
        // Starts disabled; only the text watcher below enables it, once the field holds a valid
        // address.
        secondaryButton.isEnabled = false
        secondaryButton.setOnClickListener {
            AnalyticsTracker.getInstance().logEvent("request_otp_whatsapp")
            val email = inputEmailLayout.editText!!.text.toString()
            // The typed email is stored before the PIN check so later screens can read it from
            // emailFlow.
            viewModel.emailFlow.value = email
            // Loading disables the button and shows the loader; any other state re-enables it and
            // hides the loader, before the Success or Error branch runs.
            viewModel.checkPin { state ->
                when (state) {
                    is RequestState.Loading -> {
                        secondaryButton.isEnabled = false
                        loader?.show()
                    }
                    else -> {
                        secondaryButton.isEnabled = true
                        loader?.hide()
                    }
                }
                if (state is RequestState.Success) {
                    state.data.let {
                        // Null flags count as false through == true. For example, isHavePin = true
                        // with isNewDevice = false goes to the PIN screen, while isHavePin = null,
                        // or isNewDevice = true, falls through to the OTP login.
                        val hasPin = it.isHavePin == true
                        val isNewDevice = it.isNewDevice == true
                        // A user with a PIN on a known device confirms with the PIN instead of an OTP
                        if (!hasPin || isNewDevice) {
                            doLogin(email)
                        } else {
                            // The address was read when the button was clicked, so it can still be
                            // blank here; the PIN screen is launched only with a non-blank
                            // address.
                            if (email.isNotBlank()) {
                                pinLauncher.launch(PinContract.PinInput(email, null))
                            } else {
                                showToast(getString(R.string.something_went_wrong))
                            }
                        }
                    }
                } else if (state is RequestState.Error) {
                    showStateForFragment(state.error)
                }
            }
        }

        etInputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Runs on every edit. A blank string (even "   ") shows the required message, an
            // address the validator rejects shows the invalid message, and both disable the
            // button. Only a valid address hides the message and enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val string = s.toString()
                when {
                    string.isBlank() -> {
                        lbInfo.text = getString(R.string.msg_required)
                        show(lbInfo)
                        secondaryButton.isEnabled = false
                    }
                    !EmailAddressValidator.isValid(string) -> {
                        lbInfo.text = getString(R.string.msg_invalid_email)
                        show(lbInfo)
                        secondaryButton.isEnabled = false
                    }
                    else -> {

                        hide(lbInfo)
                        secondaryButton.isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    /**
     * Repeats the watcher's checks because it gets the address captured at click time. Its error
     * branches only show the message and leave the button state as it is.
     */
    private fun doLogin(email: String) {
        hideKeyboard()

        when {
            email.isBlank() -> {
                with(binding.lbInfo) {
                    text = getString(R.string.msg_required)
                    show(this)
                }
            }
            !EmailAddressValidator.isValid(email) -> {
                with(binding.lbInfo) {
                    text = getString(R.string.msg_invalid_email)
                    show(this)
                }
            }
            else -> {
                with(binding) {
                    hide(lbInfo)
                    // Disabled before the request so the button cannot be pressed again while the
                    // login starts; the callback re-enables it on any non-Loading state.
                    secondaryButton.isEnabled = false
                    val request = LoginRequest.ByEmail(email)
                    AnalyticsTracker.getInstance().logEvent("click_send_otp_method", bundleOf("method" to "email"))
                    // Success goes to OTP verification, Rejected opens the returned URL in the
                    // sign-up page, Registered goes to pending review with the returned email, and
                    // Failed shows the error.
                    viewModel.login(request) {
                        if (it is OtpRequestState.Loading) {
                            loader?.show()
                            secondaryButton.isEnabled = false
                        } else {
                            secondaryButton.isEnabled = true
                            loader?.dismiss()
                        }
                        if (it is OtpRequestState.Success) {
                            navigate(R.id.action_loginEmailFragment_to_verifyOtpFragment)
                        } else if (it is OtpRequestState.Rejected) {
                            openUrl(it.url, requireContext().getString(R.string.title_sign_up_with_email))
                        } else if (it is OtpRequestState.Registered) {
                            navigate(R.id.action_loginEmailFragment_to_pendingReviewFragment, PendingReviewFragment.newArguments(it.email))
                        } else if (it is OtpRequestState.Failed) {
                            showStateForFragment(it.error)
                        } else if (it !is OtpRequestState.Loading && (it == OtpRequestState.Locked || it == OtpRequestState.RateLimited)) {
                            navigate(R.id.action_loginEmailFragment_to_lockedFragment)
                        }
                    }
                }
            }
        }
    }
}
