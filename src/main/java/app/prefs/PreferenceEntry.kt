package app.prefs

import android.content.SharedPreferences
import app.locator.ServiceLocator
import app.preferences.PreferenceDelegate
import com.instabug.library.k_2

class PreferenceEntry<T : Any>(
    key: String,
    default: T
) : PreferenceDelegate<T>(key, default) {

    // Bug reporting preferences, resolved on first use; null while no application context is available
    private val prefsLazy = lazy {
        // The lazy caches its first result, including null, so a missing context on first access
        // means null is kept for good.
        val context = k_2.m()
        if (context != null) {
            ServiceLocator.getPrefs(context, "instabug_bug_reporting")
        } else {
            null
        }
    }

    override fun getPreferences(): SharedPreferences? =
        prefsLazy.value
}
