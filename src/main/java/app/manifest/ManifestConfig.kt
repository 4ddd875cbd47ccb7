/*
 * Reads the application token from the app's manifest meta-data through one process-wide instance
 * built on first use. A failure to read the meta-data or the token is logged and leaves the value
 * null instead of throwing.
 */
package app.manifest

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.instabug.library.util.InstabugSDKLogger

class ManifestConfig private constructor(context: Context) {
    private val metaData: Bundle? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
    } catch (e: Exception) {
        InstabugSDKLogger.e("IBG-Core", "Error while reading Android manifest config", e)
        null
    }

    val token: String? = metaData?.let {
        try {
            it.getString("com.instabug.library.application_token")
        } catch (e: Exception) {
            InstabugSDKLogger.e("IBG-Core", "Error while reading token from Android Manifest", e)
            null
        }
    }

    companion object {
        @Volatile
        private var instance: ManifestConfig? = null

        @JvmStatic
        fun getInstance(context: Context): ManifestConfig {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside stops two threads from both building one.
            return instance ?: synchronized(ManifestConfig::class.java) {
                // Later calls ignore their context and return this first instance.
                instance ?: ManifestConfig(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
