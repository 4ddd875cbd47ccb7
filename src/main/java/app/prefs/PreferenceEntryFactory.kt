package app.prefs

object PreferenceEntryFactory {
    /**
     * The first element must be a String or a ClassCastException is thrown; the second must not be
     * null and is passed on as is.
     */
    fun fromKeyValue(keyValue: Pair<*, *>): PreferenceEntry<Any> {
        return PreferenceEntry(
            key = keyValue.first as String,
            default = keyValue.second as Any
        )
    }
}
