/*
 * Persists one string under a fixed key in a private shared-preferences file, read through iv and
 * written with setIv. The preferences and editor are resolved once at initialization; without an
 * application context both stay null, so reads fall back to an empty string and writes are
 * ignored.
 */
package encryption

import android.content.Context
import android.content.SharedPreferences
import com.instabug.library.internal.contentprovider.InstabugApplicationProvider

/**
 * Stores the encryption IV in shared preferences.
 */
object EncryptionIvStore {
    private val prefs: SharedPreferences?

    private val prefEditor: SharedPreferences.Editor?

    init {
        val contextProvider = InstabugApplicationProvider.getInstance()
        val appContext = contextProvider?.application
        prefs = appContext?.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        prefEditor = prefs?.edit()
    }

    val iv: String
        get() = prefs?.getString("ib_encryption_iv", "") ?: ""

    fun setIv(iv: String) {
        prefEditor?.let {
            it.putString("ib_encryption_iv", iv)
            it.apply()
        }
    }

    private const val prefName = "IB_Encryption"
}
