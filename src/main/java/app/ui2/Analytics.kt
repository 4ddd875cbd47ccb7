package app.ui2

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import wallet.repo.UserRepo

/**
 * Failure and diagnostic events. Each goes to Crashlytics as a log line and, once init has run,
 * to Firebase Analytics as an event whose "message" parameter holds the detail.
 */
object Analytics {

    private var analytics: FirebaseAnalytics? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Keeps the signed-in user's id on the Crashlytics and Analytics records, following every
     * change of the stored user.
     */
    fun init(context: Context, userRepo: UserRepo) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        analytics = firebaseAnalytics
        scope.launch {
            userRepo.observeUser().collect { user ->
                val id = user?.id.orEmpty()
                FirebaseCrashlytics.getInstance().setUserId(id)
                firebaseAnalytics.setUserId(user?.id)
            }
        }
    }

    fun logEvent(event: String, exception: String) = record(event, exception)

    fun logError(title: String, body: String) = record(title, body)

    fun log(tag: String, message: String) = record(tag, message)

    private fun record(name: String, message: String) {
        FirebaseCrashlytics.getInstance().log("$name: $message")
        analytics?.logEvent(eventName(name), Bundle().apply { putString("message", message.take(100)) })
    }

    /**
     * Analytics event names take letters, digits and underscores, up to 40 characters.
     */
    private fun eventName(name: String): String =
        name.replace(Regex("[^A-Za-z0-9_]"), "_").take(40)
}
