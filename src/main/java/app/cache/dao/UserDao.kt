/*
 * Room DAO that saves a user row with REPLACE and reads it back by user_id, returning null when
 * absent.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.cache.entity.FreshchatIdEntity

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUser(data: FreshchatIdEntity)

    @Query("SELECT * FROM user where user_id = :userId")
    suspend fun getUser(userId: String): FreshchatIdEntity?
}
