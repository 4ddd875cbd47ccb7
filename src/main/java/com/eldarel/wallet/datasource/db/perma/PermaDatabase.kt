/*
 * Provides one shared Room database whose file is encrypted through SQLCipher, exposing DAOs for
 * country codes and users. The first getInstance call builds it with a passphrase decrypted once
 * when the companion loads, and later calls return the same object.
 */
package com.eldarel.wallet.datasource.db.perma

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.ui2.Decryptor
import app.cache.dao.CountryCodeDao
import app.cache.dao.UserDao
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

abstract class PermaDatabase: RoomDatabase() {
    abstract fun countryCodeDao(): CountryCodeDao

    abstract fun freshchatIdDao(): UserDao

    companion object {
        @Volatile
        private var instance: PermaDatabase? = null

        /**
         * Computed when the companion initializes; the !! throws if decrypt returns null, so no
         * instance could then be built.
         */
        private val databaseKey: String = Decryptor().decrypt("P6Jsl4YAj3J7NmHNv+k+IA==")!!

        /**
         * Room drops and recreates the tables when no migration covers a version change, losing
         * stored rows.
         */
        private fun buildDatabase(context: Context): PermaDatabase =
            Room.databaseBuilder(context, PermaDatabase::class.java, "tada_perma_encrypted.db")
                .fallbackToDestructiveMigration()
                .openHelperFactory(
                    SupportFactory(SQLiteDatabase.getBytes(databaseKey.toCharArray())),
                ).build()

        fun getInstance(context: Context): PermaDatabase {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances, and @Volatile publishes the reference to other threads.
                synchronized(PermaDatabase::class) {
                    if (instance == null) {
                        instance = buildDatabase(context)
                    }
                }
            }
            return instance!!
        }
    }
}
