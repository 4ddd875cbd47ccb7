/*
 * Reads the single user row as a suspend call, a Flow or a LiveData, all through the same LIMIT 1
 * query. It writes with a suspending or a blocking insert, and both replace a row whose key
 * conflicts.
 */
package user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.User
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in member, kept as the one row of AppDatabase's User table.
 */
@Dao
interface UserDao {

    @Query("SELECT * FROM User LIMIT 1")
    suspend fun getUser(): User?

    @Query("SELECT * FROM User LIMIT 1")
    fun observeUser(): Flow<User?>

    @Query("SELECT * FROM User LIMIT 1")
    fun getUserLiveData(): LiveData<User?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUser(user: User)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)
}
