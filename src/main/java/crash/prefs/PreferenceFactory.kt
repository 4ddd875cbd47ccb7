/*
 * Builds a CrashPreference from a pair of key and default value.
 */
package crash.prefs

internal fun create(keyValue: Pair<String, Any?>) : CrashPreference = CrashPreference(keyValue.first,keyValue.second)
