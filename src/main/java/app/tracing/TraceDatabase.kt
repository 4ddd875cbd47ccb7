/*
 * Defines the SQLite schema for stored custom traces: one table of traces with name, start time,
 * background flags and duration, and one table of key-value attributes linked to a trace by
 * trace_id. Table creation runs inside execute, and createHelper wraps the same database handle in
 * a TraceDatabaseDelegate.
 */
package app.tracing

import android.database.sqlite.SQLiteDatabase
import db.BaseDatabase
import db.DatabaseDelegate

class TraceDatabase(db: SQLiteDatabase) : BaseDatabase(db) {

    val database: SQLiteDatabase = db

    /**
     * The base class reads this schema version number.
     */
    override val version = 3

    override fun createTables() {
        // IF NOT EXISTS makes a repeat call leave the existing tables and rows in place. A trace
        // inserted without a duration stores -1. ON DELETE CASCADE removes a trace's attribute
        // rows when the trace row is deleted, but SQLite applies this only when foreign key
        // enforcement is on for the connection.
        execute {

            // Create diagnostics_custom_traces table.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS diagnostics_custom_traces ( " +
                        "trace_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "name TEXT," +
                        "start_time INTEGER," +
                        "started_on_bg INTEGER," +
                        "ended_on_bg INTEGER," +
                        "duration INTEGER default -1 )"
            )

            // Create custom_traces_attributes table.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS custom_traces_attributes ( " +
                        "attribute_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "trace_id INTEGER," +
                        "attribute_key TEXT," +
                        "attribute_value TEXT," +
                        "CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES diagnostics_custom_traces(trace_id) ON DELETE CASCADE )"
            )

        }
    }

    /**
     * The delegate gets the same SQLiteDatabase that this class was built with.
     */
    override fun createHelper(): DatabaseDelegate {
        return TraceDatabaseDelegate(database)
    }
}
