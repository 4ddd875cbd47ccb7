/*
 * Stores a session carrying a newly generated random UUID as JSON in shared preferences and reads
 * it back, using the same key and JSON format in both directions. Any exception is printed and
 * turned into false or null.
 */
package app.carddetail

import android.content.SharedPreferences
import app.di.module.StorageModule
import app.settings.PrefKey
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.model.Session
import java.util.UUID

class SessionStore(app: TadaApp) : BaseComponent() {
    private val preferences: SharedPreferences = app.sharedPref
    fun saveSession(): Boolean {
        return try {
            val session = Session(UUID.randomUUID().toString())

            val jsonData = StorageModule.jsonFormat
                .encodeToString(Session.serializer(), session)

            // commit writes synchronously and returns whether the write succeeded, which becomes
            // saveSession's result.
            preferences
                .edit()
                .putString(PrefKey.SESSION.toString(), jsonData)
                .commit()
        } catch (e : Exception) {
            e.printStackTrace()
            false
        }
    }

    fun loadSession(): Session? {
        return try {
            val jsonString = preferences.getString(PrefKey.SESSION.toString(), null)
            // A missing key yields null without any decoding attempt.
            jsonString?.let {
                StorageModule.jsonFormat
                    .decodeFromString(Session.serializer(), it)
            }
        } catch (e : Exception) {
            e.printStackTrace()
            null
        }
    }
}
