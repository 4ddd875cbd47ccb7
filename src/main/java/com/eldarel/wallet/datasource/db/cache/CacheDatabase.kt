package com.eldarel.wallet.datasource.db.cache

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ui2.Decryptor
import app.cache.dao.CardDao
import app.cache.dao.CardDetailDao
import app.cache.dao.CardDetailStore
import app.cache.dao.CardHistoryDao
import app.cache.dao.CardItemDao
import app.cache.dao.CardNumberDao
import app.cache.dao.ItemDao
import app.cache.dao.LogDao
import app.cache.dao.OpenMembershipDao
import app.cache.dao.PagingCacheDao
import app.cache.dao.RecipientDao
import app.cache.dao.SettingDao
import app.cache.dao.ShippingAddressDao
import app.cache.dao.WalletDao
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import app.perk.cache.PerkDao
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import java.io.File

/**
 * Room database whose open helper comes from SQLCipher's SupportFactory, so every DAO below reads
 * and writes the encrypted file that buildDatabase configures.
 */
abstract class CacheDatabase : RoomDatabase() {
    abstract fun cardDetailStore(): CardDetailStore
    abstract fun cardDetailDao(): CardDetailDao
    abstract fun cardNumberDao(): CardNumberDao
    abstract fun cardItemDao(): CardItemDao
    abstract fun itemDao(): ItemDao
    abstract fun cardHistoryDao(): CardHistoryDao
    abstract fun pagingCacheDao(): PagingCacheDao
    abstract fun cacheEntryDao(): OpenMembershipDao
    abstract fun perkDao(): PerkDao
    abstract fun settingDao(): SettingDao
    abstract fun logDao(): LogDao
    abstract fun recentSearchDao(): CardDao
    abstract fun shippingAddressDao(): ShippingAddressDao
    abstract fun recipientDao(): RecipientDao
    abstract fun walletDao(): WalletDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked first null check in
         * getInstance on other threads.
         */
        @Volatile
        private var instance: CacheDatabase? = null

        /**
         * Computed once, when the companion initializes; the same string is the open helper
         * passphrase and the ATTACH KEY in the 72-to-73 migration, so the exported data is
         * readable only if both match.
         */
        private val databaseKey = Decryptor().decrypt("P6Jsl4YAj3J7NmHNv+k+IA==")

        /**
         * Double-checked locking: the outer check skips the lock once the database is built, and
         * the inner check stops two threads that both saw null from building two instances.
         */
        fun getInstance(context: Context): CacheDatabase {
            if (instance == null) {
                synchronized(CacheDatabase::class) {
                    if (instance == null) {
                        instance = buildDatabase(context)
                    }
                }
            }
            // Not null here because every path above leaves instance set.
            return instance!!
        }

        private fun buildDatabase(context: Context): CacheDatabase {
            // Registered migrations such as 11 to 12 are used where a path exists; an upgrade with
            // no registered path drops and recreates the tables instead of failing.
            val builder = Room.databaseBuilder(
                context,
                CacheDatabase::class.java, "tada_cache_encrypted.db"
            ).addMigrations(getMigration11To12()).fallbackToDestructiveMigration()
            // Added to the same builder after the fallback call, so a 72-to-73 upgrade runs this
            // copy rather than a destructive rebuild.
            builder.addMigrations(getMigration72To73())
            // Converts the key characters to the passphrase bytes that SupportFactory expects.
            val passphrase: ByteArray = SQLiteDatabase.getBytes(databaseKey.toCharArray())
            val factory = SupportFactory(passphrase)
            builder.openHelperFactory(factory)
            return builder.build()
        }

        fun getMigration11To12(): Migration {
            return MIGRATION_11_12
        }

        private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing Evoucher rows get null in the new usedAt column.
                database.execSQL("ALTER TABLE Evoucher ADD COLUMN usedAt STRING")
            }
        }

        fun getMigration72To73(): Migration {
            return MIGRATION_72_73
        }

        // Copies the old unencrypted cache into the encrypted database file.
        private val MIGRATION_72_73: Migration = object : Migration(72, 73) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // An empty password opens the old cache as plaintext; if the file is missing it is
                // created empty and nothing is copied. Both files sit beside the migrated database.
                val dir = File(database.path!!).parent
                // The non-null assertion throws if Room passes a database with no file path.
                val db = SQLiteDatabase.openOrCreateDatabase(File(dir, "tada_cache.db").path, "", null)

                db.rawExecSQL(
                    "ATTACH DATABASE '${File(dir, "tada_cache_encrypted.db").path}' AS encrypted KEY '${databaseKey}'"
                )
                // sqlcipher_export copies the schema and rows of the plaintext main database into
                // the attached encrypted one.
                db.rawExecSQL("select sqlcipher_export('encrypted')")
                // Detaching before close ends this separate connection's link to the encrypted
                // file.
                db.rawExecSQL("DETACH DATABASE encrypted")
                db.close()
            }
        }
    }
}
