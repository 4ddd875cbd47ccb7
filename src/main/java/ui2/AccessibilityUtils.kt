/*
 * Checks whether an enabled spoken-feedback accessibility service has an id containing
 * TalkBackService, and only in that case sends a text announcement through the system
 * AccessibilityManager. The manager is looked up from the SDK application context on every access,
 * so while no context exists isTalkBackEnabled returns false and announce does nothing.
 */
package ui2

import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.instabug.library.Instabug

object AccessibilityUtils {

    private val accessibilityManager: AccessibilityManager?
        get() {
            val context: Context? = Instabug.getApplicationContext()
            return context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        }

    @JvmStatic
    fun isTalkBackEnabled(): Boolean {
        val manager = accessibilityManager ?: return false
        val serviceInfoList = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        if (serviceInfoList != null && serviceInfoList.isNotEmpty()) {
            for (accessibilityServiceInfo in serviceInfoList) {
                val id = accessibilityServiceInfo.id
                // Matching is a substring test on the service id, so an enabled spoken-feedback
                // service whose id lacks this text is not counted.
                if (id.contains("TalkBackService")) {
                    return true
                }
            }
        }

        return false
    }

/**
 * Announce message to accessibility services (for system accessibility tools for devices with disabilities)
 * @param message String
 */
    @JvmStatic
    @SuppressLint("InlinedApi")
fun announce(message: String) {
    if (isTalkBackEnabled()) {
        // The message becomes the event text; if TalkBack is not detected nothing is sent, even
        // when other spoken-feedback services are running.
        AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)?.let {
            it.text.add(message)
            accessibilityManager?.sendAccessibilityEvent(it)
        }
    }
}
}
