/*
 * Reports whether a runtime permission is granted to the context and logs the result at debug
 * level. If the check itself throws, it reports the permission as granted.
 */
package ui2

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.instabug.library.util.InstabugSDKLogger

object PermissionChecker {
    fun hasPermission(context: Context, permission: String): Boolean = try {
        (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED).also { granted: Boolean ->
            InstabugSDKLogger.d(
                "IBG-Core",
                String.format("Permission %1\$s ", permission) + "state is " + (if (granted) "" else "NOT ") + "granted",
            )
        }
    } catch (e: Exception) {
        true
    }
}
