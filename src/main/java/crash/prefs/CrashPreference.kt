/*
 * A preference delegate whose SharedPreferences come from ServiceLocator and are resolved once, on
 * first access.
 */
package crash.prefs

import android.content.SharedPreferences
import com.instabug.library.k_2
import app.locator.ServiceLocator
import app.preferences.PreferenceDelegate

internal class CrashPreference(
    key: String,
    defaultValue: Any?
): PreferenceDelegate(key, defaultValue) {

    override val preferences: SharedPreferences? by lazy {
        // A null context makes the lazy value null, and lazy keeps that null without retrying.
        val context = k_2.m() ?: return@lazy null
        ServiceLocator.getPrefs(context,"instabug_crash")
    }
}
