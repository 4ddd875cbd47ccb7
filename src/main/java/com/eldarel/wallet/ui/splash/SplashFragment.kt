/*
 * Runs the splash screen's startup checks and then sends the user onward. On create it sets Remote
 * Config defaults and starts a fetch, logs an install or update event, and observes the version
 * check to show a forced-update dialog, the in-app update flow or an optional update prompt. Once
 * the view model's app data fetch calls back, it checks the session state: a logged-in user goes
 * to MainActivity with any deep link and card number, Done shows the lock component, and every
 * other state opens AuthenticationActivity.
 */
package com.eldarel.wallet.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import app.dialog.ConfirmationDialogFragment
import app.settings.PrefKey
import appstate.AppStateResult
import app.ui2.AnalyticsTracker
import app.update.ForceUpdateDialogFragment
import com.eldarel.wallet.base.BaseActivity
import remoteconfig.RemoteConfigParser
import ui.AppVersionViewModel
import ui.AppVersionViewModel.UpdateEvent
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.authentication.AuthComponent
import com.eldarel.wallet.utils.openAppInPlayStore

class SplashFragment : SplashFragmentBase(R.layout.fragment_splash) {

    private val splashViewModel: SplashViewModel by viewModels()
    private val updateViewModel: AppVersionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initRemoteConfig()
        trackInstallOrUpdate()

        // Checking shows the force-update dialog, whose callback exits through
        // BaseActivity.forceExit; events without a branch are ignored.
        updateViewModel.checkVersion().observe(this) { updateEvent ->
            when (updateEvent) {
                is UpdateEvent.Checking -> ForceUpdateDialogFragment {
                    (requireActivity() as BaseActivity).forceExit()
                }.show(childFragmentManager, "showForceUpdate")

                is UpdateEvent.ShowUpdate -> {
                    // 1003 is the request code the activity gets back with the update flow's
                    // result.
                    updateEvent.appUpdateManager.startUpdateFlowForResult(
                        updateEvent.appUpdateInfo,
                        updateEvent.type,
                        requireActivity(),
                        1003
                    )
                }

                is UpdateEvent.Later -> {
                    val title = getString(R.string.dialog_update_title)
                    ConfirmationDialogFragment.createWithTitle(title) {
                        setContent(getString(R.string.update_dialog_later_msg))
                        setIconRes(R.drawable.ic_update)
                        setPositiveText(getString(R.string.button_continue))
                        setPositiveCallback { openAppInPlayStore() }
                        setNegativeText(getString(R.string.button_cancel))
                        setNegativeCallback {}
                    }.show(childFragmentManager, "showAskUpdate")
                }

                else -> {}
            }
        }

        // Session routing starts only from the fetchAppData callback.
        splashViewModel.fetchAppData { observeSessionState() }
    }

    override fun onStart() {
        super.onStart()

        // Paired with onStop, so the install listener is registered only while the fragment is
        // started.
        updateViewModel.registerInstallListener()
    }

    override fun onStop() {
        updateViewModel.unregisterInstallListener()

        super.onStop()
    }

    private fun observeSessionState() {
        splashViewModel.checkAppState { appState ->
            when (appState) {
                is AppStateResult.LoggedIn -> {
                    splashViewModel.getUserProfile()

                    val logEvent = AnalyticsTracker.getInstance()
                    val bundle = Bundle()
                    bundle.putAll(AnalyticsTracker.EventBundles.userBundle(appState.user))
                    logEvent.logEvent("open", bundle)
                    val appIntent = Intent(requireContext(), MainActivity::class.java)
                    // A deep link from the launching intent, kept current by
                    // SplashActivity.onNewIntent, is forwarded under deep_link.
                    if (requireActivity().intent != null &&
                        requireActivity().intent.dataString != null
                    ) {
                        appIntent.putExtra(
                            "deep_link",
                            requireActivity().intent.dataString
                        )
                    }

                    // The card number from the app state is added only when it is not null or
                    // blank.
                    if (!appIntent.hasExtra("ARG_CARD_NUMBER") &&
                        !appState.cardNumber.isNullOrBlank()
                    ) {
                        appIntent.putExtra("ARG_CARD_NUMBER", appState.cardNumber)
                    }

                    // A stored force deep link overrides the intent's link, because putExtra
                    // replaces an earlier value under the same key.
                    consumeForceDeepLink()?.let { deepLinkFromConfig ->
                        appIntent.putExtra("deep_link", deepLinkFromConfig)
                    }

                    startActivity(appIntent)
                    // Finishing takes the splash screen off the back stack, so Back does not
                    // return to it.
                    requireActivity().finish()
                }
                AppStateResult.Done -> AuthComponent().show(childFragmentManager, "showLock")
                else -> {
                    AnalyticsTracker.getInstance().logEvent("open")
                    startActivity(Intent(requireContext(), AuthenticationActivity::class.java))
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Reads the stored force deep link once: a missing or blank value gives null, and the key is
     * removed in every case, so a later launch cannot reuse it.
     */
    private fun consumeForceDeepLink(): String? {
        val tadaApp = requireContext().applicationContext as TadaApp
        return tadaApp.preferences.let { prefs ->
            return@let prefs
                .getString(PrefKey.FORCE_DEEPLINK_URL.toString(), null)
                .takeIf { !it.isNullOrBlank() }
                .also {
                    prefs.edit {
                        remove(PrefKey.FORCE_DEEPLINK_URL.toString())
                    }
                }
        }
    }

    private fun initRemoteConfig() {
        FirebaseRemoteConfig.getInstance().apply {
            // The defaults apply until fetchAndActivate finishes; that fetch runs asynchronously
            // and is not awaited here.
            setDefaultsAsync(RemoteConfigParser.configValues())
            fetchAndActivate()
        }
    }

    private fun trackInstallOrUpdate() {
        val tadaApp = requireContext().applicationContext as TadaApp
        // A stored 0 means no version is recorded and logs install; for example, 11 logs update,
        // while 12 or higher logs nothing.
        val currentInstalledVer =
            tadaApp.preferences.getInt(PrefKey.APP_VERSION.toString(), 0)

        if (currentInstalledVer == 0) {
            AnalyticsTracker.getInstance().logEvent("install")
        } else if (currentInstalledVer < 12) {
            AnalyticsTracker.getInstance().logEvent("update")
        }
    }

}
