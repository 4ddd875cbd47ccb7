package app.tracing

import android.database.sqlite.SQLiteDatabase

/**
 * The diagnostics database's schema: its trace tables are created, migrated on an upgrade, and made
 * afresh on a downgrade.
 */
object DatabaseSchema {

    @JvmStatic
    fun create(db: SQLiteDatabase?) {
        db?.let { TraceDatabase(it).createTables() }
    }

    @JvmStatic
    fun upgrade(db: SQLiteDatabase?, oldVersion: Int) {
        db?.let { TraceDatabase(it).migrate(oldVersion) }
    }

    @JvmStatic
    fun downgrade(db: SQLiteDatabase?) {
        db?.let { TraceDatabase(it).migrate(0) }
    }
}
