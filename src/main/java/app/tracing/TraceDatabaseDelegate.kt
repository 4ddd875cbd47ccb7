package app.tracing

import android.database.sqlite.SQLiteDatabase
import db.DatabaseDelegate

/**
 * Migrates the trace tables destructively: they are dropped, and TraceDatabase creates them again.
 */
class TraceDatabaseDelegate(private val database: SQLiteDatabase) : DatabaseDelegate {
    override fun migrate(fromVersion: Int) {
        database.execSQL("DROP TABLE IF EXISTS custom_traces_attributes")
        database.execSQL("DROP TABLE IF EXISTS diagnostics_custom_traces")
    }
}
