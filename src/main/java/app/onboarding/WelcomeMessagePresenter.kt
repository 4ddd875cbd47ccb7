/*
 * Decides whether and when to open the onboarding welcome screen. scheduleWelcomeMessage waits ten
 * seconds, then showWelcomeMessageIfVisible rechecks settings and calls showWelcomeMessage. That
 * method picks one outcome: log an error, wait for a session start, show at once, or wait for
 * foreground events that then show after a one-second delay. The subscription field holds the one
 * pending listener and is shared across these paths. openOnboardingActivity starts the screen only
 * when an activity can handle its intent.
 */
package app.onboarding

import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.events.SdkConfig
import com.instabug.library.util.threading.PoolProvider
import app.manifest.CoreSettings
import app.monitor.ActivityTracker
import app.state.CrashReporter
import com.instabug.bug.onboardingbugreporting.OnboardingActivity
import com.instabug.library.k_2
import com.instabug.library.x_2
import events.Event
import events.Subscriptions
import eventbus.Disposable
import com.instabug.library.invocation.InstabugInvocationEvent
import settings.WelcomeState
import reporting.Logger
import com.instabug.library.util.InstabugSDKLogger

class WelcomeMessagePresenter : WelcomeMessageHandler {
    /**
     * While this is non-null, showWelcomeMessage does not subscribe again; disposeSubscription
     * resets it to null.
     */
    private var subscription: Disposable? = null

    /** Show welcome message on this lifecycle event */
    fun onCoreEvent(state: Int, event: Event) {
        // Only foreground status events act, each after a 1000 ms delay.
        when (event) {
            is Event.ForegroundStatusEvent -> PoolProvider.postDelayed({ showWelcomeMessageOnce(state) }, 1000)
            else -> Unit
        }
    }

    fun showWelcomeMessageOnce(state: Int) {
        // When onboarding was already shown, nothing happens and the subscription is left in
        // place.
        if (!CrashReporter.hasShownOnboarding) {
            PoolProvider.post { showOnboardingAsync(state) }
            disposeSubscription()
        }
    }

    override fun showWelcomeMessage(state: Int) {
        // Branches are checked in order and the first match wins; only the first three produce a
        // message to log, the rest return null.
        val errorMessage = when {
            !k_2.t() -> {
                "Cannot show intro message while SDK is Disabled"
            }
            state == 2 -> {
                "Cannot show onboarding message while WelcomeMessageState is DISABLED"
            }
            // Catches an empty list, and lists that hasInvocationEvents rejects, such as null or
            // only NONE.
            SdkConfig.instance.invocationEvents?.isEmpty() == true || !hasInvocationEvents() -> {
                "Cannot show onboarding message while invocation event is NONE"
            }
            // If a subscription already exists, this branch is skipped and the later branches are
            // tried.
            !CrashReporter.isSessionActive && subscription == null -> {
                // Wait for the session to start before showing the onboarding
                subscription =
                    Subscriptions.subscribe { event: Event ->
                        if (event.type == "session") {
                            // Any session-typed event ends the wait, but only a start event opens
                            // onboarding.
                            if (event is Event.SessionEvent.SessionStartEvent && !CrashReporter.hasShownOnboarding) {
                                showOnboardingAsync(state)
                            }
                            disposeSubscription()
                        }
                    }
                null
            }
            // Pending onboarding is shown right away without subscribing.
            CrashReporter.hasPendingOnboarding -> {
                showOnboardingAsync(state)
                null
            }
            subscription == null -> {
                // Subscribe to foreground status changes to show the welcome message
                subscription = Subscriptions.subscribe { event: Event -> onCoreEvent(state, event) }
                null
            }
            else -> null
        }

        if (errorMessage != null) {
            InstabugSDKLogger.logError("IBG-BR", errorMessage)
        }
    }

    fun hasInvocationEvents(): Boolean {
        val events = SdkConfig.instance.invocationEvents
        // Examples: null gives false, [NONE] gives false, [NONE, X] gives true, and an empty list
        // gives true, so callers test isEmpty separately.
        return !(events == null || events.size == 1 && events[0] === InstabugInvocationEvent.NONE)
    }

    fun disposeSubscription() {
        subscription?.dispose()
        subscription = null
    }

    override fun scheduleWelcomeMessage() {
        val shouldShow = CoreSettings.getInstance().shouldShowWelcomeMessage()
        InstabugSDKLogger.logDebug(
            "IBG-BR",
            "Checking if should show welcome message, " +
                "Should show " + shouldShow +
                ", Welcome message state " + WelcomeState.getInstance().state,
        )

        if (shouldShow) {
            // Handler needs a looper, so a thread without one falls back to the main looper.
            val looper = Looper.myLooper() ?: Looper.getMainLooper()
            Handler(looper).postDelayed({ showWelcomeMessageIfVisible() }, 10_000)
        }
    }

    private fun logOnboardingFailure(state: Int) {
        val message = "Failed to show welcome message with state: " + state + "\ndue to error at: "
        val throwable = ActivityNotFoundException("OnboardingActivity")
        Logger.report(throwable, message + '\n' + throwable.message.orEmpty())
    }

    private fun showWelcomeMessageIfVisible() {
        val events = SdkConfig.instance.invocationEvents
        // The state and events are read again when the delayed task runs, not when it was
        // scheduled.
        if (WelcomeState.getInstance().state != 2 &&
            events != null &&
            events.isNotEmpty() &&
            hasInvocationEvents()
        ) {
            InstabugSDKLogger.logDebug(
                "IBG-BR",
                "get welcome message " + WelcomeState.getInstance().state,
            )
            showWelcomeMessage(WelcomeState.getInstance().state)
        }
    }

    fun showOnboardingAsync(state: Int) {
        x_2.c().l { openOnboardingActivity(state) }
    }

    private fun openOnboardingActivity(
        state: Int,
    ) {
        // Returns silently when there is no current activity or it is finishing.
        val activity = ActivityTracker.getInstance().currentActivity ?: return
        if (activity.isFinishing) {
            return
        }

        val intent = OnboardingActivity.M0(activity, state)
        // check for activity to handle the intent
        val available = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(0L)) != null
        } else {
            activity.packageManager.resolveActivity(intent, 0) != null
        }

        when {
            // An intent that nothing resolves is never started, which avoids a thrown
            // ActivityNotFoundException; a new one is built only for the report.
            available -> activity.startActivity(intent)
            else -> logOnboardingFailure(state)
        }
    }
}
