/*
 * Keeps up to 50 StaticLayout objects keyed by string, since sizeOf counts each one as 1, and
 * evicts the least recently used.
 */
package app.ui2

import android.text.StaticLayout
import android.util.LruCache

internal object LayoutCache {

    private val cache = object : LruCache<String, StaticLayout>(50) {

        override fun sizeOf(key: String, value: StaticLayout): Int = 1

        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: StaticLayout,
            newValue: StaticLayout?
        ) {

            return
        }

        // Returning null means a miss gives null from getLayout and no layout is built.
        override fun create(key: String): StaticLayout? = null
    }

    fun getLayout(key: String): StaticLayout? = cache.get(key)

    fun putLayout(key: String, staticLayout: StaticLayout) {
        cache.put(key, staticLayout)
    }
}
