package app.util2

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Process

/**
 * Helper for accessing values in [ActivityManager].
 */
object ActivityManagers {
    @JvmStatic
    fun getActivityManager(context: Context): ActivityManager {
        return context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    /**
     * Returns the [RunningAppProcessInfo] for the current process.
     */
    @JvmStatic
    fun getRunningAppProcessInfo(context: Context): RunningAppProcessInfo? {
        val activityManager = getActivityManager(context)
        // A null process list yields null rather than an empty search.
        val processes = activityManager.runningAppProcesses ?: return null
        for (processInfo in processes) {
            // Matched by pid, so only the calling process's own entry is returned.
            if (processInfo.pid == Process.myPid()) {
                return processInfo
            }
        }
        return null
    }

    /**
     * Returns the [List] of historical process exit reasons for this package.
     */
    @JvmStatic
    fun getHistoricalProcessExitReasons(context: Context): List<ApplicationExitInfo> {
        val activityManager = getActivityManager(context)
        // Null package, pid 0 and max count 0 ask for this package's records across all pids with
        // no count limit; this call exists only from API 30.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0)
    }

    /**
     * Returns whether the current process is in the foreground.
     */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        val processInfo = getRunningAppProcessInfo(context)
        // Only IMPORTANCE_FOREGROUND counts; a missing entry or any lower importance gives false.
        return processInfo != null && processInfo.importance ==
                RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}
