/*
 * Room DAO that reads all recent_search_logs rows as SearchAddress and inserts one, replacing any
 * row with the same key.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldarel.wallet.datasource.db.cache.entity.SearchAddress

@Dao
interface LogDao {

    @Query("SELECT * FROM recent_search_logs")
    suspend fun getAllLogs(): List<SearchAddress>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(data: SearchAddress)
}
