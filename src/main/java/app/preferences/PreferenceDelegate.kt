/*
 * Stores one key of a SharedPreferences object behind a delegated Kotlin property and keeps an
 * in-memory copy. The first read loads the stored value. Later reads return the cache. A write
 * updates the cache under the delegate's lock and then saves through an editor. The runtime type
 * of the default or new value picks which typed getter or putter is used.
 */
package app.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class PreferenceDelegate<T : Any>(
    private val key: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    @Volatile
    private var cachedValue: T = defaultValue

    // Set until the stored value has been read once or a value has been set.
    @Volatile
    private var needsLoad: Boolean = true

    /**
     * A null from getStringSet or a failed cast gives null, so getValue keeps the cached value.
     */
    private fun readValue(prefs: SharedPreferences): T? = when (defaultValue) {
        is String -> prefs.getString(key, defaultValue)
        is Float -> prefs.getFloat(key, defaultValue)
        is Int -> prefs.getInt(key, defaultValue)
        is Long -> prefs.getLong(key, defaultValue)
        is Boolean -> prefs.getBoolean(key, defaultValue)
        is Set<*> -> @Suppress("UNCHECKED_CAST") prefs.getStringSet(key, defaultValue as Set<String>)
        else -> throw UnsupportedOperationException("can't persist non-primitive type")
    } as? T

    private fun writeValue(editor: SharedPreferences.Editor, value: T) = editor.apply {
        when (value) {
            is String -> putString(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Set<*> -> @Suppress("UNCHECKED_CAST") putStringSet(key, value as Set<String>)
        }
    }

    abstract fun getPreferences(): SharedPreferences?

    protected fun saveValue(value: T) {
        getPreferences()?.edit()?.let {
            writeValue(it, value)
        }?.apply()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        synchronized(this) {
            if (needsLoad) {
                needsLoad = false
                // The flag is cleared even when getPreferences returns null, so the default stays
                // cached and storage is not read again.
                cachedValue = getPreferences()?.let { readValue(it) } ?: cachedValue
            }
            cachedValue
        }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            needsLoad = false
            cachedValue = value
        }
        // Saving runs outside the lock; with no preferences available only the cache changes.
        saveValue(value)
    }
}
