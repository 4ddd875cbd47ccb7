/*
 * Declares query and insert calls that address a table by name, with query parameters or content
 * values.
 */
package app.storage

import android.content.ContentValues
import android.database.Cursor
import query.QueryParams

class LocalDatabase {
    fun query(tableName: String, queryParams: QueryParams): Cursor {
        throw NullPointerException()
    }

    fun insert(tableName: String, contentValue: ContentValues): Long {
        throw NullPointerException()
    }
}
