/*
 * Reads the app id stored under the moe_app_id key of a Bundle and drops any _DEBUG suffix,
 * returning null when the key is absent.
 */
package app.attributes

import android.annotation.SuppressLint
import android.os.Bundle

@SuppressLint("KotlinNullnessAnnotation")
internal object AppIdParser {

    private fun stripDebugSuffix(string: String) =
        when {
            !string.contains("_DEBUG") -> string
            else -> {
                // Cuts at the first _DEBUG, so "X_DEBUG_2" becomes "X".
                val length = string.indexOf("_DEBUG")
                string.substring(0, length)
            }
        }

    fun getAppId(bundle: Bundle): String? =
        bundle.getString(
            "moe_app_id",
            null
        )?.let { stripDebugSuffix(it) }
}
