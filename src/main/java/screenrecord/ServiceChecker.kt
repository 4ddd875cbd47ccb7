/*
 * Reads ActivityManager's running-service list and looks for foreground services. Either check
 * returns false when the activity manager cannot be obtained.
 */
package screenrecord

import android.app.ActivityManager
import android.content.Context

object ServiceChecker {

    @JvmStatic
    fun isForegroundServiceRunning(context: Context): Boolean {
        val services = this.getRunningServices(context) ?: return false

        for (service in services) {
            if (service.foreground) {
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val services = this.getRunningServices(context) ?: return false

        for (serviceInfo in services) {
            // Both the class name and the foreground flag must match. A matching service running
            // in the background counts as not running.
            if (serviceInfo.service.className == serviceClass.name && serviceInfo.foreground) {
                return true
            }
        }

        return false
    }

    private fun getRunningServices(context: Context): List<ActivityManager.RunningServiceInfo>? {
        val systemService = context.getSystemService(Context.ACTIVITY_SERVICE)
        var activityManager: ActivityManager? = null
        if (systemService is ActivityManager) {
            activityManager = systemService
        }

        // Int.MAX_VALUE sets no practical limit on how many entries are returned. Since Android
        // 8.0 this call reports only the caller's own services.
        return activityManager?.getRunningServices(Int.MAX_VALUE)
    }

}
