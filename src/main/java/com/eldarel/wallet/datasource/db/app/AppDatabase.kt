/*
 * Defines the app's Room database, which is stored in an SQLCipher-encrypted file keyed by a
 * passphrase decrypted once, and hands out one shared instance through getInstance. Room upgrades
 * an older file by chaining the registered migrations by their start and end versions. Step 6 to 7
 * exports a separate legacy file into the encrypted one; the steps from 7 onward drop, recreate or
 * add tables. Room implements the abstract DAO getters.
 */
package com.eldarel.wallet.datasource.db.app

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.ShownBanner.BannerRepository
import app.cache.dao.DeepLinkDao
import migrations.FirstLegacyMigration
import migrations.FourthLegacyMigration
import migrations.SecondLegacyMigration
import migrations.ThirdLegacyMigration
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import user.UserDao
import app.ui2.Decryptor
import java.io.File

private const val DATABASE_NAME = "tada_app_encrypted.db"

/**
 * Room database encrypted with SQLCipher through SupportFactory. Obtain it via getInstance.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getNotificationDao(): BannerRepository

    abstract fun getUserDao(): DeepLinkDao

    abstract fun getRewardDao(): UserDao

    object Migration7To8 : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping and recreating discards every stored notification; DROP TABLE without IF
            // EXISTS throws if the table is absent, which fails the upgrade.
            @Suppress("SpellCheckingInspection")
            database.execSQL("DROP TABLE `NotificationBroadcast`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `NotificationBroadcast` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`title` TEXT, " +
                        "`message` TEXT, " +
                        "`deeplink` TEXT, " +
                        "`isRead` INTEGER NOT NULL, " +
                        "`type` TEXT, " +
                        "`jsonData` TEXT)"
            )
        }
    }

    object Migration8To9 : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Recreates User with an integer id; all existing user rows are lost.
            database.execSQL("DROP TABLE `User`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, " +
                        "`name` TEXT, `email` TEXT, `phone` TEXT, `birthday` TEXT, `occupation` TEXT, `city` TEXT, " +
                        "`address` TEXT, `confirmedAt` TEXT, `confirmationToken` TEXT, `imageUrl` TEXT, `sex` TEXT, " +
                        "`passcode` TEXT, `countryCode` TEXT, `unreadCount` INTEGER NOT NULL, "+
                        "`language` TEXT, " +
                        "`lastBankAccount_bank` TEXT, `lastBankAccount_number` TEXT, `lastBankAccount_accountName` TEXT, " +
                        "`lastBankAccount_phone` TEXT, `lastBankAccount_email` TEXT, `lastBankAccount_imageUrl` TEXT, " +
                        "PRIMARY KEY(`id`))"
            )

        }

    }

    object Migration9To10 : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            @Suppress("SpellCheckingInspection")
            database.execSQL("DROP TABLE `NotificationBroadcast`")
            // Same columns as version 8, except that deeplink is now NOT NULL; existing
            // notifications are discarded.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `NotificationBroadcast` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`title` TEXT, " +
                        "`message` TEXT, " +
                        "`deeplink` TEXT NOT NULL, " +
                        "`isRead` INTEGER NOT NULL, " +
                        "`type` TEXT, " +
                        "`jsonData` TEXT)"
            )
        }
    }

    object Migration10To11 : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE `User`")
            // The id changes from INTEGER to TEXT; the other columns match the version 9 table,
            // and existing rows are dropped.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, " +
                        "`name` TEXT, `email` TEXT, `phone` TEXT, `birthday` TEXT, `occupation` TEXT, `city` TEXT, " +
                        "`address` TEXT, `confirmedAt` TEXT, `confirmationToken` TEXT, `imageUrl` TEXT, `sex` TEXT, " +
                        "`passcode` TEXT, `countryCode` TEXT, `unreadCount` INTEGER NOT NULL, " +
                        "`language` TEXT, " +
                        "`lastBankAccount_bank` TEXT, `lastBankAccount_number` TEXT, `lastBankAccount_accountName` TEXT, " +
                        "`lastBankAccount_phone` TEXT, `lastBankAccount_email` TEXT, `lastBankAccount_imageUrl` TEXT, " +
                        "PRIMARY KEY(`id`))"
            )

        }

    }

    private object Migration11To12 : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No replacement table is created, so its rows are gone for good.
            database.execSQL("DROP TABLE `ClaimDynamicReward`")
        }

    }

    private object Migration12To13 : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets this step succeed if the table is already there; cardId is the
            // only nullable column.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `TrackInAppNotificationEventQueue` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`event` TEXT NOT NULL, " +
                        "`inAppId` TEXT NOT NULL, " +
                        "`cardId` TEXT)"
            )
        }

    }


    /**
     * Exports tada_app.db into the attached tada_app_encrypted.db under the passphrase. The order
     * matters: attach, export, detach, close. The database argument supplies only the directory.
     */
    object Migration6To7 : Migration(6, 7) {
        /**
         * Runs on Room's open handle but only reads its path; an in-memory database has no path,
         * and the !! throws.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            val dir = File(database.path!!).parent
            // openOrCreateDatabase creates the legacy file if it is absent, and the export then
            // copies nothing.
            val newDb = SQLiteDatabase.openOrCreateDatabase(
                File(dir, "tada_app.db").path, "",
                null
            )
            // The key is the same passphrase handed to SupportFactory below, so Room can open the
            // exported file afterwards.
            newDb.rawExecSQL("ATTACH DATABASE '${File(dir, "tada_app_encrypted.db").path}' AS encrypted KEY '$passphrase'")
            // sqlcipher_export copies the schema and rows of main, the legacy file, into the
            // attached database.
            newDb.rawExecSQL("select sqlcipher_export('encrypted')")
            newDb.rawExecSQL("DETACH DATABASE encrypted")
            newDb.close()
        }

    }

    companion object {
        /**
         * Volatile makes a stored instance visible to other threads.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null
        /**
         * Evaluated once, when the companion is first used. The same value keys both
         * SupportFactory and the ATTACH in Migration6To7, and a null from decrypt throws here.
         */
        private val passphrase = Decryptor().decrypt("P6Mdd5BVw2C0YxKWh+l+TS==")!!

        fun getInstance(context: Context): AppDatabase {
            // Every call takes the class lock, so only one thread can build the database; later
            // calls return the stored instance.
            synchronized(AppDatabase::class) {
            if (INSTANCE == null) {

                // Room picks migrations by their from and to versions, not by the order of these
                // calls, so Migration6To7, though registered last, still runs before
                // Migration7To8.
                val builder = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    DATABASE_NAME
                ).addMigrations(FirstLegacyMigration)
                    .addMigrations(SecondLegacyMigration)
                    .addMigrations(ThirdLegacyMigration)
                    .addMigrations(FourthLegacyMigration)
                    .addMigrations(Migration7To8)
                    .addMigrations(Migration8To9)
                    .addMigrations(Migration9To10)
                    .addMigrations(Migration10To11)
                    .addMigrations(Migration11To12)
                    .addMigrations(Migration12To13)


                    .addMigrations(Migration6To7)
                // getBytes turns the passphrase characters into the byte key that SupportFactory
                // takes.
                val passphraseByte = SQLiteDatabase.getBytes(passphrase.toCharArray())
                val factory = SupportFactory(passphraseByte)
                // Makes Room open the file through SQLCipher with that key instead of through its
                // default helper.
                builder.openHelperFactory(factory)

                INSTANCE = builder
                    .build()
            }
            }

            // Non-null here, because the block above sets INSTANCE whenever it was null.
            return INSTANCE!!
        }
    }
}
