/*
 * Checks, on API 34 and higher, whether the app's manifest requests the media-projection
 * foreground-service permission.
 */
package screenrecord

import android.content.Context
import android.content.pm.PackageManager
import com.instabug.library.BuildFieldsProvider

object ForegroundPermissionChecker {
    private fun getRequestedPermissions(context: Context): Array<String>? {
        // A missing package manager, or a package that lists no requested permissions, makes
        // hasPermission return false.
        val pm = context.packageManager ?: return null
        return pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            ?.requestedPermissions
    }

    /**
     * The match is an exact string comparison against each requested permission.
     */
    private fun hasPermission(context: Context, permission: String): Boolean =
        getRequestedPermissions(context)?.any { it == permission }
            ?: false

    /**
     * Checks only that the manifest requests the permission. Below Android 14 (API 34) it always
     * returns true.
     */
    fun isForegroundServiceAllowed(context: Context): Boolean =
        if (BuildFieldsProvider.isAtleastVersion34OrAbove) {
            hasPermission(context, "android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION")
        } else {
            true
        }
}
