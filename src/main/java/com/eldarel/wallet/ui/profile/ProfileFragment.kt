/*
 * Builds the profile and settings screen and wires each of its rows to an action. It reads user
 * and app-lock state from a ProfileViewModel shared with the host activity, and fills the contact
 * section from the remote app config. PIN change and biometric enrolment go through two
 * activity-result launchers that take a UserInfo. Callers first read the stored user on the IO
 * dispatcher, then switch to Main to launch. Sign-out and the dev dialog both go through logout(),
 * which runs its continuation only after the view model reports that data was cleared.
 */
package com.eldarel.wallet.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.dialog.ConfirmationDialogFragment
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.settings.PrefKey
import app.ui.dialog.CodeInputDialog
import app.ui.dialog.DeepLinkDialog
import app.ui.dialog.DevSettingsDialog
import app.ui2.AnalyticsTracker
import app.ui2.DisplayHelper
import app.ui2.showConfirmDeleteDialog
import app.ui2.showGenericStateForFragment
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage
import com.eldarel.common.model.remote_config.AppConfig
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.ui.splash.SplashActivity
import app.ui2.copyToClipboard
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.sendEmail
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showSnackbar
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentProfileBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigParser

@AndroidEntryPoint
class ProfileFragment : HiltProfileFragment(R.layout.fragment_profile) {

    /**
     * Input to both launcher contracts. Either field is null when there is no stored user; the
     * phone is also null when the user has no phone.
     */
    private class UserInfo(val email: String?, val phoneNumber: PhoneNumber?)

    private val binding by viewBinding(FragmentProfileBinding::bind)
    /**
     * activityViewModels scopes the view model to the host activity, so other fragments of that
     * activity see the same user and app-lock state.
     */
    private val viewModel by activityViewModels<ProfileViewModel>()

    /**
     * Launchers are registered as fields because the Activity Result API requires registration
     * before the fragment reaches STARTED. The contract turns RESULT_OK into true and every other
     * code, including a cancel, into false.
     */
    private val biometricLauncher = registerForActivityResult(object : ActivityResultContract<UserInfo, Boolean>() {
        override fun createIntent(context: Context, input: UserInfo): Intent {
            return PinActivity.biometricIntent(requireContext(), input.email, input.phoneNumber)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }) {
        // The user has already checked the switch when this runs. On false the switch goes from
        // checked to unchecked, which fires its listener's disable branch, and the next line
        // disables app lock again. On true the switch is already checked, so its listener does not
        // fire.
        binding.switchBiometric.isChecked = it
        viewModel.setAppLockEnabled(it)
    }

    private val pinLauncher = registerForActivityResult(object : ActivityResultContract<UserInfo, Boolean>() {
        override fun createIntent(context: Context, input: UserInfo): Intent {
            return PinActivity.pinChangeIntent(requireContext(), input.email, input.phoneNumber)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }) {
        // Only a successful PIN change shows the confirmation. A cancelled or failed change shows
        // nothing.
        if (it == true) {
            val dialog = ConfirmationDialogFragment.create {
                setTitle(getString(R.string.label_congratulations))
                setContent(getString(R.string.dialog_pin_change_success_message))
                setIconRes(R.drawable.ic_pin_finger)
                setNegativeText(getString(R.string.dismiss))
            }
            dialog.show(childFragmentManager, "pin change")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1001, only a RESULT_OK result moves on to the logout prompt, carrying
        // the result's extras. Other codes and results are ignored here.
        when (requestCode) {
            // logout prompt request
            1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    navigate(R.id.settingsLogoutPromptFragment, data?.extras)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen logs again. The event in onViewCreated
        // logs once per view creation.
        AnalyticsTracker.get().logViewEvent("My Profile")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.initToolbar(R.string.settings_name)
        initView()
        // The observer is bound to the view lifecycle, so it is removed with the view. A null user
        // leaves the previous texts in place.
        viewModel.userLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.noteTwo.text = it.name
                binding.noteOne.text = it.phone
                binding.userPhoto.loadUrl(it.imageUrl, errorDrawableRes = R.drawable.ic_avatar)
            }
        }
        AnalyticsTracker.get().logEvent("view_my_profile")
    }

    /**
     * onFinish runs only when the view model reports isDataClear. The analytics event is sent only
     * if a logged-out user is returned. On failure the screen stays and shows the message, or a
     * fixed fallback when the message is null.
     */
    private fun logout(onFinish: () -> Unit) {
        viewModel.logOut {
            if (it.isDataClear) {
                val user = it.loggedOutUser
                if (user != null) {
                    AnalyticsTracker.get().logUserEvent("logout", AnalyticsTracker.EventParams.userBundle(user))
                }
                onFinish.invoke()
            } else {
                showSnackbar(
                    it.message ?: "error when clear data"
                )
            }
        }
    }

    /**
     * A null or empty number hides both the label and its separator. A null or empty label keeps
     * the layout's default text. The number "12345" becomes "tel:12345"; ACTION_DIAL only opens
     * the dialer and places no call.
     */
    private fun setupCallRow(label: String?, value: String?) {
        when {
            value.isNullOrEmpty() -> {
                binding.ntvContactCall.hide()
                binding.lnCall.root.hide()
            }

            else -> {
                binding.ntvContactCall.show()
                binding.lnCall.root.show()

                if (!label.isNullOrEmpty()) {
                    binding.ntvContactCall.text = label
                }

                binding.ntvContactCall.setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:" + value)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Same show and hide rule as the call row. The tap hands the address to sendEmail, and does
     * nothing if the fragment is detached.
     */
    private fun setupEmailRow(label: String?, value: String?) {
        when {
            value.isNullOrEmpty() -> {
                binding.ntvContactEmail.hide()
                binding.lnEmail.root.hide()
            }

            else -> {
                binding.ntvContactEmail.show()
                binding.lnEmail.root.show()

                if (!label.isNullOrEmpty()) {
                    binding.ntvContactEmail.text = label
                }

                binding.ntvContactEmail.setOnClickListener {
                    context?.sendEmail(value)
                }
            }
        }
    }

    /**
     * A label "Support" becomes "Support " followed by the chat-only string. An empty label keeps
     * the default text with no suffix. Tapping copies the value to the clipboard and does not open
     * a chat app.
     */
    private fun setupWhatsappRow(label: String?, value: String?) {
        when {
            value.isNullOrEmpty() -> {
                binding.ntvContactWhatsapp.hide()
                binding.lnChat.root.hide()
            }

            else -> {
                binding.ntvContactWhatsapp.show()
                binding.lnChat.root.show()

                val chatOnlyText = resources.getString(R.string.label_chat_only)

                if (!label.isNullOrEmpty()) {
                    binding.ntvContactWhatsapp.text = "$label $chatOnlyText"
                }

                binding.ntvContactWhatsapp.setOnClickListener {
                    activity?.let { value.copyToClipboard(it) }
                }
            }
        }
    }

    /**
     * The help-center row is hidden whatever the config says. The contact block is hidden only
     * when the config or its contact section is null; each row then decides on its own visibility
     * from its value.
     */
    private fun setupHelpCenter(appConfig: AppConfig?) {
        binding.ntvHelpCenter.hide()
        binding.lnHelp.root.hide()
        binding.llContactUs.show()

        if (appConfig?.contact != null) {
            binding.llContactUs.show()

            // setup whatsapp row
            val whatsappLabel = appConfig.contact?.chat?.label
            val whatsappDetails = appConfig.contact?.chat?.value
            setupWhatsappRow(whatsappLabel, whatsappDetails)

            // setup email row
            val emailLabel = appConfig.contact?.email?.label
            val emailValue = appConfig.contact?.email?.value
            setupEmailRow(emailLabel, emailValue)

            // setup call row
            val callLabel = appConfig.contact?.call?.label
            val callValue = appConfig.contact?.call?.value
            setupCallRow(callLabel, callValue)
        } else {
            binding.llContactUs.hide()
        }
    }

    private fun initView() {
        // When parseAppConfig returns null, setupHelpCenter hides the whole contact section.
        val remoteConfig = RemoteConfigParser.parseAppConfig()
        binding.captionOne.text = "v1.7"

        // setup Help Center
        setupHelpCenter(remoteConfig)

        binding.ntvRegisterMerchant.hide()
        binding.lnRegisterMerchant.root.hide()

        binding.btArchivedCard.hide()
        binding.activityProfileHeader.hide()
        binding.ntvRegisterMerchant.hide()
        binding.lnRegisterMerchant.root.hide()
        binding.btnDiscoverPartner.hide()
        binding.lPartner.root.hide()

        binding.btArchivedCard.setOnClickListener {
            navigate(R.id.action_profileFragment_to_settingsShowQrProfileFragmentDialog)
        }

        binding.cityText.setOnClickListener {
            it.findNavController().navigateIfNotCurrent(R.id.settingsClosePromptFragmentDialog)
        }

        binding.logoutButton.setOnClickListener {
            navigate(R.id.action_profileFragment_to_logoutFragmentDialog)
        }

        // Remove the on-board flag
        binding.btnRemoveSessionOnboarding.setOnClickListener {
            val prefs = (context?.applicationContext as TadaApp).sharedPref
            prefs.edit {
                putBoolean(PrefKey.IS_ONBOARD.toString(), false)
            }

            showSnackbar("Remove OnBoarding Success")
        }

        binding.btnDevMode.setOnClickListener {
            // The dialog reports a Boolean. True logs out first and force-exits only if logout
            // cleared the data; false force-exits straight away.
            DevSettingsDialog {
                if (it) {
                    logout { (activity as BaseActivity).forceExit() }
                } else {
                    (activity as BaseActivity).forceExit()
                }
            }.show(childFragmentManager, null)
        }

        binding.bErrorTest.setOnClickListener {
            CodeInputDialog { code ->
                lifecycleScope.launch(Dispatchers.IO) {
                    val result = stateNetworkCall { viewModel.retrofitService.errorRequest(status = code) }
                    launch(Dispatchers.Main) {
                        when (result) {
                            is Outcome.Success -> {
                                showToast(this@ProfileFragment, result.value.toString())
                            }

                            else -> {
                                showGenericStateForFragment(this@ProfileFragment, result)
                            }
                        }
                    }
                }
            }.show(childFragmentManager, "ErrorTest")
        }

        binding.bDeeplinkTest.setOnClickListener {
            DeepLinkDialog().show(childFragmentManager, null)
        }

        binding.btnChangePin.setOnClickListener {
            // The stored user is read off the main thread and the launcher is started on Main.
            // PhoneNumber.parse is called only when a phone is stored.
            lifecycleScope.launch(Dispatchers.IO) {
                val user = viewModel.userRepo.getStoredUser()
                val userInfo = UserInfo(user?.email, user?.phone?.let { PhoneNumber.parse(it) })
                launch(Dispatchers.Main) {
                    pinLauncher.launch(userInfo)
                }
            }
        }

        binding.btnCreditScore.setOnClickListener {
            navigate(R.id.action_settingsFragment_to_fragmentCreditScore)
        }

        // The switch is shown only while biometrics are available. Its initial state is set before
        // the listener is attached, so filling it from the app-lock setting never starts the
        // biometric flow.
        if (viewModel.isBiometricAvailable()) {
            binding.switchBiometric.show()
            binding.separatorBiometric.root.show()
            binding.switchBiometric.isChecked = viewModel.isAppLockEnabled()
            binding.switchBiometric.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        val user = viewModel.userRepo.getStoredUser()
                        val userInfo = UserInfo(user?.email, user?.phone?.let { PhoneNumber.parse(it) })
                        launch(Dispatchers.Main) {
                            biometricLauncher.launch(userInfo)
                        }
                    }
                } else {
                    viewModel.setAppLockEnabled(isChecked)
                }
            }
        } else {
            binding.switchBiometric.hide()
            binding.separatorBiometric.root.hide()
        }

        // Help Center
        binding.ntvHelpCenter.setOnClickListener { openUrl("https://help.wallet.example/", getString(R.string.wallet_tada_help_center)) }
        // Opens the Instabug welcome message in its LIVE state.
        binding.occupationText.setOnClickListener { Instabug.showWelcomeMessage(WelcomeMessage.State.LIVE) }

        // These controls are hidden after their listeners are attached, so the handlers above stay
        // set but cannot be tapped until the views are shown.
        binding.bErrorTest.hide()
        binding.lineDevMode.hide()
        binding.btnDevMode.hide()
        binding.lineSession.hide()
        binding.bDeeplinkTest.hide()
        binding.btnRemoveSessionOnboarding.hide()

        // Logout runs only after the user confirms. When the data is cleared, SplashActivity
        // starts with NEW_TASK and CLEAR_TOP and the current activity finishes; a failed logout
        // keeps the user here with a snackbar.
        binding.btnSignOut.setOnClickListener {
            context?.let { ctx ->
                showConfirmDeleteDialog(ctx) {
                    logout {
                        val intent = Intent(activity, SplashActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        activity?.finish()
                    }
                }
            }
        }

        binding.linkFive.setOnClickListener {
            // The URL comes from DisplayHelper and opens under a localized title. The terms link
            // below works the same way.
            openUrl(DisplayHelper.getPrivacyPolicyUrl(), getString(R.string.wallet_privacy_policy))
        }
        binding.linkSeven.setOnClickListener {
            openUrl(DisplayHelper.getTermsOfUseUrl(), getString(R.string.wallet_terms_of_use))
        }
    }

}
