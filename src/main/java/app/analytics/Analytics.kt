/*
 * Static entry points for event tracking, flushing and in-app context, called through the
 * companion without an instance.
 */
package app.analytics

import android.content.Context
import android.os.Bundle

// All tracking calls are no-ops.
class Analytics {
    companion object {

        fun trackEvent(context: Context, eventName: String, bundle: android.os.Bundle) {
        }

        fun flush() {
        }

        fun setInAppContext(context: Context, inAppContext: Set<String>?) {
        }
    }
}
