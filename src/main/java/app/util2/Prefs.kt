/*
 * Reads and writes single values in a named preferences file that the Instabug core service
 * locator returns for the Instabug application context. Each call looks up the context and the
 * file again, so nothing is cached between calls.
 */
package app.util2

import android.content.SharedPreferences
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.Instabug

/**
 * Helper class for accessing [SharedPreferences] values.
 */
object Prefs {
    /**
     * Every getter here falls back to defaultValue when Instabug gives no application context
     * or no preferences file is found.
     */
    fun getFloat(key: String, defaultValue: Float, spFilename: String): Float {
        var value = defaultValue
        val context = Instabug.getApplicationContext()
        if (context != null) {
            val sharedPreferences = CoreServiceLocator.getInstabugSharedPreferences(context, spFilename)
            if (sharedPreferences != null) {
                // The current value is passed as the SharedPreferences default, so a missing key
                // leaves defaultValue as the result.
                value = sharedPreferences.getFloat(key, value)
            }
        }
        return value
    }

    fun getLong(key: String, defaultValue: Long, spFilename: String): Long {
        var value = defaultValue
        val context = Instabug.getApplicationContext()
        if (context != null) {
            val sharedPreferences: SharedPreferences? =
                CoreServiceLocator.getInstabugSharedPreferences(context, spFilename)
            if (sharedPreferences != null) {
                value = sharedPreferences.getLong(key, value)
            }
        }
        return value
    }

    fun getBoolean(key: String, defaultValue: Boolean, spFilename: String): Boolean {
        var value = defaultValue
        val context = Instabug.getApplicationContext()
        if (context != null) {
            val sharedPreferences = CoreServiceLocator.getInstabugSharedPreferences(context, spFilename)
            if (sharedPreferences != null) {
                value = sharedPreferences.getBoolean(key, value)
            }
        }
        return value
    }

    /**
     * When no context or file is available, the write is skipped and the caller gets no sign of
     * it.
     */
    fun putBoolean(key: String, value: Boolean, spFilename: String) {
        val context = Instabug.getApplicationContext()
        if (context != null) {
            val sharedPreferences = CoreServiceLocator.getInstabugSharedPreferences(context, spFilename)
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.putBoolean(key, value)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a getter called right after sees the new value.
                editor.apply()
            }
        }
    }
}
