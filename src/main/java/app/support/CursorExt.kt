/*
 * Looks up Cursor columns by name, throwing when the name is missing, and reads the value at the
 * cursor's current row.
 */
package app.support

import android.database.Cursor

/**
 * A stored 1 reads as true; any other number, such as 0, reads as false.
 */
internal fun Cursor.getBoolean(key: String): Boolean {
    return IntBooleanConverter.toBoolean(getInt(getColumnIndexOrThrow(key)))
}

internal fun Cursor.getInt(key: String): Int {
    return getInt(getColumnIndexOrThrow(key))
}

internal fun Cursor.getLong(key: String): Long {
    return getLong(getColumnIndexOrThrow(key))
}

internal fun Cursor.getString(key: String): String? {
    return getString(getColumnIndexOrThrow(key))
}

internal fun Cursor.getNonNullString(key: String): String {
    return getString(getColumnIndexOrThrow(key))
}
