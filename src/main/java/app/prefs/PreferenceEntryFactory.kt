package app.prefs

object PreferenceEntryFactory {
    /**
     * The first element must be a String or a ClassCastException is thrown; the second is passed
     * on as is.
     */
    fun fromKeyValue(keyValue: Pair<*, *>): PreferenceEntry {
        return PreferenceEntry(
            key = keyValue.first as String,
            default = keyValue.second
        )
    }
}
