package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The steps of AppDatabase before version 6, when the file was still plain. Each creates a table
 * that the later steps (7 to 13) expect to find, in the shape the first later step that touches it
 * gives it.
 */
object FirstLegacyMigration : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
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

object SecondLegacyMigration : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, " +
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

/**
 * The banners already shown, which no later step creates.
 */
object ThirdLegacyMigration : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `ShownBanner` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}

/**
 * Version 6 adds no table that the later steps name, so this step only moves the version on.
 */
object FourthLegacyMigration : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
