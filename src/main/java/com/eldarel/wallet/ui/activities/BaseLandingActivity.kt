/*
 * Shared base for landing screens: a subclass calls initialize, which connects the activity to
 * three view models, an event bus and a local broadcast, then starts the profile, user and version
 * checks. From there, control moves through observed events. A version check with no pending
 * update asks for the PIN status. A PIN-disabled state leads to PinActivity through an
 * activity-result contract, and a PIN-enabled state may offer biometrics. One lifecycle observer
 * handles cleanup, disposing the event-bus subscription and unregistering the Freshchat receiver
 * on destroy, while back handling adds a two-second double-press exit for one card-detail
 * destination.
 */
package com.eldarel.wallet.ui.activities

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import ui.AppVersionViewModel
import cardstore.CardPreferences
import com.freshchat.consumer.sdk.Freshchat
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.base.navigateIfNotCurrent
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.home.MainViewModel
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.pin.PinActivity
import com.eldarel.wallet.ui.profile.edit.EditProfileViewModel
import com.eldarel.wallet.ui.splash.SplashActivity
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.openAppInPlayStore
import app.ui2.showMessage
import com.eldarel.wallet.utils.showToast
import app.ui2.AnalyticsTracker
import app.ui2.EventBus
import app.ui2.runSafely
import app.dialog.ConfirmationDialogFragment
import app.push.NotificationBroadcast
import app.update.ForceUpdateDialogFragment
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.settings.PrefKey
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import java.util.Locale

open class BaseLandingActivity : BaseActivity() {
    private val mainViewModel: MainViewModel by viewModels()
    private val detailViewModel: AppVersionViewModel by viewModels()
    private val profileViewModel: EditProfileViewModel by viewModels()

    /**
     * Event-bus subscription created in observeViewModels and disposed by the ON_DESTROY branch of
     * the lifecycle observer.
     */
    private var disposable: Disposable? = null

    /**
     * True for two seconds after a first back press in onBackPressedFinish; a second press in that
     * window finishes the activity.
     */
    private var backPressedOnce = false

    /**
     * Set by registerUserRestoreReceiver and read at ON_DESTROY, so if initialize never ran it
     * stays null and nothing is unregistered.
     */
    private var userRestoreReceiver: BroadcastReceiver? = null

    /**
     * Registered in a field initializer so the launcher exists before the activity reaches
     * STARTED, as the result API requires. PinActivityContract turns the result code into a
     * Boolean, so a cancelled PIN flow arrives here as false.
     */
    private val pinResultLauncher =
        registerForActivityResult(PinActivityContract()) { pinResult ->
            if (pinResult == true) {
                // Forces the view model's PIN state to match the flow's outcome, then
                // congratulates the user with a dialog that has only a dismiss button.
                profileViewModel.forcePinState(true)
                ConfirmationDialogFragment.create {
                    setTitle(getString(R.string.label_congratulations))
                    setContent(getString(R.string.registration_houston_have_security_message))
                    setIconRes(R.drawable.ill_happy_robo)
                    setNegativeText(getString(R.string.general_txt_alright))
                }.show(supportFragmentManager, "pin created")
            } else {
                profileViewModel.forcePinState(false)
            }
        }

    private fun checkFirstTimeOpen() {
        val app = application as TadaApp
        // A missing key reads as true, so the first launch after install logs the event; the flag
        // is then written as false and later launches skip it.
        val isFirstTime = app.appPreferences().getBoolean(PrefKey.IS_FIRST_TIME_OPEN.toString(), true)
        if (isFirstTime) {
            // Logging runs on the IO dispatcher, and the preference write below goes ahead without
            // waiting for it.
            lifecycleScope.launch(Dispatchers.IO) {
                AnalyticsTracker.instance.logViewEvent("first_time_open")
            }
            app.appPreferences().edit {
                putBoolean(PrefKey.IS_FIRST_TIME_OPEN.toString(), false)
            }
        }
    }

    private fun incrementInstabugCount() {
        val app = application as TadaApp
        val count = app.appPreferences().getInt(PrefKey.InstabugCount.toString(), 0)
        // Increments only while the stored count is at most 3, so it stops at 4: a stored 0
        // becomes 1, a stored 3 becomes 4, and a stored 4 is left alone.
        if (count <= 3) {
            app.appPreferences().edit {
                putInt(PrefKey.InstabugCount.toString(), count + 1)
            }
        }
    }

    private fun noOpSetup() { }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request; 1 is the request code passed to EasyPermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val params = PermissionRequest.Builder(
                this,
                1,
                Manifest.permission.POST_NOTIFICATIONS
            )
                .setRationale("${getString(R.string.notification_permission_explain)}\n${getString(R.string.sub_black_in_circle)}")
                .build()
            EasyPermissions.requestPermissions(params)
        }
    }

    private fun observeViewModels() {
        // One observer ties three lifecycle events to this activity: the install listener is
        // active between ON_START and ON_STOP, and ON_DESTROY releases the event-bus subscription
        // and the local receiver.
        lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_START -> {
                            detailViewModel.registerInstallListener()
                        }

                        Lifecycle.Event.ON_STOP -> {
                            detailViewModel.unregisterInstallListener()
                        }

                        Lifecycle.Event.ON_DESTROY -> {
                            if (disposable?.isDisposed == false) {
                                disposable?.dispose()
                            }
                            userRestoreReceiver?.let {
                                LocalBroadcastManager
                                    .getInstance(applicationContext)
                                    .unregisterReceiver(it)
                            }
                        }

                        else -> Unit
                    }
                }
            }
        )

        // Only SHOW_TRANSACTION_RATING notifications act here, and other types are ignored. With
        // null jsonData no screen opens; otherwise the transactionId opens the transaction detail
        // with the flag set to true.
        disposable = EventBus.eventsOfType(NotificationBroadcast::class.java)
            .subscribe {
                when (it.type) {
                    "SHOW_TRANSACTION_RATING" -> {
                        val data = it.jsonData?.let { JSONObject(it) }
                        val trxId = data?.getLong("transactionId")
                        trxId?.let {
                            startActivity(TrxDetailActivity.createTransactionIntentV1(this, trxId, true))
                        }
                    }
                }
            }

        detailViewModel.checkVersion().observe(this) { event ->
            when (event) {
                is AppVersionViewModel.UpdateEvent.Checking -> {
                    // The Checking event shows the force-update dialog, whose callback calls
                    // forceExit.
                    val dialog = ForceUpdateDialogFragment { forceExit() }
                    dialog.show(supportFragmentManager, "showForceUpdate")
                }

                is AppVersionViewModel.UpdateEvent.ShowUpdate -> {
                    val manager = event.appUpdateManager

                    // Starts the Play in-app update flow with the info and type carried by the
                    // event; 1003 is the request code the result comes back with.
                    manager.startUpdateFlowForResult(
                        event.appUpdateInfo,
                        event.type,
                        this,
                        1003
                    )
                }

                is AppVersionViewModel.UpdateEvent.Later -> {
                    // Optional update: the positive button opens the store listing and the
                    // negative one only closes the dialog.
                    val dialog = ConfirmationDialogFragment.createWithTitle(
                        getString(R.string.dialog_update_title)
                    ) {
                        setContent(getString(R.string.login_optional_update_desc))
                        setIconRes(R.drawable.ic_update)
                        setPositiveText(getString(R.string.btn_update))
                        setPositiveCallback {
                            this@BaseLandingActivity.openAppInPlayStore()
                        }
                        setNegativeText(getString(R.string.general_txt_later))
                        setNegativeCallback {
                            // no-op
                        }
                    }
                    dialog.show(supportFragmentManager, "showAskUpdate")
                }

                // Only the None outcome calls checkHasPin here, so on this path the PIN prompts
                // follow a finished version check rather than an update dialog.
                AppVersionViewModel.UpdateEvent.None -> profileViewModel.checkHasPin()

                else -> Unit
            }
        }

        profileViewModel.state.observe(this) { event ->
            when (event) {
                is EditProfileViewModel.ProfileState.PinEnabled -> {
                    val user = event.user
                    val skipBiometricPrompt = profileViewModel.shouldSkipBiometricPrompt(user)

                    // When shouldSkipBiometricPrompt returns true, the biometric dialog is not
                    // shown.
                    if (skipBiometricPrompt) return@observe

                    runSafely {
                        val dialog = ConfirmationDialogFragment.create {
                            setTitle(getString(R.string.label_biometric_authentication))
                            setContent(getString(R.string.registration_enable_fingerprint_content))
                            setIcon(R.drawable.tada1_set_fingerprint)
                            setPositiveText(getString(R.string.txt_yes_sure))
                            setPositiveCallback {
                                profileViewModel.markBiometricAsked()

                                // Only MainActivity navigates, since the lookup needs its nav host
                                // (R.id.container_fragment in main_activity). The choice is recorded by
                                // markBiometricAsked in every subclass.
                                when (this@BaseLandingActivity) {
                                    is MainActivity -> {
                                        Navigation.findNavController(this@BaseLandingActivity, R.id.container_fragment)
                                            .navigateIfNotCurrent(R.id.actionGlobalToBiometric)
                                    }
                                }
                            }
                            setNegativeText(getString(R.string.biometric_unable_p_maybe_later))
                            setNegativeCallback {
                                profileViewModel.markBiometricAsked()
                            }
                            // Not cancelable, so the user must pick one of the two buttons, and
                            // both record through markBiometricAsked that the question was asked.
                            setCancelable(false)
                        }
                        dialog.show(supportFragmentManager, "ask biometric")
                    }
                }

                is EditProfileViewModel.ProfileState.PinDisabled -> {
                    val user = event.user
                    val dialog = ConfirmationDialogFragment.create {
                        setTitle(getString(R.string.pin_popup_create_title))
                        setContent(getString(R.string.pin_dialog_content_no_pin))
                        setIconRes(R.drawable.ill_happy_robo)
                        setPositiveText(getString(R.string.registration_pin_label))
                        setPositiveCallback {
                            // Executed when OK is clicked
                            val email = user.email
                            // A missing phone passes null to PinActivity instead of a parsed
                            // number; the email is passed as it is, null included.
                            val phoneNumber = user.phone?.let { PhoneNumber.parse(it) }
                            pinResultLauncher.launch(PinRequest(email, phoneNumber))
                        }
                        // Not cancelable: the only way out is the create-PIN button, which
                        // launches PinActivity through pinResultLauncher.
                        setCancelable(false)
                    }
                    dialog.show(supportFragmentManager, "ask pin")
                }

                is EditProfileViewModel.ProfileState.Verified -> {
                    // A Verified state logs the user out. Only when the result reports cleared
                    // data does it log analytics for the logged-out user, clear the task with
                    // finishAffinity and restart at SplashActivity. Otherwise, including a null
                    // result, it shows the result's message or a fallback text.
                    profileViewModel.logOut {
                        if (it?.isDataClear == true) {
                            it.loggedOutUser?.let { user ->
                                AnalyticsTracker.instance.logEvent(
                                    "logout",
                                    AnalyticsTracker.EventBundles.userBundle(user)
                                )
                            }

                            finishAffinity()
                            startActivity(Intent(this, SplashActivity::class.java))
                        } else {
                            showMessage(it?.message ?: "error when clear data")
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    private fun registerUserRestoreReceiver() {
        // Freshchat announces a newly generated restore ID through a local broadcast; the receiver
        // reads the ID from the Freshchat user and hands it to mainViewModel to save.
        userRestoreReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                mainViewModel.saveFreshchatId(Freshchat.getInstance(applicationContext).user.restoreId)
            }
        }
        val intentFilter = IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated")
        // Registered on the application context's LocalBroadcastManager; the ON_DESTROY branch of
        // the lifecycle observer unregisters this same instance.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(userRestoreReceiver!!, intentFilter)
    }

    /**
     * Entry point for subclasses, meant to be called once. Observers and the event subscription
     * are attached first, then the profile and user requests start, and the notification
     * permission request comes last.
     */
    protected fun initialize() {
        observeViewModels()
        incrementInstabugCount()
        noOpSetup()

        mainViewModel.getUserProfile()

        val locale = Locale.getDefault().language
        // Java's Locale reports Indonesian with the legacy code "in"; it is sent as "id", and any
        // other language code passes through unchanged.
        val localeLanguage = if (locale.equals("in", ignoreCase = true)) {
            "id"
        } else {
            locale
        }
        profileViewModel.checkUser(localeLanguage)
        checkFirstTimeOpen()
        registerUserRestoreReceiver()

        requestNotificationPermission()
    }

    /**
     * Input for PinActivityContract: the contact details that PinActivity is set up with.
     */
    private class PinRequest(
        val email: String?,
        val phoneNumber: PhoneNumber?
    )

    private class PinActivityContract : ActivityResultContract<PinRequest, Boolean>() {
        override fun createIntent(context: Context, input: PinRequest): Intent {
            return PinActivity.setupPinIntent(context, input.email, input.phoneNumber)
        }
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // Only RESULT_OK counts as success; RESULT_CANCELED or any other code gives false.
            return resultCode == Activity.RESULT_OK
        }
    }

    /**
     * Double-press exit: the first call shows a hint toast and arms the flag, and a second call
     * within 2000 ms finishes the activity. The reset coroutine runs in lifecycleScope, so it is
     * cancelled if the activity is destroyed first.
     */
    fun onBackPressedFinish() {
        if (backPressedOnce) {
            finish()
        } else {
            backPressedOnce = true
            showToast(this, R.string.msg_tap_to_back)

            lifecycleScope.launch {
                delay(2000)
                backPressedOnce = false
            }
        }
    }

    override fun onBackPressed() {
        hideKeyboard()
        val hasSingleCardNumber = CardPreferences.hasSingleCardNumber()
        // Only a CardDetailActivity with a single stored card that is showing
        // historyDetailFragment swaps normal back navigation for the double-press exit. Every
        // other case hides the keyboard and falls through to the default back handling.
        if (hasSingleCardNumber && this is CardDetailActivity) {
            if (navController.currentDestination?.id == R.id.historyDetailFragment) {
                onBackPressedFinish()
                return
            }
        }

        super.onBackPressed()
    }

}
