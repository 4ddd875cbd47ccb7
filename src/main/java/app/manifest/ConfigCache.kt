package app.manifest

import android.content.Context
import android.content.SharedPreferences
import com.instabug.library.Instabug

/**
 * The SDK's persisted settings, in the "instabug" preferences; there is none before the SDK has an
 * application context.
 */
class ConfigCache private constructor(private val preferences: SharedPreferences) {

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Drops the feature's stored percentage, so the next features response sets it afresh.
     */
    fun markChanged(feature: String) {
        preferences.edit().remove("${feature}_percentage").apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(): ConfigCache? = Instabug.getApplicationContext()
            ?.let { ConfigCache(it.getSharedPreferences("instabug", Context.MODE_PRIVATE)) }
    }
}
