/*
 * Opens one shared encrypted Room database for the catalog, category and cart DAOs through a
 * SQLCipher open helper. The passphrase is computed once in the companion and used both to key the
 * Room file and to attach the encrypted file during migration. getDatabase builds the instance
 * lazily under a class lock and caches it in a volatile field.
 */
package com.eldarel.catalog.datasource.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cart2.CartDataSource
import app.cart2.ItemDataSource
import app.cart2.ProgramItemRepository
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import app.ui2.Decryptor
import java.io.File

abstract class CatalogDatabase : RoomDatabase() {
    abstract fun getCatalogDao(): ItemDataSource

    abstract fun getCategoryDao(): CartDataSource

    abstract fun getCartItemDao(): ProgramItemRepository

    companion object {
        private val passphrase = Decryptor().decrypt("P6Mdd5BVw2C0YxKWh+l+TS==")

        @Volatile
        private var instance: CatalogDatabase? = null

        // Copies the plain catalog database into the encrypted one
        private val MIGRATION_18_19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The plain file is looked up in the same directory Room uses for the encrypted
                // database.
                val dir = File(database.path!!).parent
                val plainDatabase = SQLiteDatabase.openOrCreateDatabase(File(dir, "catalog.db").path, "", null)
                try {
                    plainDatabase.rawExecSQL("ATTACH DATABASE '${File(dir, "catalog_encrypted.db").path}' AS encrypted KEY '$passphrase'")
                    // sqlcipher_export copies the schema and rows of the opened plain database
                    // into the attached encrypted one.
                    plainDatabase.rawExecSQL("select sqlcipher_export('encrypted')")
                    plainDatabase.rawExecSQL("DETACH DATABASE encrypted")
                } finally {
                    // Closing in finally releases the plain file even when an attach or export
                    // statement throws.
                    plainDatabase.close()
                }
            }
        }

        // Clears the cart
        private val MIGRATION_28_29 = object : Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every cart row is removed when a database is upgraded from 28 to 29.
                database.execSQL("DELETE FROM `CartItem`")
            }
        }

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second null
         * check inside the lock stops two threads building separate instances.
         */
        fun getDatabase(context: Context) =
            instance ?: synchronized(CatalogDatabase::class) {
                // Upgrades with no registered migration path drop and recreate the tables, losing
                // their data.
                instance ?: Room.databaseBuilder(
                    context, CatalogDatabase::class.java, "catalog_encrypted.db"
                ).fallbackToDestructiveMigration()
                    .addMigrations(MIGRATION_18_19).addMigrations(MIGRATION_28_29)
                    .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(passphrase.toCharArray())))
                    .build()
                    .also { instance = it }
            }
    }
}
