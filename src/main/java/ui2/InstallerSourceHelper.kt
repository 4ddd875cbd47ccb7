/*
 * Returns the package name of the app that installed the current app, or null when the context or
 * its package manager is missing. On Android R and later it uses getInstallSourceInfo. If that
 * call throws, it falls back to the deprecated getInstallerPackageName, which earlier releases use
 * directly.
 */
package ui2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.instabug.library.internal.device.InstabugDeviceProperties

/**
 * A helper to get Installer Source Name.
 */
object InstallerSourceHelper {
    /**
     * Get Installer Source Name, i.e. the installing package name.
     */
    @JvmStatic
    fun getInstallerPackageName(context: Context?): String? {
        return context
            ?.takeIf { it.packageManager != null }
            ?.let { ctx ->
                if (InstabugDeviceProperties.getCurrentOSLevel() >= Build.VERSION_CODES.R) {
                    getInstallSourceName(ctx.packageManager, context)
                } else {
                    getInstallerName(ctx.packageManager, context)
                }
            }
    }

    private fun getInstallSourceName(packageManager: PackageManager, context: Context): String? {
        return try {
            val installSourceInfo = packageManager.getInstallSourceInfo(context.packageName)
            installSourceInfo.installingPackageName
        } catch (throwable: Throwable) {
            getInstallerName(packageManager, context)
        }
    }

    @Suppress("DEPRECATION")
    private fun getInstallerName(packageManager: PackageManager, context: Context): String? {
        return packageManager.getInstallerPackageName(context.applicationContext.packageName)
    }
}
