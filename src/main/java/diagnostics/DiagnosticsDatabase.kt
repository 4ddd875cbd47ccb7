/*
 * Connects the SQLiteOpenHelper lifecycle to DatabaseSchema. A fresh database is created, an older
 * one is upgraded from its stored version, and a newer one is downgraded. Foreign-key enforcement
 * is switched on for every connection.
 */
package diagnostics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.tracing.DatabaseSchema

/**
 * Creates the diagnostics database and updates its tables' schema when the database version changes.
 */
internal class DiagnosticsDatabase(context: Context?) :
    SQLiteOpenHelper(context, DB_NAME, null, DATABASE_VERSION) {

    override fun onConfigure(db: SQLiteDatabase?) {
        super.onConfigure(db)
        // onConfigure runs before onCreate, onUpgrade and onDowngrade, so constraints are already
        // enforced while the schema is being built or changed.
        db?.setForeignKeyConstraintsEnabled(true)
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
    }

    override fun onCreate(db: SQLiteDatabase?) {
        DatabaseSchema.create(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldDBVersion: Int, newDBVersion: Int) {
        DatabaseSchema.upgrade(db, oldDBVersion)
    }

    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        DatabaseSchema.downgrade(db)
    }

    companion object {
        private const val DB_NAME = "ibg_diagnostics.db"
        /**
         * Raising this value makes existing installs run onUpgrade on their next open, and
         * lowering it makes them run onDowngrade.
         */
        private const val DATABASE_VERSION = 3
    }
}
