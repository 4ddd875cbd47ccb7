package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import user.User

@Dao
interface UserDao {

    /**
     * A user row with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUser(data: User)

    @Query("SELECT * FROM user where user_id = :userId")
    suspend fun getUser(userId: String): User?
}
